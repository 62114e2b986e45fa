/*
 * Exposes ChatModule's conversation-detail provider method as a Factory so the injector can build
 * a ConversationDetailPresenter on request. The factory keeps the module and one provider per
 * interactor; each get() resolves the layer, connection and user interactors, passes them to the
 * module method and checks the result for null. The static create method builds the factory, while
 * the proxy method calls the module with interactors already in hand.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.layer.LayerInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.pages.chat.conversation.detail.ConversationDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideConversationDetailPresenterFactory implements Factory<ConversationDetailPresenter> {
    private final ChatModule module;
    /**
     * The three providers are stored unresolved; nothing is fetched from them until get() runs.
     */
    private final Provider<LayerInteractor> layerInteractorProvider;
    private final Provider<ConnectionInteractor> connectionInteractorProvider;
    private final Provider<UserInteractor> userInteractorProvider;

    public ChatModule_ProvideConversationDetailPresenterFactory(ChatModule module,
                                                                Provider<LayerInteractor> layerInteractorProvider,
                                                                Provider<ConnectionInteractor> connectionInteractorProvider,
                                                                Provider<UserInteractor> userInteractorProvider){
        this.module = module;
        this.layerInteractorProvider = layerInteractorProvider;
        this.connectionInteractorProvider = connectionInteractorProvider;
        this.userInteractorProvider = userInteractorProvider;
    }

    @Override
    public ConversationDetailPresenter get() {
        // Java evaluates arguments left to right, so the providers are queried in the order layer,
        // connection, user before the module method runs, and an exception from an earlier
        // provider means the later ones are never called.
        return Preconditions.checkNotNull(
                module.provideConversationDetailPresenter(layerInteractorProvider.get(), connectionInteractorProvider.get(), userInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, returning the instance as the Factory interface.
     */
    public static Factory<ConversationDetailPresenter> create(
            ChatModule module,
            Provider<LayerInteractor> layerInteractorProvider,
            Provider<ConnectionInteractor> connectionInteractorProvider,
            Provider<UserInteractor> userInteractorProvider){
        return new ChatModule_ProvideConversationDetailPresenterFactory(module, layerInteractorProvider, connectionInteractorProvider, userInteractorProvider);
    }

    /**
     * Skips both the providers and the null check, so a null presenter from the module is returned
     * as is.
     */
    public static ConversationDetailPresenter proxyProvideConversationDetailPresenter(
            ChatModule instance,
            LayerInteractor layerInteractor,
            ConnectionInteractor connectionInteractor,
            UserInteractor userInteractor) {
        return instance.provideConversationDetailPresenter(layerInteractor, connectionInteractor, userInteractor);
    }
}
