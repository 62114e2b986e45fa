/*
 * Fills IntroActivity's two injected fields from providers. injectMembers sets both fields after a
 * null check, and the static methods each set a single field. Every assignment calls get on its
 * provider, so whether instances are shared depends on the providers passed in.
 */
package com.zalviren.carbon.view.intro;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroActivity_MembersInjector implements MembersInjector<IntroActivity> {
  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<IntroPresenter> presenterProvider;

  public IntroActivity_MembersInjector(
      Provider<OpenUriProvider> openUriProvider,
      Provider<IntroPresenter> presenterProvider) {
    this.openUriProvider = openUriProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IntroActivity> create(
      Provider<OpenUriProvider> openUriProvider,
      Provider<IntroPresenter> presenterProvider) {
    return new IntroActivity_MembersInjector(openUriProvider, presenterProvider);
  }

  @Override
  public void injectMembers(IntroActivity instance) {
    // Fails with an explicit message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.openUriProvider = openUriProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectOpenUriProvider(
      IntroActivity instance, Provider<OpenUriProvider> openUriProvider) {
    instance.openUriProvider = openUriProvider.get();
  }

  public static void injectPresenter(IntroActivity instance, Provider<IntroPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
