package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * Realm entity for when and in which time zone an event takes place. Start and end are epoch
 * seconds written as decimal text, e.g. "1700000000".
 */
@RealmClass
public class EventLocation implements RealmModel {

    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    /**
     * Time zone id such as "Europe/Berlin".
     */
    private String timezone;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTimezone() {
        return timezone;
    }
}
