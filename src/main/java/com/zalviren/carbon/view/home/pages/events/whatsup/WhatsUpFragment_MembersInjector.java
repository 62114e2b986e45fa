/*
 * Dagger members injector for WhatsUpFragment: injectMembers refuses a null target and then sets
 * the presenter from the provider, and the static method does the same assignment without the
 * check.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `presenter` from the provider.
 */
public final class WhatsUpFragment_MembersInjector implements MembersInjector<WhatsUpFragment> {
  /**
   * Called once per injection; the provider's scope decides whether fragments share one presenter.
   */
  private final Provider<WhatsUpPresenter> presenterProvider;

  public WhatsUpFragment_MembersInjector(Provider<WhatsUpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WhatsUpFragment> create(
      Provider<WhatsUpPresenter> presenterProvider) {
    return new WhatsUpFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WhatsUpFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only `presenter`, with no null check on the instance.
   */
  public static void injectPresenter(WhatsUpFragment instance,
      Provider<WhatsUpPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
