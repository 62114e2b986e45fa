package com.zalviren.carbon.view.home.pages.events.wall.detail;

import com.zalviren.carbon.model.entity.Post;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

/**
 * View contract of one wall post with its comments.
 */
public interface WallPostDetailView extends BaseToolbarFragmentView {

    Post getPost();

    /**
     * Shows the post again (likes, comments) after it changed.
     */
    void updatePostDetail(Post post);

    void clearCommentInput();

    /**
     * Opens Home as a fresh task (the me page is opened from there).
     */
    void goToHome();
}
