package com.zalviren.carbon.view.home.pages.events.wall.comment;

import com.zalviren.carbon.model.entity.Comment;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

/**
 * View contract of a post's comment list.
 */
public interface CommentListView extends BaseListFragmentView<Comment> {

    /**
     * Opens Home as a fresh task (the me page is opened from there).
     */
    void goToHome();
}
