/*
 * Names the search screen and its two result-page fragments as targets for SearchModule's
 * bindings; EventsSubComponent creates this component from a SearchModule.
 */
package com.zalviren.carbon.dagger.controller.home.events.search;

import com.zalviren.carbon.view.home.pages.events.search.SearchFragment;
import com.zalviren.carbon.view.home.pages.events.search.past.SearchPastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.search.upcoming.SearchUpcomingEventListFragment;

import dagger.Subcomponent;

/**
 * Graph of the event search (child of EventsSubComponent).
 */
@Subcomponent(modules = SearchModule.class)
public interface SearchSubComponent {

    void inject(SearchFragment fragment);

    /**
     * If this page and the past page both inject SearchEventListPresenter, each gets its own
     * instance, because SearchModule's binding has no scope.
     */
    void inject(SearchUpcomingEventListFragment fragment);

    void inject(SearchPastEventListFragment fragment);
}
