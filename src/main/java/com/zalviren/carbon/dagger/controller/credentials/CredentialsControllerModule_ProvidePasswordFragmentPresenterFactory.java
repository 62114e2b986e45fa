/*
 * Turns providePasswordFragmentPresenter into a Dagger Factory. get takes a user interactor from
 * the stored provider and returns the new PasswordFragmentPresenterImpl that the module builds
 * from it, on every call.
 */
package com.zalviren.carbon.dagger.controller.credentials;

import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.credentials.password.PasswordFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CredentialsControllerModule_ProvidePasswordFragmentPresenterFactory implements Factory<PasswordFragmentPresenter> {
  private final CredentialsControllerModule module;

  private final Provider<UserInteractor> userInteractorProvider;

  public CredentialsControllerModule_ProvidePasswordFragmentPresenterFactory(
      CredentialsControllerModule module, Provider<UserInteractor> userInteractorProvider) {
    this.module = module;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public PasswordFragmentPresenter get() {
    // This is the only presenter factory here with a single dependency. A null from the module is
    // rejected with a NullPointerException.
    return Preconditions.checkNotNull(module.providePasswordFragmentPresenter(userInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PasswordFragmentPresenter> create(CredentialsControllerModule module,
      Provider<UserInteractor> userInteractorProvider) {
    // Stores the module and provider as given, with no null checks.
    return new CredentialsControllerModule_ProvidePasswordFragmentPresenterFactory(module, userInteractorProvider);
  }

  /** Proxies {@link CredentialsControllerModule#providePasswordFragmentPresenter(UserInteractor)}. */
  public static PasswordFragmentPresenter proxyProvidePasswordFragmentPresenter(
      CredentialsControllerModule instance, UserInteractor userInteractor) {
    // Calls the module with an interactor already in hand and returns the result unchecked.
    return instance.providePasswordFragmentPresenter(userInteractor);
  }
}
