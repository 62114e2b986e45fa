/*
 * Lets the injector obtain a ConversationPresenter through the Factory interface by delegating to
 * ChatModule.provideConversationPresenter. The meeting interactor is fetched from its provider on
 * every get(), so it follows that provider's own binding rules before the module builds the
 * presenter.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.view.home.pages.chat.conversation.ConversationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideConversationPresenterFactory implements Factory<ConversationPresenter> {
    private final ChatModule module;
    /**
     * A Provider rather than an instance, so resolution is deferred until get().
     */
    private final Provider<MeetingInteractor> meetingInteractorProvider;

    public ChatModule_ProvideConversationPresenterFactory(ChatModule module,
                                                          Provider<MeetingInteractor> meetingInteractorProvider){
        this.module = module;
        this.meetingInteractorProvider = meetingInteractorProvider;
    }

    @Override
    public ConversationPresenter get() {
        // A null result is turned into a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
                module.provideConversationPresenter(meetingInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ConversationPresenter> create(ChatModule module,
                                                        Provider<MeetingInteractor> meetingInteractorProvider){
        return new ChatModule_ProvideConversationPresenterFactory(module, meetingInteractorProvider);
    }

    /**
     * Bypasses the provider and the null check, passing the given interactor straight to the
     * module.
     */
    public static ConversationPresenter proxyProvideConversationPresenter(ChatModule instance, MeetingInteractor meetingInteractor) {
        return instance.provideConversationPresenter(meetingInteractor);
    }
}
