/*
 * ItemExchange is a Realm-persisted record, read from JSON through Gson's SerializedName keys,
 * that ties one item id to one attendee id and holds that attendee's note, bookmark flag, rating,
 * review and whether the rating is anonymous. Item embeds one of these as its itemExchange. Its
 * public getters and setters all pass through the realmGet$/realmSet$ pairs below, so a
 * Realm-managed proxy can replace field access with database access.
 */
package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_ItemExchangeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class ItemExchange implements RealmModel, com_zalviren_carbon_model_entity_ItemExchangeRealmProxyInterface {
    /**
     * Primary key, and the only value that equals and hashCode use.
     */
    @PrimaryKey
    private long id;
    /**
     * Indexed, as attendeeId is, so Realm queries that filter on either are faster; both are plain
     * ids, not links to objects.
     */
    @SerializedName("item_id")
    @Index
    private long itemId;
    @SerializedName("attendee_id")
    @Index
    private long attendeeId;
    private String note;
    private boolean bookmark;
    private float rating;
    private String review;
    /**
     * Gson reads this from is_rating_anonymous, while the public accessors are isRatingAnonymous
     * and setRatingAnonymous.
     */
    @SerializedName("is_rating_anonymous")
    private boolean isRatingAnonymous;

    @SuppressWarnings("unused")
    public ItemExchange() {
        // There are no list fields to initialise, so the constructor only binds a Realm-managed
        // proxy to its context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public long getItemId() {
        return realmGet$itemId();
    }

    public void setItemId(long itemId) {
        realmSet$itemId(itemId);
    }

    public long getAttendeeId() {
        return realmGet$attendeeId();
    }

    public void setAttendeeId(long attendeeId) {
        realmSet$attendeeId(attendeeId);
    }

    public String getNote() {
        return realmGet$note();
    }

    public void setNote(String note) {
        realmSet$note(note);
    }

    public boolean isBookmark() {
        return realmGet$bookmark();
    }

    public void setBookmark(boolean bookmark) {
        realmSet$bookmark(bookmark);
    }

    public float getRating() {
        return realmGet$rating();
    }

    public void setRating(float rating) {
        realmSet$rating(rating);
    }

    public String getReview() {
        return realmGet$review();
    }

    public void setReview(String review) {
        realmSet$review(review);
    }

    public boolean isRatingAnonymous() {
        return realmGet$isRatingAnonymous();
    }

    public void setRatingAnonymous(boolean ratingAnonymous) {
        realmSet$isRatingAnonymous(ratingAnonymous);
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by id only, so two exchanges with the same id match even if their notes or
        // ratings differ.
        return (o instanceof ItemExchange) && (((ItemExchange) o).getId() == getId());
    }

    @Override
    public int hashCode() {
        long id = getId();
        // Same 64-bit fold as in Item; small non-negative ids hash to themselves, so id 3 gives 3.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        // Prints the stored values directly; a null note or review appears as note='null' inside
        // the quotes.
        return "ItemExchange{" +
                "id=" + realmGet$id() +
                ", itemId=" + realmGet$itemId() +
                ", attendeeId=" + realmGet$attendeeId() +
                ", note='" + realmGet$note() + '\'' +
                ", bookmark=" + realmGet$bookmark() +
                ", rating=" + realmGet$rating() +
                ", review='" + realmGet$review() + '\'' +
                ", isRatingAnonymous=" + realmGet$isRatingAnonymous() +
                '}';
    }

    /**
     * The proxy-interface accessors from here down read and write the fields directly on an
     * unmanaged instance.
     */
    @Override
    public long realmGet$attendeeId() {
        return attendeeId;
    }

    @Override
    public boolean realmGet$bookmark() {
        return bookmark;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isRatingAnonymous() {
        return isRatingAnonymous;
    }

    @Override
    public long realmGet$itemId() {
        return itemId;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    @Override
    public float realmGet$rating() {
        return rating;
    }

    @Override
    public String realmGet$review() {
        return review;
    }

    @Override
    public void realmSet$attendeeId(long attendeeId) {
        this.attendeeId = attendeeId;
    }

    @Override
    public void realmSet$bookmark(boolean bookmark) {
        this.bookmark = bookmark;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$isRatingAnonymous(boolean isRatingAnonymous) {
        this.isRatingAnonymous = isRatingAnonymous;
    }

    @Override
    public void realmSet$itemId(long itemId) {
        this.itemId = itemId;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    @Override
    public void realmSet$rating(float rating) {
        this.rating = rating;
    }

    @Override
    public void realmSet$review(String review) {
        this.review = review;
    }
}
