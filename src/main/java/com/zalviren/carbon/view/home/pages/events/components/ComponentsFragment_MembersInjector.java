/*
 * Sets a ComponentsFragment's presenter field from a Provider of ComponentsPresenter. The instance
 * method throws a NullPointerException for a null fragment before it assigns anything, while the
 * static helper assigns straight away. Each injection calls get() on the provider once, so whether
 * fragments share one presenter depends on how that provider is bound. create() does the same as
 * the constructor.
 */
package com.zalviren.carbon.view.home.pages.events.components;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `presenter` from the provider.
 */
public final class ComponentsFragment_MembersInjector implements MembersInjector<ComponentsFragment> {
  private final Provider<ComponentsPresenter> presenterProvider;

  public ComponentsFragment_MembersInjector(Provider<ComponentsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ComponentsFragment> create(
      Provider<ComponentsPresenter> presenterProvider) {
    return new ComponentsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ComponentsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only `presenter`, with no null check on the instance.
   */
  public static void injectPresenter(ComponentsFragment instance,
      Provider<ComponentsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
