package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Post;

import java.util.List;

/**
 * Answer with one page of the posts of a wall (offset and count in the query).
 */
public class WallPostsResponse extends BaseResponse {

	//region Variables
	private List<Post> posts;
	//endregion

	//region Getters
	public List<Post> getPosts() {
		return posts;
	}
	//endregion
}
