/*
 * Adapts provideLoginPresenter on CredentialsControllerModule to Dagger's Factory interface. The
 * module and providers for the session manager, user interactor and LinkedIn auth interactor are
 * fixed at construction. Each get resolves those three, in that order, and returns the new
 * LoginPresenterImpl the module builds from them.
 */
package com.zalviren.carbon.dagger.controller.credentials;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.credentials.login.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CredentialsControllerModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter> {
  private final CredentialsControllerModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider;

  public CredentialsControllerModule_ProvideLoginPresenterFactory(
      CredentialsControllerModule module, Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.linkedInAuthInteractorProvider = linkedInAuthInteractorProvider;
  }

  @Override
  public LoginPresenter get() {
    // A presenter is built on every call, so callers that need one shared instance must keep it
    // themselves. A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideLoginPresenter(sessionManagerProvider.get(), userInteractorProvider.get(), linkedInAuthInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; nothing is validated, so a null provider fails only when get
   * first uses it.
   */
  public static Factory<LoginPresenter> create(CredentialsControllerModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider) {
    return new CredentialsControllerModule_ProvideLoginPresenterFactory(module, sessionManagerProvider, userInteractorProvider, linkedInAuthInteractorProvider);
  }

  /** Proxies {@link CredentialsControllerModule#provideLoginPresenter(SessionManager, UserInteractor, LinkedInAuthInteractor)}. */
  public static LoginPresenter proxyProvideLoginPresenter(CredentialsControllerModule instance,
      SessionManager sessionManager, UserInteractor userInteractor,
      LinkedInAuthInteractor linkedInAuthInteractor) {
    // Skips the providers and the null check, passing ready instances straight to the module
    // method.
    return instance.provideLoginPresenter(sessionManager, userInteractor, linkedInAuthInteractor);
  }
}
