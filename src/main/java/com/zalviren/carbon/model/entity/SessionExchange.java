package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Realm entity holding one attendee's own data for one session: joined, note, rating and review.
 * Session embeds it under the JSON key session_exchange.
 */
@RealmClass
public class SessionExchange implements RealmModel {

    @PrimaryKey
    private long id;
    @SerializedName("attendee_id")
    @Index
    private long attendeeId;
    @SerializedName("session_id")
    @Index
    private long sessionId;
    private float rating;
    private String review;
    @SerializedName("is_rating_anonymous")
    private boolean isRatingAnonymous;
    @SerializedName("is_attending")
    private boolean isAttending;
    private String note;

    public boolean isAttending() {
        return isAttending;
    }

    public float getRating() {
        return rating;
    }

    public String getReview() {
        return review;
    }

    public boolean isRatingAnonymous() {
        return isRatingAnonymous;
    }

    public String getNote() {
        return note;
    }
}
