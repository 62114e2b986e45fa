/*
 * Holds a Facebook profile: uid, email and picture url are set once by the constructor and only
 * read afterwards, since the class has no setters.
 */
package com.zalviren.carbon.model.entity;

/**
 * The Facebook profile of a signed-in user.
 */
public class FacebookUser {

    private String uid;
    private String email;
    private String pictureUrl;

    public FacebookUser(String uid, String email, String pictureUrl) {
        this.uid = uid;
        this.email = email;
        this.pictureUrl = pictureUrl;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
