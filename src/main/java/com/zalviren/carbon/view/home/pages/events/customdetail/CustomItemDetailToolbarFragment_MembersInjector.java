/*
 * Sets a CustomItemDetailToolbarFragment's presenter field from a Provider of
 * CustomItemDetailPresenter. The instance method throws a NullPointerException for a null fragment
 * before it assigns anything; the static injectPresenter assigns with no such check. Each
 * injection calls get() on the provider once.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `presenter` from the provider.
 */
public final class CustomItemDetailToolbarFragment_MembersInjector implements MembersInjector<CustomItemDetailToolbarFragment> {
  private final Provider<CustomItemDetailPresenter> presenterProvider;

  public CustomItemDetailToolbarFragment_MembersInjector(Provider<CustomItemDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Does the same as calling the constructor.
   */
  public static MembersInjector<CustomItemDetailToolbarFragment> create(Provider<CustomItemDetailPresenter> presenterProvider) {
    return new CustomItemDetailToolbarFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomItemDetailToolbarFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(CustomItemDetailToolbarFragment instance, Provider<CustomItemDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
