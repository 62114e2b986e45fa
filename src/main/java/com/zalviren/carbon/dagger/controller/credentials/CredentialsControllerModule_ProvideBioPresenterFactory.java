/*
 * Wraps CredentialsControllerModule.provideBioPresenter as a Dagger Factory. get pulls a session
 * manager and a user interactor from the stored providers and returns a new presenter from the
 * module on every call. create builds the factory from the module and the providers.
 */
package com.zalviren.carbon.dagger.controller.credentials;

import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.bio.BioActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CredentialsControllerModule_ProvideBioPresenterFactory implements Factory<BioActivityPresenter> {
  private final CredentialsControllerModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  public CredentialsControllerModule_ProvideBioPresenterFactory(CredentialsControllerModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public BioActivityPresenter get() {
    // The method is not marked @Nullable, so checkNotNull turns a null result from the module into
    // a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideBioPresenter(sessionManagerProvider.get(), userInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BioActivityPresenter> create(CredentialsControllerModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider) {
    return new CredentialsControllerModule_ProvideBioPresenterFactory(module, sessionManagerProvider, userInteractorProvider);
  }

  /** Proxies {@link CredentialsControllerModule#provideBioPresenter(SessionManager, UserInteractor)}. */
  public static BioActivityPresenter proxyProvideBioPresenter(CredentialsControllerModule instance,
      SessionManager sessionManager, UserInteractor userInteractor) {
    // Lets a caller that already holds the instances, not providers, invoke the module method
    // directly, without the null check that get applies.
    return instance.provideBioPresenter(sessionManager, userInteractor);
  }
}
