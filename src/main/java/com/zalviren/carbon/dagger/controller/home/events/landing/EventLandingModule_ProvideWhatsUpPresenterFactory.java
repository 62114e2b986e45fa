/*
 * Adapts EventLandingModule.provideWhatsUpPresenter to Dagger's Factory type. Construction keeps
 * the module and the event, connection and attendee interactor providers. Each get() asks those
 * three providers once each, in that order, passes the values to the module and rejects a null
 * presenter. create() is a static alias for the constructor.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link EventLandingModule#provideWhatsUpPresenter}: calls the module with what the providers give.
 */
public final class EventLandingModule_ProvideWhatsUpPresenterFactory implements Factory<WhatsUpPresenter> {
    private final EventLandingModule module;
    private final Provider<EventInteractor> eventInteractorProvider;
    private final Provider<ConnectionInteractor> connectionInteractorProvider;
    private final Provider<AttendeeInteractor> attendeeInteractorProvider;

    /**
     * Only stores references; no provider runs until get().
     */
    public EventLandingModule_ProvideWhatsUpPresenterFactory(EventLandingModule module,
            Provider<EventInteractor> eventInteractorProvider,
            Provider<ConnectionInteractor> connectionInteractorProvider,
            Provider<AttendeeInteractor> attendeeInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
        this.connectionInteractorProvider = connectionInteractorProvider;
        this.attendeeInteractorProvider = attendeeInteractorProvider;
    }

    @Override
    public WhatsUpPresenter get() {
        // One get() causes three provider calls and one module call, so three get() calls yield
        // three presenters. A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideWhatsUpPresenter(eventInteractorProvider.get(), connectionInteractorProvider.get(), attendeeInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WhatsUpPresenter> create(EventLandingModule module,
            Provider<EventInteractor> eventInteractorProvider,
            Provider<ConnectionInteractor> connectionInteractorProvider,
            Provider<AttendeeInteractor> attendeeInteractorProvider) {
        // Forwards its four arguments to the constructor unchanged.
        return new EventLandingModule_ProvideWhatsUpPresenterFactory(module, eventInteractorProvider, connectionInteractorProvider, attendeeInteractorProvider);
    }
}
