/*
 * Fills FeaturedEventListFragment's presenter field from a Provider. Each injection calls get
 * once, so whether fragments share a presenter depends on the provider behind it.
 */
package com.zalviren.carbon.view.home.pages.events.list.featured;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `presenter` from the provider.
 */
public final class FeaturedEventListFragment_MembersInjector implements MembersInjector<FeaturedEventListFragment> {
  private final Provider<FeaturedEventListPresenter> presenterProvider;

  public FeaturedEventListFragment_MembersInjector(Provider<FeaturedEventListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeaturedEventListFragment> create(
      Provider<FeaturedEventListPresenter> presenterProvider) {
    return new FeaturedEventListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeaturedEventListFragment instance) {
    // Rejects a null fragment with an explicit message before reading the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only `presenter`, with no null check on the instance.
   */
  public static void injectPresenter(FeaturedEventListFragment instance,
      Provider<FeaturedEventListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
