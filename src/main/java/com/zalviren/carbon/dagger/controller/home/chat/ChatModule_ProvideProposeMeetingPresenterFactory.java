/*
 * Delegates to ChatModule.provideProposeMeetingPresenter so the injector can obtain a
 * ProposeMeetingPresenter through the Factory interface. Each get() resolves the meeting
 * interactor from its provider, passes it to the module and rejects a null result.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.view.home.pages.chat.meeting.ProposeMeetingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideProposeMeetingPresenterFactory implements Factory<ProposeMeetingPresenter> {
    private final ChatModule module;
    /**
     * Resolved lazily on each get(), so the interactor need not exist when the factory is created.
     */
    private final Provider<MeetingInteractor> meetingInteractorProvider;

    public ChatModule_ProvideProposeMeetingPresenterFactory(ChatModule module,
                                                            Provider<MeetingInteractor> meetingInteractorProvider) {
        this.module = module;
        this.meetingInteractorProvider = meetingInteractorProvider;
    }

    @Override
    public ProposeMeetingPresenter get() {
        // A null result is turned into a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
                module.provideProposeMeetingPresenter(meetingInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProposeMeetingPresenter> create(ChatModule module,
                                                          Provider<MeetingInteractor> meetingInteractorProvider){
        return new ChatModule_ProvideProposeMeetingPresenterFactory(module, meetingInteractorProvider);
    }

    /**
     * Skips the provider and the null check, returning the module's result unchanged.
     */
    public static ProposeMeetingPresenter proxyProvideProposeMeetingPresenter(ChatModule instance,MeetingInteractor meetingInteractor){
        return instance.provideProposeMeetingPresenter(meetingInteractor);
    }
}
