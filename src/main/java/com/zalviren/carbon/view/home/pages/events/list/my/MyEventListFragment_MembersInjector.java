/*
 * Dagger members injector for MyEventListFragment: create wraps a presenter provider, and
 * injectMembers rejects a null fragment and then writes provider.get() into the fragment's
 * presenter field.
 */
package com.zalviren.carbon.view.home.pages.events.list.my;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `presenter` from the provider.
 */
public final class MyEventListFragment_MembersInjector implements MembersInjector<MyEventListFragment> {
  private final Provider<MyEventListPresenter> presenterProvider;

  public MyEventListFragment_MembersInjector(Provider<MyEventListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyEventListFragment> create(
      Provider<MyEventListPresenter> presenterProvider) {
    return new MyEventListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyEventListFragment instance) {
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
  public static void injectPresenter(MyEventListFragment instance,
      Provider<MyEventListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
