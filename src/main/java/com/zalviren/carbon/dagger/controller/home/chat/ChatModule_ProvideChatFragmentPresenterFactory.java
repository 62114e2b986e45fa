/*
 * Wraps ChatModule.provideChatFragmentPresenter as a Factory so the injector can obtain a
 * ChatFragmentPresenter on each get(); only the module is held, since that method takes no
 * dependencies.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.view.home.pages.chat.ChatFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideChatFragmentPresenterFactory implements Factory<ChatFragmentPresenter> {
    private final ChatModule module;
    public ChatModule_ProvideChatFragmentPresenterFactory(ChatModule module){
        this.module = module;
    }

    @Override
    public ChatFragmentPresenter get() {
        // A null from the module method is turned into a NullPointerException here.
        return Preconditions.checkNotNull(
                module.provideChatFragmentPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ChatFragmentPresenter> create(ChatModule module){
        return new ChatModule_ProvideChatFragmentPresenterFactory(module);
    }

    /**
     * Returns whatever the module returns, null included.
     */
    public static ChatFragmentPresenter proxyProvideChatFragmentPresenter(ChatModule instance){
        return instance.provideChatFragmentPresenter();
    }
}
