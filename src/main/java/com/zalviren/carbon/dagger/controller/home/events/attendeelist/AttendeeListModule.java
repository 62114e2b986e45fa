/*
 * Tells Dagger how to build the attendee list presenter from three interactors: event, attendee
 * and connection.
 */
package com.zalviren.carbon.dagger.controller.home.events.attendeelist;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListPresenterImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the attendee list presenter; its interactors come from the home graph.
 */
@Module
public class AttendeeListModule {

    /**
     * Unscoped, so every injected fragment gets its own presenter.
     */
    @Provides
    AttendeeListPresenter provideAttendeeListPresenter(EventInteractor eventInteractor,
                                                       AttendeeInteractor attendeeInteractor,
                                                       ConnectionInteractor connectionInteractor) {
        // Passes the three interactors in the order the AttendeeListPresenterImpl constructor
        // takes them. Dagger resolves each parameter by its type, so the method's parameter order
        // does not affect which instance arrives.
        return new AttendeeListPresenterImpl(eventInteractor, attendeeInteractor, connectionInteractor);
    }
}
