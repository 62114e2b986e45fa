/*
 * Dagger members injector for SearchFragment. It holds a presenter provider and writes what the
 * provider yields into the fragment's presenter field.
 */
package com.zalviren.carbon.view.home.pages.events.search;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `presenter` from the provider.
 */
public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  /**
   * Asked once per injection; whether each call gives a new presenter depends on the provider's
   * binding.
   */
  private final Provider<SearchFragmentPresenter> presenterProvider;

  public SearchFragment_MembersInjector(Provider<SearchFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<SearchFragmentPresenter> presenterProvider) {
    return new SearchFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // A null fragment fails here with a NullPointerException instead of failing at the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, so presenter must stay reachable from this package.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only `presenter`, with no null check on the instance.
   */
  public static void injectPresenter(SearchFragment instance,
      Provider<SearchFragmentPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
