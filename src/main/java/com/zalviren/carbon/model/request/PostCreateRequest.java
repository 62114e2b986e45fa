package com.zalviren.carbon.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a new wall post; pictureUrl is the uploaded picture, or null.
 */
public class PostCreateRequest {

	//region Variables
	private String caption;
	@SerializedName("picture_url")
	private String pictureUrl;
	//endregion

	//region Setters
	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	//endregion
}
