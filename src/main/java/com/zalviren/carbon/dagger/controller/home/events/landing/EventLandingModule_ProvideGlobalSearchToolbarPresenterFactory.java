/*
 * Adapts EventLandingModule.provideGlobalSearchToolbarPresenter to Dagger's Factory type. The
 * module and four providers, one per interactor, are stored at construction. Each get() asks the
 * event, session, connection and attendee providers once each, in that order, passes the four
 * values to the module and rejects a null result. create() builds the same object as the
 * constructor.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link EventLandingModule#provideGlobalSearchToolbarPresenter}: calls the module with what the providers give.
 */
public final class EventLandingModule_ProvideGlobalSearchToolbarPresenterFactory implements Factory<GlobalSearchToolbarPresenter> {
    private final EventLandingModule module;
    private final Provider<EventInteractor> eventInteractorProvider;
    private final Provider<SessionInteractor> sessionInteractorProvider;
    private final Provider<ConnectionInteractor> connectionInteractorProvider;
    private final Provider<AttendeeInteractor> attendeeInteractorProvider;

    /**
     * Stores the references only; none of the four providers is queried until get().
     */
    public EventLandingModule_ProvideGlobalSearchToolbarPresenterFactory(EventLandingModule module,
            Provider<EventInteractor> eventInteractorProvider,
            Provider<SessionInteractor> sessionInteractorProvider,
            Provider<ConnectionInteractor> connectionInteractorProvider,
            Provider<AttendeeInteractor> attendeeInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
        this.sessionInteractorProvider = sessionInteractorProvider;
        this.connectionInteractorProvider = connectionInteractorProvider;
        this.attendeeInteractorProvider = attendeeInteractorProvider;
    }

    @Override
    public GlobalSearchToolbarPresenter get() {
        // Java evaluates the four provider calls left to right, so one get() triggers event, then
        // session, then connection, then attendee. Two get() calls make eight provider calls and
        // two module calls. A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideGlobalSearchToolbarPresenter(eventInteractorProvider.get(), sessionInteractorProvider.get(), connectionInteractorProvider.get(), attendeeInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GlobalSearchToolbarPresenter> create(EventLandingModule module,
            Provider<EventInteractor> eventInteractorProvider,
            Provider<SessionInteractor> sessionInteractorProvider,
            Provider<ConnectionInteractor> connectionInteractorProvider,
            Provider<AttendeeInteractor> attendeeInteractorProvider) {
        // Static entry that forwards its arguments unchanged to the constructor.
        return new EventLandingModule_ProvideGlobalSearchToolbarPresenterFactory(module, eventInteractorProvider, sessionInteractorProvider, connectionInteractorProvider, attendeeInteractorProvider);
    }
}
