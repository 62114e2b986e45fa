/*
 * Supplies an AccountInteractor by asking its two providers for a SessionManager and a Single of
 * the network manager and passing both to HomeControllerModule.provideAccountInteractor. It holds
 * no instance of its own, so every get() reaches the module, which builds a new interactor.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import io.reactivex.Single;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link HomeControllerModule#provideAccountInteractor}: calls the module with what the providers give.
 */
public final class HomeControllerModule_ProvideAccountInteractorFactory implements Factory<AccountInteractor> {
    /**
     * Module whose provide method does the actual construction.
     */
    private final HomeControllerModule module;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<Single<CarbonNetworkManager>> networkSingleProvider;

    public HomeControllerModule_ProvideAccountInteractorFactory(HomeControllerModule module,
            Provider<SessionManager> sessionManagerProvider,
            Provider<Single<CarbonNetworkManager>> networkSingleProvider) {
        this.module = module;
        this.sessionManagerProvider = sessionManagerProvider;
        this.networkSingleProvider = networkSingleProvider;
    }

    @Override
    public AccountInteractor get() {
        // The providers are asked left to right, session manager first; a null from the module
        // makes checkNotNull throw a NullPointerException with this message instead of letting
        // null into the graph.
        return Preconditions.checkNotNull(
                module.provideAccountInteractor(sessionManagerProvider.get(), networkSingleProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor but returns the Factory interface type.
     */
    public static Factory<AccountInteractor> create(HomeControllerModule module,
            Provider<SessionManager> sessionManagerProvider,
            Provider<Single<CarbonNetworkManager>> networkSingleProvider) {
        return new HomeControllerModule_ProvideAccountInteractorFactory(module, sessionManagerProvider, networkSingleProvider);
    }
}
