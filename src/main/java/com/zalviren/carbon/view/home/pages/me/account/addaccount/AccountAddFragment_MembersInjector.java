/*
 * Supplies AccountAddFragment's presenter: injectMembers checks the fragment and assigns one
 * provider result, and create wraps a provider in a new injector.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `presenter` from the provider.
 */
public final class AccountAddFragment_MembersInjector implements MembersInjector<AccountAddFragment> {
  /**
   * Queried once per injection; the provider decides whether the same presenter comes back each
   * time.
   */
  private final Provider<AccountAddPresenter> presenterProvider;

  public AccountAddFragment_MembersInjector(Provider<AccountAddPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountAddFragment> create(Provider<AccountAddPresenter> presenterProvider) {
    return new AccountAddFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountAddFragment instance) {
    // A null fragment is rejected with an explicit message before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only `presenter`, with no null check on the instance.
   */
  public static void injectPresenter(AccountAddFragment instance, Provider<AccountAddPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
