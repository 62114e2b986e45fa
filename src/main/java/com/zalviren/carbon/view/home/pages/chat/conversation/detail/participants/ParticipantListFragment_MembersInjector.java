/*
 * Sets ParticipantListFragment's presenter field from a Provider. injectMembers rejects a null
 * fragment with a NullPointerException, while the static injectPresenter does the same assignment
 * without that check.
 */
package com.zalviren.carbon.view.home.pages.chat.conversation.detail.participants;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParticipantListFragment_MembersInjector implements MembersInjector<ParticipantListFragment> {
  private final Provider<ParticipantListPresenter> presenterProvider;

  public ParticipantListFragment_MembersInjector(Provider<ParticipantListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ParticipantListFragment> create(Provider<ParticipantListPresenter> presenterProvider) {
    return new ParticipantListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ParticipantListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on each injection; whether that returns a new presenter or a shared one depends
    // on the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ParticipantListFragment instance,
      Provider<ParticipantListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
