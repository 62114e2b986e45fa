/*
 * Holds one Realm-persisted record that Gson fills from snake_case JSON keys, tied to an Event
 * through eventId. The event is not stored as a Realm link. getEvent looks it up by id on demand,
 * either in a Realm the caller supplies or in a default instance it opens and closes itself.
 * Equality and hashing depend only on id.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import javax.annotation.Nullable;

@RealmClass
public class Component implements RealmModel {

    /**
     * Realm primary key. equals and hashCode compare only this value, so two instances with the
     * same id but different fields count as equal.
     */
    @PrimaryKey
    private long id;
    private String name;
    @SerializedName("picture_url")
    private String pictureUrl;
    @SerializedName("order_value")
    private int orderValue;
    /**
     * Indexed. fetchEvent compares it against Event's "id" field to find the linked event.
     */
    @SerializedName("event_id")
    @Index
    private int eventId;
    @SerializedName("is_hidden")
    private boolean isHidden;
    @SerializedName("type_id")
    private int typeId;
    @SerializedName("is_ratings_enabled")
    private boolean isRatingsEnabled;
    @SerializedName("show_average_rating")
    private boolean showAverageRating;
    @SerializedName("is_review_enabled")
    private boolean isReviewEnabled;
    @SerializedName("is_anonymous_review_enabled")
    private boolean isAnonymousReviewEnabled;

    private boolean isUpdated;

    public Component() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String s) {
        this.name = s;
    }

    @Nullable
    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(@Nullable String s) {
        this.pictureUrl = s;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    @Nullable
    public Event getEvent() {
        // Try-with-resources closes the default Realm as soon as the lookup finishes. The caller
        // gets whatever fetchEvent returned from that instance.
        try (Realm realm = Realm.getDefaultInstance()) {
            return getEvent(realm);
        }
    }

    @Nullable
    public Event getEvent(Realm realm) {
        return fetchEvent(realm);
    }

    @Nullable
    private Event fetchEvent(Realm realm) {
        // findFirst yields null when no Event has this id, for example when eventId is still its
        // default of 0 and no event uses that id.
        Event result = realm.where(Event.class).equalTo("id", eventId).findFirst();
        // Only a found result goes through copyObjectProperties with the same Realm; a missing
        // event is returned as null.
        return result != null ? RealmInteractorImpl.copyObjectProperties(realm, result) : null;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setUpdated(boolean updated) {
        isUpdated = updated;
    }

    public boolean isRatingsEnabled() {
        return isRatingsEnabled;
    }

    public void setRatingsEnabled(boolean ratingsEnabled) {
        isRatingsEnabled = ratingsEnabled;
    }

    public boolean isShowAverageRating() {
        return showAverageRating;
    }

    public void setShowAverageRating(boolean showAverageRating) {
        this.showAverageRating = showAverageRating;
    }

    public boolean isReviewEnabled() {
        return isReviewEnabled;
    }

    public void setReviewEnabled(boolean reviewEnabled) {
        isReviewEnabled = reviewEnabled;
    }

    public boolean isAnonymousReviewEnabled() {
        return isAnonymousReviewEnabled;
    }

    public void setAnonymousReviewEnabled(boolean anonymousReviewEnabled) {
        isAnonymousReviewEnabled = anonymousReviewEnabled;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Component && ((Component) obj).getId() == getId();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing the upper half into the lower half, the same
        // mix Long.hashCode uses. For id 0x100000002 the result is 1 ^ 2 = 3.
        long id = getId();
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "Component{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", orderValue=" + orderValue +
                ", eventId=" + eventId +
                ", isHidden=" + isHidden +
                ", typeId=" + typeId +
                ", isUpdated=" + isUpdated +
                ", isRatingsEnabled=" + isRatingsEnabled +
                ", showAverageRating=" + showAverageRating +
                ", isReviewEnabled=" + isReviewEnabled +
                ", isAnonymousReviewEnabled=" + isAnonymousReviewEnabled +
                '}';
    }
}
