/*
 * Supplies an EventInteractor by passing four dependencies, each fetched from its own provider, to
 * AppModule.provideEventInteractor. The module and providers are fixed at construction, either
 * directly or through create; each later get() resolves all four arguments anew and calls the
 * module once, without keeping the result. Preconditions.checkNotNull turns a null from the module
 * into a NullPointerException. The static proxy skips both the providers and the null check and
 * forwards given values straight to the module.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

public final class AppModule_ProvideEventInteractorFactory implements Factory<EventInteractor> {
  private final AppModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RealmInteractor> realmInteractorProvider;

  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<RealTimeManager> realTimeManagerProvider;

  public AppModule_ProvideEventInteractorFactory(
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
  public EventInteractor get() {
    // Arguments are evaluated left to right, so the providers are queried in the order session
    // manager, Realm interactor, network manager Single, realtime manager; an exception from any
    // of them stops the call before the module runs.
    return Preconditions.checkNotNull(
        module.provideEventInteractor(
            sessionManagerProvider.get(),
            realmInteractorProvider.get(),
            carbonNetworkManagerSingleProvider.get(),
            realTimeManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventInteractor> create(
      AppModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    return new AppModule_ProvideEventInteractorFactory(
        module,
        sessionManagerProvider,
        realmInteractorProvider,
        carbonNetworkManagerSingleProvider,
        realTimeManagerProvider);
  }

  /**
   * Proxies {@link AppModule#provideEventInteractor(SessionManager, RealmInteractor, Single, RealTimeManager)}.
   */
  public static EventInteractor proxyProvideEventInteractor(
      AppModule module,
      SessionManager sessionManager,
      RealmInteractor realmInteractor,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle,
      RealTimeManager realtimeManager) {
    // Unlike get(), a null from the module is returned as is to the caller.
    return module.provideEventInteractor(
        sessionManager, realmInteractor, carbonNetworkManagerSingle, realtimeManager);
  }
}
