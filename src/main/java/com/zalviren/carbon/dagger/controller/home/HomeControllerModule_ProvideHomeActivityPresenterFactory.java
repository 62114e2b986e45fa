/*
 * Supplies a HomeActivityPresenter by resolving a Context, a SessionManager, a UserInteractor and
 * a LayerInteractor from four providers and passing them to
 * HomeControllerModule.provideHomeActivityPresenter. Since nothing is cached and the module builds
 * with new, every get() returns a different presenter, which fits the unscoped binding.
 */
package com.zalviren.carbon.dagger.controller.home;

import android.content.Context;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.layer.LayerInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.HomeActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link HomeControllerModule#provideHomeActivityPresenter}: calls the module with what the providers give.
 */
public final class HomeControllerModule_ProvideHomeActivityPresenterFactory implements Factory<HomeActivityPresenter> {
    /**
     * Module that builds the presenter; the next four fields are the providers for its parameters,
     * in parameter order.
     */
    private final HomeControllerModule module;
    private final Provider<Context> contextProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    /**
     * Whatever this provider yields is what the presenter talks to; in the home module that
     * binding is scoped.
     */
    private final Provider<UserInteractor> userInteractorProvider;
    private final Provider<LayerInteractor> layerInteractorProvider;

    /**
     * Stores the providers only; the presenter's dependencies are resolved lazily in get().
     */
    public HomeControllerModule_ProvideHomeActivityPresenterFactory(HomeControllerModule module,
            Provider<Context> contextProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<UserInteractor> userInteractorProvider,
            Provider<LayerInteractor> layerInteractorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.userInteractorProvider = userInteractorProvider;
        this.layerInteractorProvider = layerInteractorProvider;
    }

    @Override
    public HomeActivityPresenter get() {
        // Providers are called in parameter order, context first, layer interactor last; a null
        // result from the module throws a NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                module.provideHomeActivityPresenter(contextProvider.get(), sessionManagerProvider.get(), userInteractorProvider.get(), layerInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor, returned as the Factory type.
     */
    public static Factory<HomeActivityPresenter> create(HomeControllerModule module,
            Provider<Context> contextProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<UserInteractor> userInteractorProvider,
            Provider<LayerInteractor> layerInteractorProvider) {
        return new HomeControllerModule_ProvideHomeActivityPresenterFactory(module, contextProvider, sessionManagerProvider, userInteractorProvider, layerInteractorProvider);
    }
}
