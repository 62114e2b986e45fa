package com.zalviren.carbon.view.home.pages.events.wall.comment;

import com.zalviren.carbon.model.entity.Comment;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

/**
 * Comments of one wall post: deleting one's own, and acting on a comment's author.
 */
public interface CommentListPresenter extends BaseListFragmentPresenter<Comment, CommentListView> {

    void deleteComment(long eventId, Comment comment);

    void addConnection(long userId);

    void removeConnection(long userId);

    void openMeWithEdit();
}
