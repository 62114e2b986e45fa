/*
 * Builds a new presenter object on every call for a wall post's detail and for its comments, with
 * no scope on either method.
 */
package com.zalviren.carbon.dagger.controller.home.wall.detail;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailPresenterImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the presenters of a post's detail and of its comment list. The WallInteractor comes from
 * the parent WallListModule, the event and connection interactors from the Home graph.
 */
@Module
public class WallPostDetailModule {

    /**
     * Takes the EventInteractor in addition to the two interactors the comment list needs, and
     * passes all three to the implementation in the same order.
     */
    @Provides
    WallPostDetailPresenter provideWallPostDetailPresenter(EventInteractor eventInteractor,
                                                           WallInteractor wallInteractor,
                                                           ConnectionInteractor connectionInteractor) {
        return new WallPostDetailPresenterImpl(eventInteractor, wallInteractor, connectionInteractor);
    }

    /**
     * Shares its WallInteractor with the detail presenter, since that binding is WallScope, so
     * both presenters work through one wall's interactor.
     */
    @Provides
    CommentListPresenter provideCommentListPresenter(WallInteractor wallInteractor,
                                                     ConnectionInteractor connectionInteractor) {
        return new CommentListPresenterImpl(wallInteractor, connectionInteractor);
    }
}
