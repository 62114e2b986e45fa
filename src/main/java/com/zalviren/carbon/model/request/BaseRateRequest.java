package com.zalviren.carbon.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body that rates a session or item, with an optional review.
 */
public class BaseRateRequest {

	//region Variables
	private int rating;
	private String review;
	@SerializedName("is_rating_anonymous")
	private boolean isRatingAnonymous;
	//endregion

	//region Setters
	public void setRating(int rating) {
		this.rating = rating;
	}

	public void setReview(String review) {
		this.review = review;
	}

	public void setRatingAnonymous(boolean ratingAnonymous) {
		this.isRatingAnonymous = ratingAnonymous;
	}
	//endregion
}
