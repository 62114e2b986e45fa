/*
 * Dagger members injector for UpcomingEventListFragment: create wraps a presenter provider, and
 * injectMembers rejects a null fragment and then writes provider.get() into the fragment's
 * presenter field.
 */
package com.zalviren.carbon.view.home.pages.events.list.upcoming;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `presenter` from the provider.
 */
public final class UpcomingEventListFragment_MembersInjector implements MembersInjector<UpcomingEventListFragment> {
  private final Provider<UpcomingEventListPresenter> presenterProvider;

  public UpcomingEventListFragment_MembersInjector(Provider<UpcomingEventListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpcomingEventListFragment> create(
      Provider<UpcomingEventListPresenter> presenterProvider) {
    return new UpcomingEventListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UpcomingEventListFragment instance) {
    // Fails fast on a null fragment, before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so whether repeated injections share one presenter
    // depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only `presenter`, with no null check on the instance.
   */
  public static void injectPresenter(UpcomingEventListFragment instance,
      Provider<UpcomingEventListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
