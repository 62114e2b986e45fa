/*
 * Adapts provideInfoPresenter on CredentialsControllerModule to Dagger's Factory interface. The
 * factory keeps the module and three providers. Each get asks them for a session manager, a user
 * interactor and a LinkedIn auth interactor, in that order, and hands them to the module, which
 * builds a new InfoActivityPresenterImpl each time.
 */
package com.zalviren.carbon.dagger.controller.credentials;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.info.InfoActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CredentialsControllerModule_ProvideInfoPresenterFactory implements Factory<InfoActivityPresenter> {
  private final CredentialsControllerModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider;

  public CredentialsControllerModule_ProvideInfoPresenterFactory(
      CredentialsControllerModule module, Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.linkedInAuthInteractorProvider = linkedInAuthInteractorProvider;
  }

  @Override
  public InfoActivityPresenter get() {
    // Repeated calls give a fresh presenter each time, but within one component they share the
    // same scoped interactor. A null result is rejected with the given message.
    return Preconditions.checkNotNull(module.provideInfoPresenter(sessionManagerProvider.get(), userInteractorProvider.get(), linkedInAuthInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the arguments are stored as given, with no null checks.
   */
  public static Factory<InfoActivityPresenter> create(CredentialsControllerModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider) {
    return new CredentialsControllerModule_ProvideInfoPresenterFactory(module, sessionManagerProvider, userInteractorProvider, linkedInAuthInteractorProvider);
  }

  /** Proxies {@link CredentialsControllerModule#provideInfoPresenter(SessionManager, UserInteractor, LinkedInAuthInteractor)}. */
  public static InfoActivityPresenter proxyProvideInfoPresenter(
      CredentialsControllerModule instance, SessionManager sessionManager,
      UserInteractor userInteractor, LinkedInAuthInteractor linkedInAuthInteractor) {
    // Calls the module directly with ready values and returns its result without the null check
    // that get performs.
    return instance.provideInfoPresenter(sessionManager, userInteractor, linkedInAuthInteractor);
  }
}
