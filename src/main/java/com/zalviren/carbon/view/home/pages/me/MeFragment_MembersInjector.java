/*
 * Gives MeFragment its presenter; each injection asks the provider once, so whether fragments
 * share a presenter depends on the provider's scope.
 */
package com.zalviren.carbon.view.home.pages.me;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `presenter` from the provider.
 */
public final class MeFragment_MembersInjector implements MembersInjector<MeFragment> {
  private final Provider<MeFragmentPresenter> presenterProvider;

  public MeFragment_MembersInjector(Provider<MeFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MeFragment> create(Provider<MeFragmentPresenter> presenterProvider) {
    return new MeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MeFragment instance) {
    // Fails with a clear message before the provider is asked, so a null fragment never costs a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any presenter already set, so injecting twice replaces it.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only `presenter`, with no null check on the instance.
   */
  public static void injectPresenter(MeFragment instance, Provider<MeFragmentPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
