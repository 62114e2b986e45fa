package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Realm entity for an event. description, isInside and isSuccessfullyLoaded are kept on the device
 * only; the server does not send them.
 */
@RealmClass
public class Event implements RealmModel {

    @PrimaryKey
    private long id;
    private String name;
    @SerializedName("picture_url")
    private String pictureUrl;
    @SerializedName("big_picture_url")
    private String bigPictureUrl;
    @SerializedName("pass_type")
    private String passType;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("event_locations")
    private RealmList<EventLocation> eventLocations;
    private RealmList<Badge> badges;
    @SerializedName("refer_enabled")
    private boolean referEnabled;
    private Description description;
    private boolean isInside;
    private boolean isSuccessfullyLoaded;

    public Event() {
        eventLocations = new RealmList<>();
        badges = new RealmList<>();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * How the event is joined: "public", "passphrase" (asks for a passphrase) or "invite_only".
     */
    public String getPassType() {
        return passType;
    }

    /**
     * The first location of the event, or null when it has none.
     */
    @Nullable
    public EventLocation getEventLocation() {
        return ListUtils.isListNotEmpty(eventLocations) ? eventLocations.get(0) : null;
    }

    public List<Badge> getBadges() {
        return badges;
    }

    public boolean isReferEnabled() {
        return referEnabled;
    }

    @Nullable
    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    /**
     * True while the user is inside the event (its landing page is open).
     */
    public boolean isInside() {
        return isInside;
    }

    public void setInside(boolean inside) {
        isInside = inside;
    }

    /**
     * True once every component of the event was fetched.
     */
    public boolean isSuccessfullyLoaded() {
        return isSuccessfullyLoaded;
    }

    public void setSuccessfullyLoaded(boolean successfullyLoaded) {
        isSuccessfullyLoaded = successfullyLoaded;
    }

    /**
     * Equality uses only the primary key id, so a fetched copy matches the stored event.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Event && ((Event) obj).getId() == getId();
    }

    @Override
    public int hashCode() {
        long id = getId();
        return (int) (id ^ (id >>> 32));
    }
}
