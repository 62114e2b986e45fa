package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * Keeps no instance, so each get() calls the module again with fresh provider values.
 */
public final class CustomItemDetailModule_ProvideItemInteractorFactory implements Factory<ItemInteractor> {
  private final CustomItemDetailModule module;

  private final Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider;

  public CustomItemDetailModule_ProvideItemInteractorFactory(
      CustomItemDetailModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider) {
    this.module = module;
    this.networkManagerSingleProvider = networkManagerSingleProvider;
  }

  @Override
  public ItemInteractor get() {
    return Preconditions.checkNotNull(
        module.provideItemInteractor(networkManagerSingleProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemInteractor> create(
      CustomItemDetailModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider) {
    return new CustomItemDetailModule_ProvideItemInteractorFactory(module, networkManagerSingleProvider);
  }

  /**
   * Calls the module with values already resolved; the result is returned unchecked.
   */
  public static ItemInteractor proxyProvideItemInteractor(
      CustomItemDetailModule instance,
      Single<CarbonNetworkManager> networkManagerSingle) {
    return instance.provideItemInteractor(networkManagerSingle);
  }
}
