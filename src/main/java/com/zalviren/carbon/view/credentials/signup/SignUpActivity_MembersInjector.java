/*
 * Fills the sign-up screen's injectable fields from Dagger providers: the open-URI provider
 * declared on the base credentials activity, and the sign-up presenter declared here. create wraps
 * the two providers. injectMembers sets the base field first, then calls get on the presenter
 * provider once per injection.
 */
package com.zalviren.carbon.view.credentials.signup;

import com.zalviren.carbon.view.credentials.BaseCredentialsActivity_MembersInjector;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class SignUpActivity_MembersInjector
    implements MembersInjector<SignUpActivity> {
  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<SignUpPresenter> signUpPresenterProvider;

  public SignUpActivity_MembersInjector(
      Provider<OpenUriProvider> openUriProvider,
      Provider<SignUpPresenter> signUpPresenterProvider) {
    this.openUriProvider = openUriProvider;
    this.signUpPresenterProvider = signUpPresenterProvider;
  }

  public static MembersInjector<SignUpActivity> create(
      Provider<OpenUriProvider> openUriProvider,
      Provider<SignUpPresenter> signUpPresenterProvider) {
    return new SignUpActivity_MembersInjector(openUriProvider, signUpPresenterProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    // A null target fails at once with a NullPointerException, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseCredentialsActivity_MembersInjector.injectOpenUriProvider(
        instance, openUriProvider);
    instance.signUpPresenter = signUpPresenterProvider.get();
  }

  /**
   * Sets only the presenter field and leaves the base-class field alone.
   */
  public static void injectSignUpPresenter(
      SignUpActivity instance, Provider<SignUpPresenter> signUpPresenterProvider) {
    instance.signUpPresenter = signUpPresenterProvider.get();
  }
}
