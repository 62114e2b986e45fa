/*
 * Dagger members injector for PastEventListFragment: create wraps a presenter provider, and
 * injectMembers rejects a null fragment and then writes provider.get() into the fragment's
 * presenter field.
 */
package com.zalviren.carbon.view.home.pages.events.list.past;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `presenter` from the provider.
 */
public final class PastEventListFragment_MembersInjector implements MembersInjector<PastEventListFragment> {
  private final Provider<PastEventListPresenter> presenterProvider;

  public PastEventListFragment_MembersInjector(Provider<PastEventListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PastEventListFragment> create(
      Provider<PastEventListPresenter> presenterProvider) {
    return new PastEventListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PastEventListFragment instance) {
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
  public static void injectPresenter(PastEventListFragment instance,
      Provider<PastEventListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
