package com.zalviren.carbon.model.entity.realtime;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

/**
 * Realtime entry carrying the new average rating of a session (id is the session id).
 */
public class SessionRating extends RealTime {

    @PropertyName("average_rating")
    @SerializedName("average_rating")
    private float averageRating;
    @PropertyName("rating_count")
    @SerializedName("rating_count")
    private long ratingCount;

    public float getAverageRating() {
        return averageRating;
    }

    public long getRatingCount() {
        return ratingCount;
    }
}
