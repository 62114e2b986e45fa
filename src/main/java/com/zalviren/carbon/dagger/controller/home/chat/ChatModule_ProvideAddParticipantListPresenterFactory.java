/*
 * Adapts ChatModule's add-participant provider method to the Factory interface so the injector can
 * request an AddParticipantListPresenter on demand. The factory holds the module and a provider
 * for the connection interactor; each get() pulls an interactor, calls the module method and
 * rejects a null result.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.view.home.pages.chat.addparticipantlist.list.AddParticipantListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideAddParticipantListPresenterFactory implements Factory<AddParticipantListPresenter> {
    private final ChatModule module;
    /**
     * Kept as a Provider, so the interactor is resolved on each get() rather than when the factory
     * is built.
     */
    private final Provider<ConnectionInteractor> connectionInteractorProvider;

    public ChatModule_ProvideAddParticipantListPresenterFactory(ChatModule module,
                                                                Provider<ConnectionInteractor> connectionInteractorProvider) {
        this.module = module;
        this.connectionInteractorProvider = connectionInteractorProvider;
    }

    @Override
    public AddParticipantListPresenter get() {
        // A null from the module method becomes a NullPointerException with the message below
        // instead of reaching the caller.
        return Preconditions.checkNotNull(
                module.provideAddParticipantListPresenter(connectionInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, typed as the Factory interface.
     */
    public static Factory<AddParticipantListPresenter> create(ChatModule module,
                                                              Provider<ConnectionInteractor> connectionInteractorProvider){
        return new ChatModule_ProvideAddParticipantListPresenterFactory(module, connectionInteractorProvider);
    }

    /**
     * Calls the module directly with an interactor already in hand, skipping the provider and the
     * null check.
     */
    public static AddParticipantListPresenter proxyProvideAddParticipantListPresenter(
            ChatModule instance, ConnectionInteractor connectionInteractor) {
        return instance.provideAddParticipantListPresenter(connectionInteractor);
    }
}
