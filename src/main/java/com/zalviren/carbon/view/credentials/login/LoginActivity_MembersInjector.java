/*
 * Fills LoginActivity's injected fields from two providers. The OpenUriProvider field declared in
 * the base credentials activity is set through the base injector, and loginPresenter is set
 * directly. Each provider's get() is called once per injection, so every activity receives
 * whatever instance its provider returns at that moment.
 */
package com.zalviren.carbon.view.credentials.login;

import com.zalviren.carbon.view.credentials.BaseCredentialsActivity_MembersInjector;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<LoginPresenter> loginPresenterProvider;

  public LoginActivity_MembersInjector(Provider<OpenUriProvider> openUriProvider,
      Provider<LoginPresenter> loginPresenterProvider) {
    this.openUriProvider = openUriProvider;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<OpenUriProvider> openUriProvider,
      Provider<LoginPresenter> loginPresenterProvider) {
    return new LoginActivity_MembersInjector(openUriProvider, loginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null instance fails with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class member is handed to the base injector, so that field is set by the same
    // routine used for other credentials activities.
    BaseCredentialsActivity_MembersInjector.injectOpenUriProvider(instance, openUriProvider);
    instance.loginPresenter = loginPresenterProvider.get();
  }

  /**
   * Sets only loginPresenter, with no null check and without touching the base-class field.
   */
  public static void injectLoginPresenter(
      LoginActivity instance, Provider<LoginPresenter> loginPresenterProvider) {
    instance.loginPresenter = loginPresenterProvider.get();
  }
}
