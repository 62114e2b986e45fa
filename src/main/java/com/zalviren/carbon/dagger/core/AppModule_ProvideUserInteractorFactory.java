/*
 * Supplies a UserInteractor from AppModule.provideUserInteractor, which receives a SessionManager,
 * a RealmInteractor, a Single of CarbonNetworkManager and a RealTimeManager, each fetched from a
 * provider fixed at construction. Every get() fetches all four afresh, makes one module call and
 * holds on to no result. Preconditions.checkNotNull turns a null return into a
 * NullPointerException with the stated message. proxyProvideUserInteractor is the unchecked path:
 * callers pass resolved values and get the module's result back as is.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

public final class AppModule_ProvideUserInteractorFactory implements Factory<UserInteractor> {
  private final AppModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RealmInteractor> realmInteractorProvider;

  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<RealTimeManager> realTimeManagerProvider;

  public AppModule_ProvideUserInteractorFactory(
      AppModule module,
      Provider<SessionManager> sessionManagerProvider,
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
    // Left-to-right evaluation fixes the provider order to session, Realm, network Single,
    // realtime; the Single is passed on without being subscribed to.
    return Preconditions.checkNotNull(
        module.provideUserInteractor(
            sessionManagerProvider.get(),
            realmInteractorProvider.get(),
            carbonNetworkManagerSingleProvider.get(),
            realTimeManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInteractor> create(
      AppModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    // Only forwards to the constructor and adds no validation, so null providers are accepted and
    // fail later on get().
    return new AppModule_ProvideUserInteractorFactory(
        module,
        sessionManagerProvider,
        realmInteractorProvider,
        carbonNetworkManagerSingleProvider,
        realTimeManagerProvider);
  }

  /**
   * Proxies {@link AppModule#provideUserInteractor(SessionManager, RealmInteractor, Single, RealTimeManager)}.
   */
  public static UserInteractor proxyProvideUserInteractor(
      AppModule module,
      SessionManager sessionManager,
      RealmInteractor realmInteractor,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle,
      RealTimeManager realtimeManager) {
    // No null check on this path, so a caller using it directly must handle a null from the module
    // itself.
    return module.provideUserInteractor(
        sessionManager, realmInteractor, carbonNetworkManagerSingle, realtimeManager);
  }
}
