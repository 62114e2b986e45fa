package com.zalviren.carbon.view.home.pages.events.wall.create;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

/**
 * View contract of the post composer.
 */
public interface PostCreateToolbarView extends BaseToolbarFragmentView {

    /**
     * The uploaded photo's url; an empty one removes the photo.
     */
    void setPhotoUrl(String url);
}
