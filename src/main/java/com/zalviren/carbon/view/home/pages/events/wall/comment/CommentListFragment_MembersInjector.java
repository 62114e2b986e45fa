/*
 * Sets the presenter field of a CommentListFragment from a Dagger provider: the constructor or
 * create keeps the provider, and injectMembers or the static injectPresenter asks it for a
 * presenter on each call.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentListFragment_MembersInjector implements MembersInjector<CommentListFragment> {
  private final Provider<CommentListPresenter> presenterProvider;

  public CommentListFragment_MembersInjector(Provider<CommentListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommentListFragment> create(Provider<CommentListPresenter> presenterProvider) {
    return new CommentListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommentListFragment instance) {
    // A null fragment fails at once with a NullPointerException, before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Same assignment as injectMembers, but with no null check, so a null fragment throws when its
   * field is set.
   */
  public static void injectPresenter(CommentListFragment instance, Provider<CommentListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
