/*
 * Dagger members injector for the past search result page. It writes the provider's
 * SearchEventListPresenter into the fragment's presenter field, which initPresenter then returns.
 */
package com.zalviren.carbon.view.home.pages.events.search.past;

import dagger.MembersInjector;

import com.zalviren.carbon.view.home.pages.events.search.SearchEventListPresenter;

import javax.inject.Provider;

/**
 * Assigns `presenter` from the provider.
 */
public final class SearchPastEventListFragment_MembersInjector implements MembersInjector<SearchPastEventListFragment> {
  /**
   * Asked once per injection; whether the past and upcoming pages get the same presenter depends
   * on the provider's binding.
   */
  private final Provider<SearchEventListPresenter> presenterProvider;

  public SearchPastEventListFragment_MembersInjector(Provider<SearchEventListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchPastEventListFragment> create(
      Provider<SearchEventListPresenter> presenterProvider) {
    return new SearchPastEventListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchPastEventListFragment instance) {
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
  public static void injectPresenter(SearchPastEventListFragment instance,
      Provider<SearchEventListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
