package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Post;

/**
 * A post changed, or was removed (deleted or reported).
 */
public class UpdatePostItemEvent extends BaseUpdateEvent<Post> {

	public UpdatePostItemEvent(Post item) {
		super(item);
	}

	public UpdatePostItemEvent(Post item, boolean isRemoved) {
		super(item, isRemoved);
	}
}
