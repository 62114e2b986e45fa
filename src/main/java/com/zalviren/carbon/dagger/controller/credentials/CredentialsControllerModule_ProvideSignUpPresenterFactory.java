/*
 * Adapts provideSignUpPresenter on CredentialsControllerModule to Dagger's Factory interface. The
 * factory holds the module and providers for the session manager, user interactor and LinkedIn
 * auth interactor. Each get resolves them in that order and returns the new SignUpPresenterImpl
 * the module builds, so two requests give two presenters that share the scoped interactor within
 * one component.
 */
package com.zalviren.carbon.dagger.controller.credentials;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.credentials.signup.SignUpPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CredentialsControllerModule_ProvideSignUpPresenterFactory implements Factory<SignUpPresenter> {
  private final CredentialsControllerModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider;

  public CredentialsControllerModule_ProvideSignUpPresenterFactory(
      CredentialsControllerModule module, Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.linkedInAuthInteractorProvider = linkedInAuthInteractorProvider;
  }

  @Override
  public SignUpPresenter get() {
    // The providers are evaluated left to right before the module runs, so if one throws, no
    // presenter is built. A null result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSignUpPresenter(sessionManagerProvider.get(), userInteractorProvider.get(), linkedInAuthInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Works just like the constructor and checks none of its arguments.
   */
  public static Factory<SignUpPresenter> create(CredentialsControllerModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider) {
    return new CredentialsControllerModule_ProvideSignUpPresenterFactory(module, sessionManagerProvider, userInteractorProvider, linkedInAuthInteractorProvider);
  }

  /** Proxies {@link CredentialsControllerModule#provideSignUpPresenter(SessionManager, UserInteractor, LinkedInAuthInteractor)}. */
  public static SignUpPresenter proxyProvideSignUpPresenter(CredentialsControllerModule instance,
      SessionManager sessionManager, UserInteractor userInteractor,
      LinkedInAuthInteractor linkedInAuthInteractor) {
    // Calls the module method directly with ready instances and does not apply the null check that
    // get uses.
    return instance.provideSignUpPresenter(sessionManager, userInteractor, linkedInAuthInteractor);
  }
}
