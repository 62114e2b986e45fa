/*
 * Supplies a MeetingInteractor by resolving a Single of the network manager, a
 * ConnectionInteractor and a RealTimeManager from its providers and passing them to
 * HomeControllerModule.provideMeetingInteractor. Resolving the connection provider is what forces
 * the connection interactor to exist before any meeting interactor. The factory keeps no instance,
 * so each get() goes through the module again.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import io.reactivex.Single;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link HomeControllerModule#provideMeetingInteractor}: calls the module with what the providers give.
 */
public final class HomeControllerModule_ProvideMeetingInteractorFactory implements Factory<MeetingInteractor> {
    private final HomeControllerModule module;
    private final Provider<Single<CarbonNetworkManager>> networkSingleProvider;
    /**
     * Provider of the graph's connection interactor; if that provider hands back a shared
     * instance, every meeting interactor works against it.
     */
    private final Provider<ConnectionInteractor> connectionInteractorProvider;
    private final Provider<RealTimeManager> realTimeManagerProvider;

    /**
     * Only stores the providers; none is called here.
     */
    public HomeControllerModule_ProvideMeetingInteractorFactory(HomeControllerModule module,
            Provider<Single<CarbonNetworkManager>> networkSingleProvider,
            Provider<ConnectionInteractor> connectionInteractorProvider,
            Provider<RealTimeManager> realTimeManagerProvider) {
        this.module = module;
        this.networkSingleProvider = networkSingleProvider;
        this.connectionInteractorProvider = connectionInteractorProvider;
        this.realTimeManagerProvider = realTimeManagerProvider;
    }

    @Override
    public MeetingInteractor get() {
        // Arguments resolve left to right: network Single, then connection interactor, then
        // realtime manager; a null from the module throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                module.provideMeetingInteractor(networkSingleProvider.get(), connectionInteractorProvider.get(), realTimeManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor, with the Factory interface as return type.
     */
    public static Factory<MeetingInteractor> create(HomeControllerModule module,
            Provider<Single<CarbonNetworkManager>> networkSingleProvider,
            Provider<ConnectionInteractor> connectionInteractorProvider,
            Provider<RealTimeManager> realTimeManagerProvider) {
        return new HomeControllerModule_ProvideMeetingInteractorFactory(module, networkSingleProvider, connectionInteractorProvider, realTimeManagerProvider);
    }
}
