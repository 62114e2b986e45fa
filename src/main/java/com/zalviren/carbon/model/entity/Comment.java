/*
 * Stores a comment on a post as a Realm object, keyed by id. It links to its post and author
 * through the numeric postId and attendeeId rather than object references. getAttendee finds the
 * author by querying Attendee by attendeeId, either in the caller's Realm or in a default Realm it
 * opens and closes. A found attendee is passed through RealmInteractorImpl.copyObjectProperties
 * before it is returned. Equality and hashing depend only on the id.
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
public class Comment implements RealmModel {

    @PrimaryKey
    private long id;
    /**
     * Indexed so that comments for one post can be found by postId through a Realm index.
     */
    @SerializedName("post_id")
    @Index
    private long postId;
    @SerializedName("attendee_id")
    private long attendeeId;
    @SerializedName("created_at")
    private String createdAt;
    private String caption;

    public Comment() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPostId() {
        return postId;
    }

    /**
     * The int parameter is widened into the long field, so ids beyond the int range cannot be set
     * through this setter.
     */
    public void setPostId(int postId) {
        this.postId = postId;
    }

    public long getAttendeeId() {
        return attendeeId;
    }

    public void setAttendeeId(long attendeeId) {
        this.attendeeId = attendeeId;
    }

    @Nullable
    public Attendee getAttendee() {
        // Opens the default Realm only for this lookup; try-with-resources closes it after
        // fetchAttendee returns.
        try (Realm realm = Realm.getDefaultInstance()) {
            return getAttendee(realm);
        }
    }

    @Nullable
    public Attendee getAttendee(Realm realm) {
        return fetchAttendee(realm);
    }

    @Nullable
    private Attendee fetchAttendee(Realm realm) {

        // findFirst returns null when no Attendee has this id, and that null is returned
        // unchanged.
        Attendee attendee = realm.where(Attendee.class).equalTo("id", attendeeId).findFirst();

        if (attendee != null) {
            attendee = RealmInteractorImpl.copyObjectProperties(realm, attendee);
        }

        return attendee;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Comment && ((Comment) obj).getId() == getId();
    }

    @Override
    public int hashCode() {
        long id = getId();
        // Folds the 64-bit id into an int the same way Attendee does, XOR of its high and low
        // halves.
        return (int) (id ^ (id >>> 32));
    }
}
