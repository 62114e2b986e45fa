/*
 * Sets PasswordFragment's presenter field from a provider, calling get() once per injection.
 * injectMembers and the static injectPresenter assign the same field, but only injectMembers
 * rejects a null fragment.
 */
package com.zalviren.carbon.view.credentials.password;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordFragment_MembersInjector implements MembersInjector<PasswordFragment> {
  private final Provider<PasswordFragmentPresenter> presenterProvider;

  public PasswordFragment_MembersInjector(Provider<PasswordFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PasswordFragment> create(
      Provider<PasswordFragmentPresenter> presenterProvider) {
    return new PasswordFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PasswordFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PasswordFragment instance, Provider<PasswordFragmentPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
