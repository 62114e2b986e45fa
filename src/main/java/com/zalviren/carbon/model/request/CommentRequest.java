package com.zalviren.carbon.model.request;

/**
 * Body of a comment on a wall post.
 */
public class CommentRequest {

	//region Variables
	private String caption;
	//endregion

	//region Setters
	public void setCaption(String caption) {
		this.caption = caption;
	}
	//endregion
}
