/*
 * Gives SplashScreenActivity its presenter: the injector keeps one Provider and asks it once on
 * each injectMembers or injectPresenter call, writing the result straight into the activity's
 * presenter field, which this package must be able to reach.
 */
package com.zalviren.carbon.view.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns SplashScreenActivity's presenter from the provider.
 */
public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<SplashActivityPresenter> presenterProvider;

  public SplashScreenActivity_MembersInjector(Provider<SplashActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<SplashActivityPresenter> presenterProvider) {
    return new SplashScreenActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // A null instance is rejected before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Does the same assignment for a given activity and provider without building an injector
   * object.
   */
  public static void injectPresenter(SplashScreenActivity instance,
      Provider<SplashActivityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
