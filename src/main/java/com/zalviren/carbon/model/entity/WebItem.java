package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Realm entity for the page of a web component, looked up by its componentId.
 */
@RealmClass
public class WebItem implements RealmModel {

    @PrimaryKey
    private long id;
    @SerializedName("component_id")
    @Index
    private long componentId;
    private String url;

    public String getUrl() {
        return url;
    }
}
