/*
 * Realm entity for a user profile, filled from JSON through the Gson names and keyed by id. Most
 * fields have plain getters and setters. isGhost has no setter here, and accounts is handed out
 * only as a fresh copy. Equality and hashCode both use only id, so a user whose profile fields
 * changed still matches its older copy in sets and lists.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.base.ShakerResultItem;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.ArrayList;

/**
 * Realm entity for a user: the session user and the users behind attendees and connections.
 */
@RealmClass
public class User implements RealmModel, ShakerResultItem {

    /**
     * A raw user from getRawUser keeps the default 0 here.
     */
    @PrimaryKey
    private long id;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    private String bio;
    private String email;
    @SerializedName("picture_url")
    private String pictureUrl;
    /**
     * Title and company, shown under the name.
     */
    private String info;
    @SerializedName("is_ghost")
    private boolean isGhost;
    @SerializedName("place_id")
    private String placeId;
    @SerializedName("place_address")
    private String placeAddress;
    private String token;
    private RealmList<Account> accounts;

    /**
     * Accounts starts as an empty list so a new user never holds null there.
     */
    public User() {
        accounts = new RealmList<>();
    }

    /**
     * An empty user (id 0), used where a user is expected but none came.
     */
    public static User getRawUser() {
        return new User();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isGhost() {
        return isGhost;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceAddress() {
        return placeAddress;
    }

    public void setPlaceAddress(String placeAddress) {
        this.placeAddress = placeAddress;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * A new list holding the stored accounts, never null.
     */
    public ArrayList<Account> getAccounts() {
        // The copy is a separate ArrayList, so adding or removing entries in it leaves the stored
        // RealmList untouched.
        return accounts != null ? new ArrayList<>(accounts) : new ArrayList<>();
    }

    @Override
    public int getItemType() {
        // Always 2 for a user, whatever its fields hold.
        return 2;
    }

    /**
     * Equality uses only the primary key id.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof User && ((User) obj).getId() == getId();
    }

    @Override
    public int hashCode() {
        // Xors the high and low 32 bits of id. For example, id 5 gives 5 and id 4294967296 gives
        // 1. Equal ids always give equal hashes.
        long id = getId();
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        // Leaves out bio, picture, place fields, token and accounts; only id, names, email, info
        // and isGhost are printed.
        return "User{id=" + id + ", firstName='" + firstName + "', lastName='" + lastName
                + "', email='" + email + "', info='" + info + "', isGhost=" + isGhost + "}";
    }
}
