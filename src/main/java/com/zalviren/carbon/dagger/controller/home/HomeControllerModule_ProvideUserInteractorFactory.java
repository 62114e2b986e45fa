/*
 * Supplies a UserInteractor by resolving a SessionManager, a RealmInteractor, a Single of the
 * network manager and a RealTimeManager from four providers and calling
 * HomeControllerModule.provideUserInteractor with them. The argument list matches the event
 * interactor's factory one for one. No instance is kept, so each get() resolves the providers
 * again and receives a newly built interactor.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import io.reactivex.Single;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link HomeControllerModule#provideUserInteractor}: calls the module with what the providers give.
 */
public final class HomeControllerModule_ProvideUserInteractorFactory implements Factory<UserInteractor> {
    /**
     * Module performing construction; the four provider fields below match its parameters in
     * order.
     */
    private final HomeControllerModule module;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<RealmInteractor> realmInteractorProvider;
    private final Provider<Single<CarbonNetworkManager>> networkSingleProvider;
    private final Provider<RealTimeManager> realTimeManagerProvider;

    /**
     * Stores references only; resolution waits for get().
     */
    public HomeControllerModule_ProvideUserInteractorFactory(HomeControllerModule module,
            Provider<SessionManager> sessionManagerProvider,
            Provider<RealmInteractor> realmInteractorProvider,
            Provider<Single<CarbonNetworkManager>> networkSingleProvider,
            Provider<RealTimeManager> realTimeManagerProvider) {
        this.module = module;
        this.sessionManagerProvider = sessionManagerProvider;
        this.realmInteractorProvider = realmInteractorProvider;
        this.networkSingleProvider = networkSingleProvider;
        this.realTimeManagerProvider = realTimeManagerProvider;
    }

    @Override
    public UserInteractor get() {
        // Providers are called left to right, session manager first and realtime manager last, so
        // a throwing provider stops the later ones; a null from the module throws with this
        // message.
        return Preconditions.checkNotNull(
                module.provideUserInteractor(sessionManagerProvider.get(), realmInteractorProvider.get(), networkSingleProvider.get(), realTimeManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor, typed as Factory.
     */
    public static Factory<UserInteractor> create(HomeControllerModule module,
            Provider<SessionManager> sessionManagerProvider,
            Provider<RealmInteractor> realmInteractorProvider,
            Provider<Single<CarbonNetworkManager>> networkSingleProvider,
            Provider<RealTimeManager> realTimeManagerProvider) {
        return new HomeControllerModule_ProvideUserInteractorFactory(module, sessionManagerProvider, realmInteractorProvider, networkSingleProvider, realTimeManagerProvider);
    }
}
