/*
 * Adapts AppModule's connection-interactor method to a Dagger Factory. Its two inputs come from
 * providers held as fields, so each get() resolves them at call time and passes both to the
 * module, which builds the interactor. create() is how a component wires the factory; the static
 * proxy takes inputs that are already resolved and skips the null check.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * Builds a ConnectionInteractor from the network manager Single and the realtime manager on each get().
 */
public final class AppModule_ProvideConnectionInteractorFactory implements Factory<ConnectionInteractor> {
  private final AppModule module;

  /**
   * Provides the Single wrapper rather than the manager itself; get() hands that Single to the
   * module unchanged.
   */
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<RealTimeManager> realTimeManagerProvider;

  public AppModule_ProvideConnectionInteractorFactory(AppModule module, Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider, Provider<RealTimeManager> realTimeManagerProvider) {
    this.module = module;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.realTimeManagerProvider = realTimeManagerProvider;
  }

  @Override
  public ConnectionInteractor get() {
    // Both providers are queried on every call, in argument order; whether they return shared or
    // fresh objects depends on how the component scoped them. A null interactor throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideConnectionInteractor(carbonNetworkManagerSingleProvider.get(), realTimeManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectionInteractor> create(AppModule module, Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider, Provider<RealTimeManager> realTimeManagerProvider) {
    return new AppModule_ProvideConnectionInteractorFactory(module, carbonNetworkManagerSingleProvider, realTimeManagerProvider);
  }

  /** Proxies {@link AppModule#provideConnectionInteractor(Single, RealTimeManager)}. */
  public static ConnectionInteractor proxyProvideConnectionInteractor(AppModule instance, Single<CarbonNetworkManager> carbonNetworkManagerSingle, RealTimeManager realTimeManager) {
    return instance.provideConnectionInteractor(carbonNetworkManagerSingle, realTimeManager);
  }
}
