/*
 * Holds one Provider per injected field and, on each injectMembers call, asks both providers again
 * before writing the activity's presenter and openUriProvider fields. A single injector can
 * therefore serve any number of activities, each getting whatever the providers hand out at that
 * moment.
 */
package com.zalviren.carbon.view.home;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns HomeActivity's presenter and OpenUriProvider from their providers.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<HomeActivityPresenter> presenterProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  public HomeActivity_MembersInjector(
      Provider<HomeActivityPresenter> presenterProvider,
      Provider<OpenUriProvider> openUriProvider) {
    this.presenterProvider = presenterProvider;
    this.openUriProvider = openUriProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<HomeActivityPresenter> presenterProvider,
      Provider<OpenUriProvider> openUriProvider) {
    return new HomeActivity_MembersInjector(presenterProvider, openUriProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The null check runs first, so a null activity fails before either provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.openUriProvider = openUriProvider.get();
  }

  /**
   * The static helpers set one field each and call get() on every call; they skip the null check,
   * so a null activity throws at the assignment instead.
   */
  public static void injectPresenter(
      HomeActivity instance, Provider<HomeActivityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectOpenUriProvider(
      HomeActivity instance, Provider<OpenUriProvider> openUriProvider) {
    instance.openUriProvider = openUriProvider.get();
  }
}
