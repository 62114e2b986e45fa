/*
 * Tells Dagger how to build the five presenters of the Events tab: the my, featured, upcoming and
 * past event lists plus the event overview. Each is built from the single event interactor the
 * graph supplies. No method carries a scope, so every injection of one of these types runs its
 * method and receives a new presenter. The interactor passed in is whatever the graph binds for
 * EventInteractor.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewPresenter;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewPresenterImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Presenters of the Events tab: the four event lists and the event overview. The event
 * interactor comes from the enclosing (home) graph.
 */
@Module
public class EventsModule {

    /**
     * Every method here follows this shape: take the event interactor and return a new matching
     * Impl built around it.
     */
    @Provides
    MyEventListPresenter provideMyEventListPresenter(EventInteractor eventInteractor) {
        return new MyEventListPresenterImpl(eventInteractor);
    }

    @Provides
    FeaturedEventListPresenter provideFeaturedEventListPresenter(EventInteractor eventInteractor) {
        return new FeaturedEventListPresenterImpl(eventInteractor);
    }

    @Provides
    UpcomingEventListPresenter provideUpcomingEventListPresenter(EventInteractor eventInteractor) {
        return new UpcomingEventListPresenterImpl(eventInteractor);
    }

    @Provides
    PastEventListPresenter providePastEventListPresenter(EventInteractor eventInteractor) {
        return new PastEventListPresenterImpl(eventInteractor);
    }

    /**
     * The overview presenter takes the same interactor as the lists.
     */
    @Provides
    EventOverviewPresenter provideEventOverviewPresenter(EventInteractor eventInteractor) {
        return new EventOverviewPresenterImpl(eventInteractor);
    }
}
