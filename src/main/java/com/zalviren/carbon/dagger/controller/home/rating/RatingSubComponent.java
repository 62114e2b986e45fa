package com.zalviren.carbon.dagger.controller.home.rating;

import com.zalviren.carbon.view.rating.RatingDetailFragment;

import dagger.Subcomponent;

/**
 * Rating screen of a session or an item. RatingModule takes the session and item interactors of
 * the home graph.
 */
@Subcomponent(modules = RatingModule.class)
public interface RatingSubComponent {

    /**
     * Inject.
     *
     * @param fragment the rating detail fragment
     */
    void inject(RatingDetailFragment fragment);
}
