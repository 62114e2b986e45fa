/*
 * Adds the post composer's presenter binding on top of the parent wall graph.
 */
package com.zalviren.carbon.dagger.controller.home.wall.create;

import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the post composer's presenter; the WallInteractor comes from the parent WallListModule.
 */
@Module
public class PostCreateModule {

    /**
     * Unscoped, so each injection gets a new presenter, yet all of them wrap the same WallScope
     * interactor of their wall.
     */
    @Provides
    PostCreateToolbarPresenter providePostCreateToolbarPresenter(WallInteractor wallInteractor) {
        return new PostCreateToolbarFragmentPresenterImpl(wallInteractor);
    }
}
