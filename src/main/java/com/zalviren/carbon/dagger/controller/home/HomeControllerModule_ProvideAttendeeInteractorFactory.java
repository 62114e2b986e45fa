/*
 * Supplies an AttendeeInteractor by asking its single provider for a Single of the network manager
 * and passing it to HomeControllerModule.provideAttendeeInteractor. It caches nothing, so each
 * get() creates a new interactor through the module.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import io.reactivex.Single;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link HomeControllerModule#provideAttendeeInteractor}: calls the module with what the providers give.
 */
public final class HomeControllerModule_ProvideAttendeeInteractorFactory implements Factory<AttendeeInteractor> {
    /**
     * Module whose provide method builds the interactor.
     */
    private final HomeControllerModule module;
    private final Provider<Single<CarbonNetworkManager>> networkSingleProvider;

    public HomeControllerModule_ProvideAttendeeInteractorFactory(HomeControllerModule module,
            Provider<Single<CarbonNetworkManager>> networkSingleProvider) {
        this.module = module;
        this.networkSingleProvider = networkSingleProvider;
    }

    @Override
    public AttendeeInteractor get() {
        // A null return from the module becomes a NullPointerException with this message, never a
        // null result.
        return Preconditions.checkNotNull(
                module.provideAttendeeInteractor(networkSingleProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point equivalent to the constructor, typed as Factory.
     */
    public static Factory<AttendeeInteractor> create(HomeControllerModule module,
            Provider<Single<CarbonNetworkManager>> networkSingleProvider) {
        return new HomeControllerModule_ProvideAttendeeInteractorFactory(module, networkSingleProvider);
    }
}
