/*
 * Stores a meeting as a Realm object keyed by id, linking two user ids and a conversation id, with
 * fields read from JSON under the Gson names shown. The two user lookups resolve sourceId and
 * targetId against User rows in a Realm the caller supplies, so that Realm must be open. Equality
 * and hashing use only the id.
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
public class Meeting implements RealmModel {

    /**
     * Indexed, like targetId and conversationId, which speeds Realm equality queries on these
     * columns.
     */
    @Index
    @SerializedName("source_id")
    private long sourceId;

    @Index
    @SerializedName("target_id")
    private long targetId;

    @Index
    @SerializedName("conversation_id")
    private String conversationId;

    /**
     * Primary key: Realm keeps one row per id, and equals and hashCode below compare only this
     * value.
     */
    @PrimaryKey
    private long id;

    private String name;

    @SerializedName("start_time")
    private long startTime;

    private long duration;

    private String location;

    private String timezone;

    private String note;

    public Meeting() {
    }

    public Meeting(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Nullable
    public User getSourceUser(Realm realm) {
        // findFirst yields null when no User has this id, so the method returns null rather than
        // throwing; a match is passed through RealmInteractorImpl.copyObjectProperties with the
        // same Realm.
        User user = realm.where(User.class).equalTo("id", getSourceId()).findFirst();
        return (user != null) ? RealmInteractorImpl.copyObjectProperties(realm, user) : null;
    }

    @Nullable
    public User getTargetUser(Realm realm) {
        // Same lookup as getSourceUser, keyed by targetId instead.
        User user = realm.where(User.class).equalTo("id", getTargetId()).findFirst();
        return (user != null) ? RealmInteractorImpl.copyObjectProperties(realm, user) : null;
    }

    public boolean isUserRelated(long userId) {
        // True when the user is on either side; a meeting whose sourceId equals targetId matches
        // just that one id.
        return targetId == userId || sourceId == userId;
    }

    @Override
    public boolean equals(Object obj) {
        // Meetings with the same id are equal even if every other field differs, which keeps this
        // consistent with hashCode using only the id.
        return obj instanceof Meeting && ((Meeting) obj).getId() == getId();
    }

    @Override
    public int hashCode() {
        long id = getId();
        // Folds the 64-bit id into 32 bits by XORing its high half into its low half; for id
        // 0x100000005 the high half 1 XORed with the low half 5 gives 4.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "Meeting{" +
                "id=" + id +
                ", sourceId=" + sourceId +
                ", targetId=" + targetId +
                ", conversationId='" + conversationId + '\'' +
                ", name='" + name + '\'' +
                ", startTime=" + startTime +
                ", duration=" + duration +
                ", location='" + location + '\'' +
                ", timezone='" + timezone + '\'' +
                ", note='" + note + '\'' +
                '}';
    }
}
