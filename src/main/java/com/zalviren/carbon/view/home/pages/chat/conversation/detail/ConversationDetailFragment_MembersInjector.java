/*
 * Fills the presenter field of a ConversationDetailFragment from a provider. It does this either
 * through injectMembers, which rejects a null fragment, or through the static injectPresenter,
 * which does not check. Each call takes a new value from the provider.
 */
package com.zalviren.carbon.view.home.pages.chat.conversation.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationDetailFragment_MembersInjector
    implements MembersInjector<ConversationDetailFragment> {
  private final Provider<ConversationDetailPresenter> presenterProvider;

  public ConversationDetailFragment_MembersInjector(
      Provider<ConversationDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConversationDetailFragment> create(
      Provider<ConversationDetailPresenter> presenterProvider) {
    return new ConversationDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConversationDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any presenter already set, so injecting twice replaces the first one.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ConversationDetailFragment instance, Provider<ConversationDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
