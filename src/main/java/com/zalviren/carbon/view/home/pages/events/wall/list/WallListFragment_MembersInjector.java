/*
 * Dagger members injector for WallListFragment: the instance method checks its target and then
 * sets the fragment's one injected field from a fresh provider call, while the static method does
 * the same assignment directly.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `eventInteractor` from the provider.
 */
public final class WallListFragment_MembersInjector implements MembersInjector<WallListFragment> {
  /**
   * Supplies the interactor; get() is called on each injection, so whether fragments share one
   * instance depends on the provider's scope.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  public WallListFragment_MembersInjector(Provider<EventInteractor> eventInteractorProvider) {
    this.eventInteractorProvider = eventInteractorProvider;
  }

  public static MembersInjector<WallListFragment> create(Provider<EventInteractor> eventInteractorProvider) {
    return new WallListFragment_MembersInjector(eventInteractorProvider);
  }

  @Override
  public void injectMembers(WallListFragment instance) {
    // Null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventInteractor = eventInteractorProvider.get();
  }

  /**
   * Sets only `eventInteractor`, with no null check on the instance.
   */
  public static void injectEventInteractor(WallListFragment instance, Provider<EventInteractor> eventInteractorProvider) {
    // Both paths end in this same direct field assignment, so the fragment's field has to stay
    // reachable from this package.
    instance.eventInteractor = eventInteractorProvider.get();
  }
}
