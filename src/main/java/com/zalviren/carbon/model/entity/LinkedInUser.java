/*
 * Holds a LinkedIn profile. Uid, names, email and picture url are filled through setters after
 * default construction, and every field is readable through a getter.
 */
package com.zalviren.carbon.model.entity;

/**
 * The LinkedIn profile of a signed-in user.
 */
public class LinkedInUser {

    private String uid;
    private String firstName;
    private String lastName;
    private String email;
    private String pictureUrl;
    /**
     * Headline and public profile url have getters but no setters, unlike the other five fields,
     * and nothing in this class assigns them.
     */
    private String headline;
    private String publicProfileUrl;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getHeadline() {
        return headline;
    }

    public String getPublicProfileUrl() {
        return publicProfileUrl;
    }
}
