/*
 * Dagger members injector for ProposeMeetingFragment. It sets the fragment's presenter field from
 * the provider held since construction, taking a new get() on each injection. injectMembers
 * refuses a null fragment before touching it, while the static helper writes the field with no
 * such check.
 */
package com.zalviren.carbon.view.home.pages.chat.meeting;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `presenter` from the provider.
 */
public final class ProposeMeetingFragment_MembersInjector implements MembersInjector<ProposeMeetingFragment> {
  private final Provider<ProposeMeetingPresenter> presenterProvider;

  /**
   * Holds the provider and does nothing else; injection happens later, once per injectMembers
   * call.
   */
  public ProposeMeetingFragment_MembersInjector(Provider<ProposeMeetingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProposeMeetingFragment> create(
      Provider<ProposeMeetingPresenter> presenterProvider) {
    return new ProposeMeetingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProposeMeetingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ProposeMeetingFragment instance,
      Provider<ProposeMeetingPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
