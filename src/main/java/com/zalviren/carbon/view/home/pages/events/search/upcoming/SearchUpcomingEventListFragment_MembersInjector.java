/*
 * Dagger members injector for the upcoming search result page. It writes the provider's
 * SearchEventListPresenter into the fragment's presenter field, which initPresenter then returns.
 */
package com.zalviren.carbon.view.home.pages.events.search.upcoming;

import dagger.MembersInjector;

import com.zalviren.carbon.view.home.pages.events.search.SearchEventListPresenter;

import javax.inject.Provider;

/**
 * Assigns `presenter` from the provider.
 */
public final class SearchUpcomingEventListFragment_MembersInjector implements MembersInjector<SearchUpcomingEventListFragment> {
  /**
   * Asked once per injection; whether the upcoming and past pages get the same presenter depends
   * on the provider's binding.
   */
  private final Provider<SearchEventListPresenter> presenterProvider;

  public SearchUpcomingEventListFragment_MembersInjector(Provider<SearchEventListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchUpcomingEventListFragment> create(
      Provider<SearchEventListPresenter> presenterProvider) {
    return new SearchUpcomingEventListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchUpcomingEventListFragment instance) {
    // A null fragment fails here with a NullPointerException instead of failing at the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is protected and in this package, so it is written directly, without a setter.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only `presenter`, with no null check on the instance.
   */
  public static void injectPresenter(SearchUpcomingEventListFragment instance,
      Provider<SearchEventListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
