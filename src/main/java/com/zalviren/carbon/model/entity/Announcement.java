/*
 * Holds an announcement as a Realm object whose fields Gson maps from snake_case JSON names, and
 * lets it appear in the what's up list and global search with fixed type codes. Equality and
 * hashing use id only. Its component is looked up through ComponentHelper by componentId, and the
 * URL it exposes passes through EventHelper when forwardData is set.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.base.WhatsUpItem;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import javax.annotation.Nullable;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Model Class for Announcements entity
 */
@RealmClass
@Getter
@Setter
@NoArgsConstructor
public class Announcement implements RealmModel, WhatsUpItem, OpenUrlItem, GlobalSearchItem {
    @PrimaryKey
    private long id;
    private String title;

    private String body;

    /**
     * Lombok generates no getter here, so the hand-written getUrl below is the only accessor and
     * can rewrite the value.
     */
    @Getter(AccessLevel.NONE)
    private String url;

    @SerializedName("post_time")
    private int postTime;

    @SerializedName("web_platform")
    private String webPlatform;

    @SerializedName("component_id")
    @Index
    private long componentId;

    @SerializedName("forward_data")
    private boolean forwardData;

    /**
     * Sets only the id, so the result equals any announcement with that id and can serve as a
     * lookup key.
     */
    public Announcement(long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Announcement && ((Announcement) o).getId() == getId();
    }

    @Override
    public int hashCode() {
        long id = getId();
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        // Prints the stored url field, not the forwarded form that getUrl returns.
        return "Announcement{id=" + id + ", title='" + title + "', body='" + body
                + "', url='" + url + "', postTime=" + postTime + ", webPlatform='"
                + webPlatform + "', componentId=" + componentId + ", forwardData="
                + forwardData + "}";
    }

    @Override
    public int getSearchItemType() {
        // The same constant for every announcement; it does not depend on any field.
        return 2;
    }

    /**
     * Type of this item in the what's up list.
     */
    @Override
    public int getWhatsUpType() {
        return 3;
    }

    @Override
    @Nullable
    public Component getComponent() {
        // Resolves the component by componentId on every call; this overload leaves the choice of
        // Realm to ComponentHelper, while the one below uses the Realm it is given.
        return ComponentHelper.getComponent(componentId);
    }

    @Override
    @Nullable
    public Component getComponent(Realm realm) {
        return ComponentHelper.getComponent(realm, componentId);
    }

    public boolean isForwardData() {
        return forwardData;
    }

    @Override
    public String getUrl() {
        // When forwardData is true the stored url goes through
        // EventHelper.createUserForwardDataUrl; otherwise it is returned unchanged, including when
        // it is null.
        return isForwardData() ? EventHelper.createUserForwardDataUrl(url) : url;
    }
}
