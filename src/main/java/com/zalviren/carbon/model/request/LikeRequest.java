package com.zalviren.carbon.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body that likes or unlikes a wall post.
 */
public class LikeRequest {

	//region Variables
	@SerializedName("is_liked")
	private boolean isLiked;
	//endregion

	//region Setters
	public void setLiked(boolean liked) {
		this.isLiked = liked;
	}
	//endregion
}
