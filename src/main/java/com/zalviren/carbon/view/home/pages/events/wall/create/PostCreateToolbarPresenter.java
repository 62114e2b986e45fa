package com.zalviren.carbon.view.home.pages.events.wall.create;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

/**
 * Writing a wall post: a photo from the camera or the library, then the post itself.
 */
public interface PostCreateToolbarPresenter extends BaseToolbarFragmentPresenter<PostCreateToolbarView> {

    void createPost(long eventId, long componentId, String caption, String photoUrl);

    void takePhoto();

    void chooseFromLibrary();
}
