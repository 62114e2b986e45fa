/*
 * Supplies a LayerClient built by AppModule.provideLayerClient from the CarbonApp that the
 * provider returns; get() rejects a null result, while the static proxy takes a CarbonApp directly
 * and returns the module's value unchecked.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.core.CarbonApp;
import com.layer.sdk.LayerClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLayerClientFactory implements Factory<LayerClient> {
  private final AppModule module;

  private final Provider<CarbonApp> carbonAppProvider;

  public AppModule_ProvideLayerClientFactory(
      AppModule module, Provider<CarbonApp> carbonAppProvider) {
    this.module = module;
    this.carbonAppProvider = carbonAppProvider;
  }

  @Override
  public LayerClient get() {
    // Each get() makes a new module call; nothing here keeps one LayerClient across calls.
    return Preconditions.checkNotNull(
        module.provideLayerClient(carbonAppProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LayerClient> create(
      AppModule module, Provider<CarbonApp> carbonAppProvider) {
    return new AppModule_ProvideLayerClientFactory(module, carbonAppProvider);
  }

  /** Proxies {@link AppModule#provideLayerClient(CarbonApp)}. */
  public static LayerClient proxyProvideLayerClient(AppModule module, CarbonApp carbonApp) {
    return module.provideLayerClient(carbonApp);
  }
}
