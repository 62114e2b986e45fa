/*
 * Plain mutable holder passed between the rating screen and the code that opens it. It carries the
 * rating, review text and anonymity choice the user entered. Two further flags say whether the
 * review input and the anonymity toggle are offered at all.
 */
package com.zalviren.carbon.model.entity;

/**
 * What the rating screen shows and edits: the user's rating and review of a session or item, and
 * which inputs the component allows.
 */
public class RatingDetailItem {

    /**
     * Starts at 0.0 and the review starts as null until their setters run.
     */
    private float userRating;
    private String userReview;
    private boolean rateAnonymously;
    /**
     * Both enabled flags start false, so each input stays off until its setter is called with
     * true.
     */
    private boolean reviewEnabled;
    private boolean rateAnonymouslyEnabled;

    public float getUserRating() {
        return userRating;
    }

    public void setUserRating(float userRating) {
        this.userRating = userRating;
    }

    public String getUserReview() {
        return userReview;
    }

    public void setUserReview(String userReview) {
        this.userReview = userReview;
    }

    public boolean isRateAnonymously() {
        return rateAnonymously;
    }

    public void setRateAnonymously(boolean rateAnonymously) {
        this.rateAnonymously = rateAnonymously;
    }

    public boolean isReviewEnabled() {
        return reviewEnabled;
    }

    public void setReviewEnabled(boolean reviewEnabled) {
        this.reviewEnabled = reviewEnabled;
    }

    public boolean isRateAnonymouslyEnabled() {
        return rateAnonymouslyEnabled;
    }

    public void setRateAnonymouslyEnabled(boolean rateAnonymouslyEnabled) {
        this.rateAnonymouslyEnabled = rateAnonymouslyEnabled;
    }
}
