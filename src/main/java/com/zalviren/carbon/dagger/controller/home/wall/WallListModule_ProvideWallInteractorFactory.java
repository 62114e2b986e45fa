/*
 * Builds the WallInteractor for a wall. get() takes a Single<CarbonNetworkManager> from its
 * provider and passes it to WallListModule, which maps it to the wall service. This factory caches
 * nothing, so the one-per-subcomponent rule of WallScope must be applied by whatever wraps it.
 */
package com.zalviren.carbon.dagger.controller.home.wall;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import io.reactivex.Single;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link WallListModule#provideWallInteractor}: calls the module with what the providers give.
 */
public final class WallListModule_ProvideWallInteractorFactory implements Factory<WallInteractor> {
    private final WallListModule module;
    private final Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider;

    public WallListModule_ProvideWallInteractorFactory(WallListModule module,
            Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider) {
        this.module = module;
        this.networkManagerSingleProvider = networkManagerSingleProvider;
    }

    @Override
    public WallInteractor get() {
        // The Single is only mapped here, not subscribed, so no network manager is obtained until
        // something subscribes to it.
        return Preconditions.checkNotNull(
                module.provideWallInteractor(networkManagerSingleProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WallInteractor> create(WallListModule module,
            Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider) {
        return new WallListModule_ProvideWallInteractorFactory(module, networkManagerSingleProvider);
    }
}
