/*
 * Tells Dagger how to build the three presenters of the event landing, each from interactors the
 * graph already has. The component grid needs only events, the what's-up cards add connections and
 * attendees, and the search toolbar uses all four. None of the methods has a scope, so every
 * injection gets a new presenter.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsPresenter;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpPresenter;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpPresenterImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Presenters of the event landing: the component grid, the what's-up cards and the in-event
 * search. The interactors come from the enclosing (home) graph.
 */
@Module
public class EventLandingModule {

    /**
     * Each call builds a separate ComponentsPresenterImpl; nothing is cached here.
     */
    @Provides
    ComponentsPresenter provideComponentsPresenter(EventInteractor eventInteractor) {
        return new ComponentsPresenterImpl(eventInteractor);
    }

    @Provides
    WhatsUpPresenter provideWhatsUpPresenter(EventInteractor eventInteractor,
                                             ConnectionInteractor connectionInteractor,
                                             AttendeeInteractor attendeeInteractor) {
        // Dagger matches parameters by type, so the parameter order here only has to agree with
        // this call, which passes event, connection and attendee in the constructor's order.
        return new WhatsUpPresenterImpl(eventInteractor, connectionInteractor, attendeeInteractor);
    }

    /**
     * Its parameters keep the order of GlobalSearchToolbarPresenterImpl's constructor.
     */
    @Provides
    GlobalSearchToolbarPresenter provideGlobalSearchToolbarPresenter(EventInteractor eventInteractor,
                                                                     SessionInteractor sessionInteractor,
                                                                     ConnectionInteractor connectionInteractor,
                                                                     AttendeeInteractor attendeeInteractor) {
        return new GlobalSearchToolbarPresenterImpl(eventInteractor, sessionInteractor, connectionInteractor, attendeeInteractor);
    }
}
