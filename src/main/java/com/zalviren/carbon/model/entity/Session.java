/*
 * Realm entity for one agenda session, filled from JSON through the Gson names and stored under
 * its id. Besides the persisted fields it carries listItemType, which Realm does not store and
 * which tells list code whether the object is drawn as a header, a session or a meeting. The
 * owning component is not held as a link; it is looked up on demand through ComponentHelper by
 * componentId. Equality and hashing both use only id, so the two stay consistent in hash-based
 * collections.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.base.ListItem;
import com.zalviren.carbon.model.base.WhatsUpItem;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import javax.annotation.Nullable;

/**
 * Realm entity for one agenda session of a schedule component. Start and end are epoch seconds.
 * isUpdated is set on the device when a remote change arrives and cleared once the session is
 * opened.
 */
@RealmClass
public class Session implements RealmModel, ListItem, WhatsUpItem, GlobalSearchItem {

    @PrimaryKey
    private long id;
    /**
     * Indexed because sessions are looked up by the component they belong to.
     */
    @SerializedName("component_id")
    @Index
    private long componentId;
    private String name;
    private String overview;
    @SerializedName("start_time")
    private int startTime;
    @SerializedName("end_time")
    private int endTime;
    @SerializedName("order_value")
    private int orderValue;
    @SerializedName("check_in_status")
    private String checkInStatus;
    private int capacity;
    @SerializedName("session_exchange")
    private SessionExchange sessionExchange;
    @SerializedName("property_groups")
    private RealmList<PropertyGroup> propertyGroups;
    private RealmList<Region> regions;
    private RealmList<Track> tracks;
    @SerializedName("item_ids")
    private RealmList<Long> itemIds;
    @SerializedName("attendee_ids")
    private RealmList<Long> attendeeIds;
    private boolean isUpdated;
    @SerializedName("average_rating")
    private float averageRating;
    @SerializedName("rating_count")
    private long ratingCount;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * 1 header, 2 session, SessionHelper.TYPE_MEETING for a meeting shown as a session.
     */
    @Ignore
    private int listItemType;

    /**
     * Every list starts empty rather than null, so callers can iterate a fresh session without
     * checks. listItemType starts at 2, the plain session row.
     */
    public Session() {
        propertyGroups = new RealmList<>();
        regions = new RealmList<>();
        tracks = new RealmList<>();
        itemIds = new RealmList<>();
        attendeeIds = new RealmList<>();
        listItemType = 2;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public long getComponentId() {
        return componentId;
    }

    @Override
    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    @Nullable
    @Override
    public Component getComponent() {
        // Delegates to ComponentHelper with the stored componentId; the result is null when that
        // lookup finds nothing.
        return ComponentHelper.getComponent(componentId);
    }

    @Nullable
    @Override
    public Component getComponent(Realm realm) {
        // Same lookup as above, but through the Realm instance the caller passes in.
        return ComponentHelper.getComponent(realm, componentId);
    }

    public String getName() {
        return name;
    }

    public String getOverview() {
        return overview;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public RealmList<Track> getTracks() {
        return tracks;
    }

    public float getAverageRating() {
        return averageRating;
    }

    public long getRatingCount() {
        return ratingCount;
    }

    public int getOrderValue() {
        return orderValue;
    }

    /**
     * Null when the JSON carried no session_exchange object for this session.
     */
    @Nullable
    public SessionExchange getSessionExchange() {
        return sessionExchange;
    }

    /**
     * Replaces the ids of the attendees who joined the session.
     */
    public void setAttendeeIds(RealmList<Long> attendeeIds) {
        this.attendeeIds = attendeeIds;
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    public void setRatingCount(long ratingCount) {
        this.ratingCount = ratingCount;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setUpdated(boolean updated) {
        isUpdated = updated;
    }

    /**
     * True only after setListItemType has been given SessionHelper.TYPE_MEETING; the constructor
     * default of 2 gives false.
     */
    public boolean isMeeting() {
        return listItemType == SessionHelper.TYPE_MEETING;
    }

    @Override
    public int getListItemType() {
        return listItemType;
    }

    @Override
    public void setListItemType(int listItemType) {
        this.listItemType = listItemType;
    }

    /**
     * Equality is by id alone, so a fresh copy of a shown session replaces it in a list.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Session && ((Session) obj).getId() == getId();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by xoring its high and low halves. For example, ids 1
        // and 4294968296 both give 1000. Equal ids always give equal hashes, which keeps it in
        // line with equals.
        long sessionId = getId();
        return (int) (sessionId ^ (sessionId >>> 32));
    }

    @Override
    public int getWhatsUpType() {
        // Always 1 for a session, whatever its fields hold.
        return 1;
    }

    @Override
    public int getSearchItemType() {
        // Always 1 for a session, like the type above.
        return 1;
    }
}
