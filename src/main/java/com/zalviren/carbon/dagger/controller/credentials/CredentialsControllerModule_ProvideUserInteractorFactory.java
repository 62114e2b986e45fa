/*
 * Exposes provideUserInteractor as a Dagger Factory that builds the interactor on demand from four
 * providers: a session manager, a Realm interactor, a Single of the network manager and a
 * real-time manager. get resolves them in that order and returns what the module builds, rejecting
 * null. The factory does not cache anything itself; reuse of one interactor per component comes
 * from the scope on the module method, which Dagger applies around this factory.
 */
package com.zalviren.carbon.dagger.controller.credentials;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

public final class CredentialsControllerModule_ProvideUserInteractorFactory implements Factory<UserInteractor> {
  private final CredentialsControllerModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RealmInteractor> realmInteractorProvider;

  /**
   * Supplies the Single itself, not a resolved manager. The module maps it to the user service
   * lazily, so get does not wait on the network manager.
   */
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<RealTimeManager> realTimeManagerProvider;

  public CredentialsControllerModule_ProvideUserInteractorFactory(
      CredentialsControllerModule module, Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.realmInteractorProvider = realmInteractorProvider;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.realTimeManagerProvider = realTimeManagerProvider;
  }

  @Override
  public UserInteractor get() {
    // Each call builds a new UserInteractorImpl and a new mapped Single. A null from the module
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideUserInteractor(sessionManagerProvider.get(), realmInteractorProvider.get(), carbonNetworkManagerSingleProvider.get(), realTimeManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInteractor> create(CredentialsControllerModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    return new CredentialsControllerModule_ProvideUserInteractorFactory(module, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider, realTimeManagerProvider);
  }

  /** Proxies {@link CredentialsControllerModule#provideUserInteractor(SessionManager, RealmInteractor, Single, RealTimeManager)}. */
  public static UserInteractor proxyProvideUserInteractor(CredentialsControllerModule instance,
      SessionManager sessionManager, RealmInteractor realmInteractor,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle,
      RealTimeManager realTimeManager) {
    // Bypasses the providers and the null check. The caller passes resolved values, with the
    // network Single passed as is and mapped by the module.
    return instance.provideUserInteractor(sessionManager, realmInteractor, carbonNetworkManagerSingle, realTimeManager);
  }
}
