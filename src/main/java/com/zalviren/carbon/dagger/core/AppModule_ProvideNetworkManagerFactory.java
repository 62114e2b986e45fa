/*
 * Exposes AppModule's network-manager method as a Dagger Factory that depends on CarbonApp. Each
 * get() resolves the application through its provider and lets the module produce the
 * Single<CarbonNetworkManager> from it. AppModule_ProvideConnectionInteractorFactory takes a
 * provider of this same type.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * Supplies the app's network manager Single, taken from CarbonApp.
 */
public final class AppModule_ProvideNetworkManagerFactory implements Factory<Single<CarbonNetworkManager>> {
  private final AppModule module;

  private final Provider<CarbonApp> carbonAppProvider;

  public AppModule_ProvideNetworkManagerFactory(AppModule module, Provider<CarbonApp> carbonAppProvider) {
    this.module = module;
    this.carbonAppProvider = carbonAppProvider;
  }

  @Override
  public Single<CarbonNetworkManager> get() {
    // The CarbonApp is resolved before the module runs; a null Single throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.provideNetworkManager(carbonAppProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Single<CarbonNetworkManager>> create(AppModule module, Provider<CarbonApp> carbonAppProvider) {
    return new AppModule_ProvideNetworkManagerFactory(module, carbonAppProvider);
  }

  /** Proxies {@link AppModule#provideNetworkManager(CarbonApp)}. */
  public static Single<CarbonNetworkManager> proxyProvideNetworkManager(AppModule instance, CarbonApp carbonApp) {
    return instance.provideNetworkManager(carbonApp);
  }
}
