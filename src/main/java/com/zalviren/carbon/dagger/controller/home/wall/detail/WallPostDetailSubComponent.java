package com.zalviren.carbon.dagger.controller.home.wall.detail;

import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailFragment;

import dagger.Subcomponent;

/**
 * Child of WallListSubComponent for one post's detail and its comment list.
 */
@Subcomponent(modules = WallPostDetailModule.class)
public interface WallPostDetailSubComponent {

    void inject(WallPostDetailFragment fragment);

    void inject(CommentListFragment fragment);
}
