package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Post;

/**
 * Answer with the post after a wall action.
 */
public class BasePostResponse extends BaseResponse {

	//region Variables
	private Post post;
	//endregion

	//region Getters
	public Post getPost() {
		return post;
	}
	//endregion
}
