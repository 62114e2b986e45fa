/*
 * Lets the post composer fragment be injected with the presenter PostCreateModule builds from its
 * wall's shared WallInteractor.
 */
package com.zalviren.carbon.dagger.controller.home.wall.create;

import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment;

import dagger.Subcomponent;

/**
 * Child of WallListSubComponent for the post composer.
 */
@Subcomponent(modules = PostCreateModule.class)
public interface PostCreateSubComponent {

    void inject(PostCreateToolbarFragment fragment);
}
