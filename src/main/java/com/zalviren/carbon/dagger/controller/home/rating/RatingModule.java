package com.zalviren.carbon.dagger.controller.home.rating;

import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.rating.RatingDetailFragmentPresenter;
import com.zalviren.carbon.view.rating.RatingDetailFragmentPresenterImpl;

import dagger.Provides;

/**
 * RatingModule contain the Dependency rating detail fragment presenter.
 */

@dagger.Module
public class RatingModule {

    /**
     * Provide rating detail fragment presenter rating detail fragment presenter.
     *
     * @param sessionInteractor the session interactor
     * @param itemInteractor    the item interactor
     * @return the rating detail fragment presenter
     */
    @Provides
    RatingDetailFragmentPresenter provideRatingDetailFragmentPresenter(SessionInteractor sessionInteractor, ItemInteractor itemInteractor) {
        // Unscoped, so each request gets its own presenter. The session interactor is passed
        // before the item interactor.
        return new RatingDetailFragmentPresenterImpl(sessionInteractor, itemInteractor);
    }
}
