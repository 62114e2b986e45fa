/*
 * Supplies the SplashActivityPresenter by feeding AppModule.provideSplashScreenPresenter a
 * SessionManager plus user, event and connection interactors, each drawn from its own provider.
 * The module and the four providers are set once through the constructor or create. get() resolves
 * all four providers on every call, makes one module call and keeps nothing between calls. It
 * refuses a null presenter via Preconditions.checkNotNull, while the static proxy forwards
 * already-resolved arguments without that check.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.splash.SplashActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSplashScreenPresenterFactory
    implements Factory<SplashActivityPresenter> {
  private final AppModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  public AppModule_ProvideSplashScreenPresenterFactory(
      AppModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.eventInteractorProvider = eventInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
  }

  @Override
  public SplashActivityPresenter get() {
    // Providers are asked in parameter order: session manager, then the user, event and connection
    // interactors; if one throws, the later ones are not asked and the module is not called.
    return Preconditions.checkNotNull(
        module.provideSplashScreenPresenter(
            sessionManagerProvider.get(),
            userInteractorProvider.get(),
            eventInteractorProvider.get(),
            connectionInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashActivityPresenter> create(
      AppModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider) {
    // Passes its arguments through unchanged; the interactor providers differ only by type
    // parameter, so swapping two of them fails to compile rather than misrouting a dependency.
    return new AppModule_ProvideSplashScreenPresenterFactory(
        module,
        sessionManagerProvider,
        userInteractorProvider,
        eventInteractorProvider,
        connectionInteractorProvider);
  }

  /**
   * Proxies {@link AppModule#provideSplashScreenPresenter(SessionManager, UserInteractor, EventInteractor, ConnectionInteractor)}.
   */
  public static SplashActivityPresenter proxyProvideSplashScreenPresenter(
      AppModule module,
      SessionManager sessionManager,
      UserInteractor userInteractor,
      EventInteractor eventInteractor,
      ConnectionInteractor connectionInteractor) {
    // Forwards the four given values in the same order to the module and returns its result, null
    // included.
    return module.provideSplashScreenPresenter(
        sessionManager, userInteractor, eventInteractor, connectionInteractor);
  }
}
