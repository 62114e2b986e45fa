/*
 * Event carrying one Post through the single-argument BaseUpdateEvent constructor.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Post;

public class InsertPostItemEvent extends BaseUpdateEvent<Post> {

	public InsertPostItemEvent(Post item) {
		super(item);
	}
}
