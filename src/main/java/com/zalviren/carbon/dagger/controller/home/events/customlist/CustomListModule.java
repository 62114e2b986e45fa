/*
 * Tells Dagger to build the custom list presenter from the event interactor alone.
 */
package com.zalviren.carbon.dagger.controller.home.events.customlist;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.customlist.CustomListPresenter;
import com.zalviren.carbon.view.home.pages.events.customlist.CustomListPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class CustomListModule {

    /**
     * No scope is declared, so each request creates a new CustomListPresenterImpl.
     */
    @Provides
    CustomListPresenter provideCustomListPresenter(EventInteractor eventInteractor) {
        return new CustomListPresenterImpl(eventInteractor);
    }
}
