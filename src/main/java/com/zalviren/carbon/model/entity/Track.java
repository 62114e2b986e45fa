package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Realm entity for a track (category) of a component, used to filter its sessions or items.
 * isNotSelected and isNoTrack are set on the device.
 */
@RealmClass
public class Track implements RealmModel, FilterPopupItem {

    @PrimaryKey
    private long id;
    @SerializedName("component_id")
    @Index
    private long componentId;
    private String name;
    private String color;
    private String tag;
    private RealmList<Badge> badges;
    private boolean isNoTrack;
    private boolean isNotSelected;

    public Track() {
        badges = new RealmList<>();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getColor() {
        return color;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public boolean isNoTrack() {
        return isNoTrack;
    }

    @Override
    public void setNoTrack(boolean noTrack) {
        isNoTrack = noTrack;
    }

    @Override
    public boolean isNotSelected() {
        return isNotSelected;
    }

    @Override
    public void setNotSelected(boolean notSelected) {
        isNotSelected = notSelected;
    }

    /**
     * Equality uses only id; the filter helpers rely on it to find tracks in copied lists.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Track && ((Track) obj).getId() == getId();
    }

    @Override
    public int hashCode() {
        long id = getId();
        return (int) (id ^ (id >>> 32));
    }
}
