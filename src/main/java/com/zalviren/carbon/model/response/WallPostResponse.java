package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Post;

/**
 * Answer with one wall post.
 */
public class WallPostResponse extends BaseResponse {

	//region Variables
	private Post post;
	//endregion

	//region Getters
	public Post getPost() {
		return post;
	}
	//endregion
}
