/*
 * Sets a CustomListFragment's presenter field from a Provider of CustomListPresenter. create wraps
 * a provider in an injector, and injectMembers fills a given fragment after rejecting null.
 * injectPresenter does the same assignment statically, without the null check.
 */
package com.zalviren.carbon.view.home.pages.events.customlist;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `presenter` from the provider.
 */
public final class CustomListFragment_MembersInjector implements MembersInjector<CustomListFragment> {
  private final Provider<CustomListPresenter> presenterProvider;

  public CustomListFragment_MembersInjector(Provider<CustomListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomListFragment> create(Provider<CustomListPresenter> presenterProvider) {
    return new CustomListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so the fragment receives whatever instance the provider
    // hands out at injection time.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(CustomListFragment instance, Provider<CustomListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
