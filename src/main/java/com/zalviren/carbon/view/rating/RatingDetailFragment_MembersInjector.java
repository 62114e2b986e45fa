/*
 * Holds a Provider for RatingDetailFragmentPresenter. On each injectMembers call it writes the
 * value of that provider's get() into the fragment's protected presenter field, which
 * RatingDetailFragment returns from initPresenter. The static create method only wraps the
 * constructor.
 */
package com.zalviren.carbon.view.rating;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `presenter` from the provider.
 */
public final class RatingDetailFragment_MembersInjector implements MembersInjector<RatingDetailFragment> {
  private final Provider<RatingDetailFragmentPresenter> presenterProvider;

  public RatingDetailFragment_MembersInjector(Provider<RatingDetailFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RatingDetailFragment> create(
      Provider<RatingDetailFragmentPresenter> presenterProvider) {
    return new RatingDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RatingDetailFragment instance) {
    // A null fragment fails at once with a NullPointerException carrying this message, before the
    // provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only `presenter`, with no null check on the instance.
   */
  public static void injectPresenter(RatingDetailFragment instance,
      Provider<RatingDetailFragmentPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
