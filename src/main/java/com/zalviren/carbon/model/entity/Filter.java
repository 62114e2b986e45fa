package com.zalviren.carbon.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Device-only Realm entity remembering whether a track or badge (same id) is deselected in the
 * filter of a component.
 */
@RealmClass
public class Filter implements RealmModel {

    @PrimaryKey
    private long id;
    @Index
    private long componentId;
    private boolean isNotSelected;
    /**
     * Added to the schema by RealmMigrations (version 16).
     */
    private boolean isNoTrack;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public boolean isNotSelected() {
        return isNotSelected;
    }

    public void setNotSelected(boolean notSelected) {
        isNotSelected = notSelected;
    }
}
