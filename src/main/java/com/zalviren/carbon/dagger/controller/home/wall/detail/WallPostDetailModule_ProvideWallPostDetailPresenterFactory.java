/*
 * Supplies WallPostDetailPresenter instances from three dependencies. Each get() resolves the
 * EventInteractor, WallInteractor and ConnectionInteractor providers in that order, passes the
 * values to WallPostDetailModule and null-checks the new WallPostDetailPresenterImpl it returns.
 * The factory keeps only the module and the three providers, so a presenter built here shares its
 * WallInteractor with the comment list only through the scoped binding, not through any state of
 * its own.
 */
package com.zalviren.carbon.dagger.controller.home.wall.detail;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link WallPostDetailModule#provideWallPostDetailPresenter}: calls the module with what the providers give.
 */
public final class WallPostDetailModule_ProvideWallPostDetailPresenterFactory implements Factory<WallPostDetailPresenter> {
    private final WallPostDetailModule module;
    private final Provider<EventInteractor> eventInteractorProvider;
    private final Provider<WallInteractor> wallInteractorProvider;
    private final Provider<ConnectionInteractor> connectionInteractorProvider;

    /**
     * Stores all four references unchecked, so a null one only shows up when get() dereferences
     * it.
     */
    public WallPostDetailModule_ProvideWallPostDetailPresenterFactory(WallPostDetailModule module,
            Provider<EventInteractor> eventInteractorProvider,
            Provider<WallInteractor> wallInteractorProvider,
            Provider<ConnectionInteractor> connectionInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
        this.wallInteractorProvider = wallInteractorProvider;
        this.connectionInteractorProvider = connectionInteractorProvider;
    }

    @Override
    public WallPostDetailPresenter get() {
        // Left-to-right evaluation means the event interactor is looked up first and the
        // connection interactor last; if an earlier provider throws, the later ones are not called
        // and the module is never reached.
        return Preconditions.checkNotNull(
                module.provideWallPostDetailPresenter(eventInteractorProvider.get(), wallInteractorProvider.get(), connectionInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WallPostDetailPresenter> create(WallPostDetailModule module,
            Provider<EventInteractor> eventInteractorProvider,
            Provider<WallInteractor> wallInteractorProvider,
            Provider<ConnectionInteractor> connectionInteractorProvider) {
        return new WallPostDetailModule_ProvideWallPostDetailPresenterFactory(module, eventInteractorProvider, wallInteractorProvider, connectionInteractorProvider);
    }
}
