package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One shake in a shake room: who shook and when (epoch seconds, UTC). isSuggested is worked out on
 * the device.
 */
public class Shaker {

    private User user;
    @SerializedName("shake_time")
    private long shakeTime;
    private transient boolean isSuggested;

    public User getUser() {
        return user;
    }

    public long getShakeTime() {
        return shakeTime;
    }

    public boolean isSuggested() {
        return isSuggested;
    }

    public void setSuggested(boolean suggested) {
        isSuggested = suggested;
    }

    /**
     * Two shakes are equal when the same user shook at the same time; isSuggested is ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Shaker)) {
            return false;
        }
        Shaker shaker = (Shaker) obj;
        return shakeTime == shaker.shakeTime && (user == null ? shaker.user == null : user.equals(shaker.user));
    }

    @Override
    public int hashCode() {
        return Long.valueOf(shakeTime).hashCode() * 31 + (user != null ? Long.valueOf(user.getId()).hashCode() : 0);
    }
}
