/*
 * Stores a badge that belongs to an event through eventId as a Realm object, and also serves as an
 * entry in a filter popup. The filter flags isNotSelected and isNoTrack have no @Ignore, so Realm
 * stores them along with the name and color. Equality and hashing use only the name, so badges
 * with different ids but the same name count as equal.
 */
package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Badge implements RealmModel, FilterPopupItem {

    @PrimaryKey
    private long id;
    /**
     * Indexed so that Realm queries filtering badges by event can use an index.
     */
    @SerializedName("event_id")
    @Index
    private long eventId;
    private String name;
    private String color;
    /**
     * Unlike the selection flags on Attendee, these two flags are part of the stored Realm schema.
     */
    private boolean isNotSelected;
    private boolean isNoTrack;

    public Badge() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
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

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public boolean isNotSelected() {
        return isNotSelected;
    }

    @Override
    public void setNotSelected(boolean notSelected) {
        isNotSelected = notSelected;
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
    public boolean equals(Object obj) {
        return obj instanceof Badge && ((Badge) obj).getName().equals(getName());
    }

    @Override
    public int hashCode() {
        // Follows the same rule as equals: equal names give equal hashes, and a null name hashes
        // to 0.
        String badgeName = getName();
        return badgeName == null ? 0 : badgeName.hashCode();
    }

    @Override
    public String getTag() {
        return "";
    }
}
