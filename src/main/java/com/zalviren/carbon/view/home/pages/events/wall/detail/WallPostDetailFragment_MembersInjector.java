/*
 * Fills a WallPostDetailFragment's presenter field from a Dagger provider, held in a final field
 * and read once per injection, through injectMembers or the static injectPresenter.
 */
package com.zalviren.carbon.view.home.pages.events.wall.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WallPostDetailFragment_MembersInjector implements MembersInjector<WallPostDetailFragment> {
  private final Provider<WallPostDetailPresenter> presenterProvider;

  public WallPostDetailFragment_MembersInjector(Provider<WallPostDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WallPostDetailFragment> create(Provider<WallPostDetailPresenter> presenterProvider) {
    return new WallPostDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WallPostDetailFragment instance) {
    // A null fragment is refused with a NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form that uses the provider passed in, not the field, and does no null check.
   */
  public static void injectPresenter(WallPostDetailFragment instance, Provider<WallPostDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
