package com.zalviren.carbon.dagger.controller.home.events.search;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.search.SearchEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.search.SearchEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragmentPresenterImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Presenters of the event search: the search screen and its two result pages.
 */
@Module
public class SearchModule {

    @Provides
    SearchFragmentPresenter provideSearchFragmentPresenter(EventInteractor eventInteractor) {
        return new SearchFragmentPresenterImpl(eventInteractor);
    }

    /**
     * Takes no arguments: the result pages only receive what the search screen's presenter posts.
     */
    @Provides
    SearchEventListPresenter provideSearchEventListPresenter() {
        return new SearchEventListPresenterImpl();
    }
}
