/*
 * Gives a PostCreateToolbarFragment its presenter from a Dagger provider, which is kept in a final
 * field and asked again at each injection.
 */
package com.zalviren.carbon.view.home.pages.events.wall.create;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostCreateToolbarFragment_MembersInjector implements MembersInjector<PostCreateToolbarFragment> {
  private final Provider<PostCreateToolbarPresenter> presenterProvider;

  public PostCreateToolbarFragment_MembersInjector(Provider<PostCreateToolbarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same result as the constructor, so callers can take it as a
   * MembersInjector.
   */
  public static MembersInjector<PostCreateToolbarFragment> create(Provider<PostCreateToolbarPresenter> presenterProvider) {
    return new PostCreateToolbarFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PostCreateToolbarFragment instance) {
    // The null check comes before the provider call, so a null fragment never takes a presenter
    // from it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Takes the provider as an argument instead of the field and skips the null check.
   */
  public static void injectPresenter(PostCreateToolbarFragment instance, Provider<PostCreateToolbarPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
