/*
 * Supplies a SessionInteractor by asking its one provider for a Single of the network manager and
 * passing it to HomeControllerModule.provideSessionInteractor. It holds no instance, so every
 * get() builds a new interactor through the module.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import io.reactivex.Single;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link HomeControllerModule#provideSessionInteractor}: calls the module with what the providers give.
 */
public final class HomeControllerModule_ProvideSessionInteractorFactory implements Factory<SessionInteractor> {
    /**
     * Module whose provide method builds the interactor.
     */
    private final HomeControllerModule module;
    private final Provider<Single<CarbonNetworkManager>> networkSingleProvider;

    public HomeControllerModule_ProvideSessionInteractorFactory(HomeControllerModule module,
            Provider<Single<CarbonNetworkManager>> networkSingleProvider) {
        this.module = module;
        this.networkSingleProvider = networkSingleProvider;
    }

    @Override
    public SessionInteractor get() {
        // A null from the module is turned into a NullPointerException with this message, never
        // returned.
        return Preconditions.checkNotNull(
                module.provideSessionInteractor(networkSingleProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor, returned as Factory.
     */
    public static Factory<SessionInteractor> create(HomeControllerModule module,
            Provider<Single<CarbonNetworkManager>> networkSingleProvider) {
        return new HomeControllerModule_ProvideSessionInteractorFactory(module, networkSingleProvider);
    }
}
