/*
 * Injects AccountUpdateFragment's presenter, the object that later receives updateAccount and
 * removeAccount from the dialogs; each injection takes one value from the provider.
 */
package com.zalviren.carbon.view.home.pages.me.account.updateaccount;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `presenter` from the provider.
 */
public final class AccountUpdateFragment_MembersInjector implements MembersInjector<AccountUpdateFragment> {
  /**
   * The provider is stored rather than its value, so nothing is created until injection.
   */
  private final Provider<AccountUpdatePresenter> presenterProvider;

  public AccountUpdateFragment_MembersInjector(Provider<AccountUpdatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountUpdateFragment> create(Provider<AccountUpdatePresenter> presenterProvider) {
    return new AccountUpdateFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountUpdateFragment instance) {
    // A null fragment fails here with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only `presenter`, with no null check on the instance.
   */
  public static void injectPresenter(AccountUpdateFragment instance, Provider<AccountUpdatePresenter> presenterProvider) {
    // Like injectMembers without the check; a null instance fails on the field write instead.
    instance.presenter = presenterProvider.get();
  }
}
