/*
 * Declares the actions the wall post detail screen asks of its presenter: commenting on, liking,
 * deleting and reporting a post within an event, adding or removing a connection to a user, and
 * requesting the Me page in edit mode.
 */
package com.zalviren.carbon.view.home.pages.events.wall.detail;

import com.zalviren.carbon.model.entity.Post;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface WallPostDetailPresenter extends BaseToolbarFragmentPresenter<WallPostDetailView> {

	void postComment(long eventId, Post post, String comment);

	void updateLikeStatus(long eventId, Post post);

	void deletePost(long eventId, Post post);

	void reportPost(long eventId, Post post);

	void addConnection(long userId);

	void removeConnection(long userId);

	void openMeWithEdit();
}
