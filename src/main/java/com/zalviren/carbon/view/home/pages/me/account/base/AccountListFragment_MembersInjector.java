/*
 * Fills AccountListFragment's presenter field with one value from the provider per call;
 * injectMembers first guards against a null fragment.
 */
package com.zalviren.carbon.view.home.pages.me.account.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `presenter` from the provider.
 */
public final class AccountListFragment_MembersInjector implements MembersInjector<AccountListFragment> {
  /**
   * Final and set once in the constructor; create is a shorthand for calling it.
   */
  private final Provider<AccountListPresenter> presenterProvider;

  public AccountListFragment_MembersInjector(Provider<AccountListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Each call returns a fresh injector around the same provider.
   */
  public static MembersInjector<AccountListFragment> create(Provider<AccountListPresenter> presenterProvider) {
    return new AccountListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Replaces whatever presenter the fragment held before.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only `presenter`, with no null check on the instance.
   */
  public static void injectPresenter(AccountListFragment instance, Provider<AccountListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
