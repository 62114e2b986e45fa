package com.zalviren.carbon.model.entity;

/**
 * The Facebook profile of a signed-in user.
 */
public class FacebookUser {

    private String uid;
    private String pictureUrl;

    public String getUid() {
        return uid;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
