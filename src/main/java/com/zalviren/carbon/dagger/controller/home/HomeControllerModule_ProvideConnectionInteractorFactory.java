/*
 * Supplies a ConnectionInteractor by resolving a Single of the network manager and a
 * RealTimeManager from its providers and handing both to
 * HomeControllerModule.provideConnectionInteractor. The factory stores only providers, never an
 * interactor, so each get() constructs a new one; any one-per-graph reuse has to come from
 * whatever holds this factory.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import io.reactivex.Single;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link HomeControllerModule#provideConnectionInteractor}: calls the module with what the providers give.
 */
public final class HomeControllerModule_ProvideConnectionInteractorFactory implements Factory<ConnectionInteractor> {
    /**
     * Module whose provide method builds the interactor.
     */
    private final HomeControllerModule module;
    private final Provider<Single<CarbonNetworkManager>> networkSingleProvider;
    private final Provider<RealTimeManager> realTimeManagerProvider;

    /**
     * Keeps the providers unresolved; nothing is fetched until get() runs.
     */
    public HomeControllerModule_ProvideConnectionInteractorFactory(HomeControllerModule module,
            Provider<Single<CarbonNetworkManager>> networkSingleProvider,
            Provider<RealTimeManager> realTimeManagerProvider) {
        this.module = module;
        this.networkSingleProvider = networkSingleProvider;
        this.realTimeManagerProvider = realTimeManagerProvider;
    }

    @Override
    public ConnectionInteractor get() {
        // Java evaluates the arguments left to right, so the network Single is fetched before the
        // realtime manager; a null from the module throws here with this message.
        return Preconditions.checkNotNull(
                module.provideConnectionInteractor(networkSingleProvider.get(), realTimeManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor, returned as Factory.
     */
    public static Factory<ConnectionInteractor> create(HomeControllerModule module,
            Provider<Single<CarbonNetworkManager>> networkSingleProvider,
            Provider<RealTimeManager> realTimeManagerProvider) {
        return new HomeControllerModule_ProvideConnectionInteractorFactory(module, networkSingleProvider, realTimeManagerProvider);
    }
}
