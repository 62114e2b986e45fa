/*
 * Dagger members injector for EventOverviewFragment: create wraps a presenter provider, and
 * injectMembers rejects a null fragment and then writes provider.get() into the fragment's
 * presenter field.
 */
package com.zalviren.carbon.view.home.pages.events.overview;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `presenter` from the provider.
 */
public final class EventOverviewFragment_MembersInjector implements MembersInjector<EventOverviewFragment> {
  private final Provider<EventOverviewPresenter> presenterProvider;

  public EventOverviewFragment_MembersInjector(Provider<EventOverviewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EventOverviewFragment> create(
      Provider<EventOverviewPresenter> presenterProvider) {
    return new EventOverviewFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EventOverviewFragment instance) {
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
  public static void injectPresenter(EventOverviewFragment instance,
      Provider<EventOverviewPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
