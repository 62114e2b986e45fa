/*
 * Adapts ChatModule's participant-list provider method to the Factory interface, so the injector
 * can request a ParticipantListPresenter whenever a consumer needs one. The factory stores the
 * module and three interactor providers without resolving them. On each get() it resolves the
 * event, attendee and connection interactors, hands them to the module method and rejects a null
 * presenter. The static create method wraps the constructor, and the proxy method lets a caller
 * supply the interactors directly.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.chat.conversation.detail.participants.ParticipantListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideParticipantListPresenterFactory
        implements Factory<ParticipantListPresenter> {

    private final ChatModule module;
    /**
     * Each provider is consulted once per get() call, not at construction.
     */
    private final Provider<EventInteractor> eventInteractorProvider;
    private final Provider<AttendeeInteractor> attendeeInteractorProvider;
    private final Provider<ConnectionInteractor> connectionInteractorProvider;

    public ChatModule_ProvideParticipantListPresenterFactory(
            ChatModule module,
            Provider<EventInteractor> eventInteractorProvider,
            Provider<AttendeeInteractor> attendeeInteractorProvider,
            Provider<ConnectionInteractor> connectionInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
        this.attendeeInteractorProvider = attendeeInteractorProvider;
        this.connectionInteractorProvider = connectionInteractorProvider;
    }

    @Override
    public ParticipantListPresenter get() {
        // Providers are queried left to right (event, attendee, then connection), and a null
        // presenter from the module raises a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideParticipantListPresenter(
                        eventInteractorProvider.get(),
                        attendeeInteractorProvider.get(),
                        connectionInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, returned as the Factory interface.
     */
    public static Factory<ParticipantListPresenter> create(
            ChatModule module,
            Provider<EventInteractor> eventInteractorProvider,
            Provider<AttendeeInteractor> attendeeInteractorProvider,
            Provider<ConnectionInteractor> connectionInteractorProvider) {
        return new ChatModule_ProvideParticipantListPresenterFactory(
                module,
                eventInteractorProvider,
                attendeeInteractorProvider,
                connectionInteractorProvider);
    }

    /**
     * Calls the module with the given interactors, with no provider lookup and no null check on
     * the result.
     */
    public static ParticipantListPresenter proxyProvideParticipantListPresenter(
            ChatModule instance,
            EventInteractor eventInteractor,
            AttendeeInteractor attendeeInteractor,
            ConnectionInteractor connectionInteractor) {
        return instance.provideParticipantListPresenter(
                eventInteractor,
                attendeeInteractor,
                connectionInteractor);
    }

}
