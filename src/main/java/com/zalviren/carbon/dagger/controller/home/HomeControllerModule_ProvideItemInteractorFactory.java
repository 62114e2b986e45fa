/*
 * Supplies an ItemInteractor by asking its one provider for a Single of the network manager and
 * calling HomeControllerModule.provideItemInteractor with it. Nothing is cached, so each get()
 * makes a new interactor through the module.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import io.reactivex.Single;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link HomeControllerModule#provideItemInteractor}: calls the module with what the providers give.
 */
public final class HomeControllerModule_ProvideItemInteractorFactory implements Factory<ItemInteractor> {
    /**
     * Module whose provide method builds the interactor.
     */
    private final HomeControllerModule module;
    private final Provider<Single<CarbonNetworkManager>> networkSingleProvider;

    public HomeControllerModule_ProvideItemInteractorFactory(HomeControllerModule module,
            Provider<Single<CarbonNetworkManager>> networkSingleProvider) {
        this.module = module;
        this.networkSingleProvider = networkSingleProvider;
    }

    @Override
    public ItemInteractor get() {
        // If the module returned null, checkNotNull would throw with this message rather than
        // return it.
        return Preconditions.checkNotNull(
                module.provideItemInteractor(networkSingleProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor, typed as Factory.
     */
    public static Factory<ItemInteractor> create(HomeControllerModule module,
            Provider<Single<CarbonNetworkManager>> networkSingleProvider) {
        return new HomeControllerModule_ProvideItemInteractorFactory(module, networkSingleProvider);
    }
}
