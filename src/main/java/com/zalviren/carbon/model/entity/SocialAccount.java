package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Realm entity for one social account of a social accounts component. typeId and detail follow
 * Account (e.g. type 10 website, detail the url).
 */
@RealmClass
public class SocialAccount implements RealmModel {

    @PrimaryKey
    private long id;
    @SerializedName("component_id")
    @Index
    private long componentId;
    @SerializedName("type_id")
    private int typeId;
    private String detail;

    public int getTypeId() {
        return typeId;
    }

    public String getDetail() {
        return detail;
    }
}
