/*
 * Fills the fragment's presenter field from a Provider, asking the provider for a presenter on
 * every injection.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `presenter` from the provider.
 */
public final class GlobalSearchToolbarFragment_MembersInjector implements MembersInjector<GlobalSearchToolbarFragment> {
  private final Provider<GlobalSearchToolbarPresenter> presenterProvider;

  public GlobalSearchToolbarFragment_MembersInjector(Provider<GlobalSearchToolbarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GlobalSearchToolbarFragment> create(
      Provider<GlobalSearchToolbarPresenter> presenterProvider) {
    return new GlobalSearchToolbarFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GlobalSearchToolbarFragment instance) {
    // A null instance fails at once, before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is protected and this class is in the fragment's package, so it can assign the
    // field directly.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only `presenter`, with no null check on the instance.
   */
  public static void injectPresenter(GlobalSearchToolbarFragment instance,
      Provider<GlobalSearchToolbarPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
