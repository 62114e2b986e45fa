/*
 * Stores a post as a Realm object keyed by id, holding its caption, picture, creation time,
 * comments and the ids of attendees who liked it. The author and component are kept as ids and
 * resolved on demand. getAttendee queries Attendee rows and opens the default Realm itself when
 * none is passed, and getComponent hands the id to ComponentHelper. getComments sorts the held
 * list in place by creation time on every read, and setComments replaces the list only when given
 * a non-empty one.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

@RealmClass
public class Post implements RealmModel {

    @PrimaryKey
    private long id;

    @Index
    @SerializedName("component_id")
    private long componentId;

    @SerializedName("attendee_id")
    private long attendeeId;

    private String caption;
    @SerializedName("picture_url")
    private String pictureUrl;
    @SerializedName("created_at")
    private String createdAt;
    private RealmList<Comment> comments;
    @SerializedName("is_reporting")
    private boolean isReporting;

    @SerializedName("liker_ids")
    private RealmList<Long> likerIds;

    /**
     * Both lists start empty so the getters and setComments never meet a null list on a newly
     * built post.
     */
    public Post() {
        comments = new RealmList<>();
        likerIds = new RealmList<>();
    }

    public Post(long id) {
        this.comments = new RealmList<>();
        this.likerIds = new RealmList<>();
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public long getAttendeeId() {
        return attendeeId;
    }

    public void setAttendeeId(long attendeeId) {
        this.attendeeId = attendeeId;
    }

    @Nullable
    public Attendee getAttendee() {
        // The Realm opened here is closed when the call returns; the attendee handed back is the
        // one fetchAttendee produced through copyObjectProperties.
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
        // findFirst gives null when no Attendee has attendeeId, and then null is returned instead
        // of a copy.
        Attendee attendee = realm.where(Attendee.class).equalTo("id", getAttendeeId()).findFirst();
        return (attendee != null) ? RealmInteractorImpl.copyObjectProperties(realm, attendee) : null;
    }

    @Nullable
    public Component getComponent(Realm realm) {
        return ComponentHelper.getComponent(realm, getComponentId());
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public boolean isIsReporting() {
        return isReporting;
    }

    public void setIsReporting(boolean isReporting) {
        this.isReporting = isReporting;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public List<Comment> getComments() {
        // Sorts ascending by comparing the createdAt strings, so order follows string comparison:
        // "09" sorts before "10", but "9" sorts after "10". The sort reorders the stored list
        // itself, not a copy.
        if (ListUtils.isListNotEmpty(comments))
            Collections.sort(comments, (comment, comment1) -> comment.getCreatedAt().compareTo(comment1.getCreatedAt()));

        return comments;
    }

    public void setComments(List<Comment> comments) {
        // Recreates the list if it is null so that clear and addAll below have a target.
        if (this.comments == null)
            this.comments = new RealmList<>();

        // A null or empty argument leaves the current comments untouched, so this setter cannot be
        // used to remove all comments.
        if (ListUtils.isListNotEmpty(comments)) {
            this.comments.clear();
            this.comments.addAll(comments);
        }
    }

    public List<Long> getLikerIds() {
        return likerIds;
    }

    public List<Attendee> getLikers() {
        // Resolves each liker id through AttendeeHelper; the ids themselves stay in likerIds.
        return AttendeeHelper.getAttendees(likerIds);
    }

    @Override
    public boolean equals(Object obj) {
        // Two posts with the same id are equal regardless of content, matching hashCode below.
        return obj instanceof Post && ((Post) obj).getId() == getId();
    }

    @Override
    public int hashCode() {
        long id = getId();
        // Same high-half XOR fold of the 64-bit id as Long hashing uses.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        // Building this string calls getAttendee(), which opens the default Realm and runs a
        // query; empty comment and liker lists print as null.
        return "Post{" +
                "id=" + id +
                ", componentId=" + componentId +
                ", attendeeId=" + getAttendee() +
                ", caption='" + caption + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", isReporting=" + isReporting +
                ", createdAt='" + createdAt + '\'' +
                ", comments=" + (ListUtils.isListNotEmpty(comments) ? comments.toString() : null)+
                ", likerIds=" + (ListUtils.isListNotEmpty(likerIds) ? likerIds.toString() : null)+
                '}';
    }
}
