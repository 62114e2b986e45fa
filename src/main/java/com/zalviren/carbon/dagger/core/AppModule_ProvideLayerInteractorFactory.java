/*
 * Supplies a LayerInteractor by combining a Single of CarbonNetworkManager and a LayerClient, each
 * drawn from its provider, through AppModule.provideLayerInteractor. The network manager arrives
 * as an RxJava Single, and this class passes the Single itself along without subscribing to it or
 * waiting for a value. get() enforces a non-null result; the static proxy forwards supplied
 * arguments without that check.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.layer.LayerInteractor;
import com.layer.sdk.LayerClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

public final class AppModule_ProvideLayerInteractorFactory implements Factory<LayerInteractor> {
  private final AppModule module;

  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<LayerClient> layerClientProvider;

  public AppModule_ProvideLayerInteractorFactory(
      AppModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<LayerClient> layerClientProvider) {
    this.module = module;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.layerClientProvider = layerClientProvider;
  }

  @Override
  public LayerInteractor get() {
    // The Single provider is queried before the LayerClient provider because of Java's
    // left-to-right argument order.
    return Preconditions.checkNotNull(
        module.provideLayerInteractor(
            carbonNetworkManagerSingleProvider.get(), layerClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LayerInteractor> create(
      AppModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<LayerClient> layerClientProvider) {
    return new AppModule_ProvideLayerInteractorFactory(
        module, carbonNetworkManagerSingleProvider, layerClientProvider);
  }

  /**
   * Proxies {@link AppModule#provideLayerInteractor(Single, LayerClient)}.
   */
  public static LayerInteractor proxyProvideLayerInteractor(
      AppModule module,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle,
      LayerClient layerClient) {
    // Returns the module's value directly, so a null can reach the caller here.
    return module.provideLayerInteractor(carbonNetworkManagerSingle, layerClient);
  }
}
