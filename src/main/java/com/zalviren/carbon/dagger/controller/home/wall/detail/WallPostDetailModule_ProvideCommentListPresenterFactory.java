/*
 * Supplies CommentListPresenter instances. get() resolves the WallInteractor provider, then the
 * ConnectionInteractor provider, and passes both to WallPostDetailModule, which builds a new
 * CommentListPresenterImpl. The result is null-checked and never cached here, so each injection
 * gets a fresh presenter, while the wall interactor underneath may be shared through its WallScope
 * binding.
 */
package com.zalviren.carbon.dagger.controller.home.wall.detail;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link WallPostDetailModule#provideCommentListPresenter}: calls the module with what the providers give.
 */
public final class WallPostDetailModule_ProvideCommentListPresenterFactory implements Factory<CommentListPresenter> {
    private final WallPostDetailModule module;
    private final Provider<WallInteractor> wallInteractorProvider;
    /**
     * Kept as a Provider so the connection interactor is looked up only when get() runs.
     */
    private final Provider<ConnectionInteractor> connectionInteractorProvider;

    public WallPostDetailModule_ProvideCommentListPresenterFactory(WallPostDetailModule module,
            Provider<WallInteractor> wallInteractorProvider,
            Provider<ConnectionInteractor> connectionInteractorProvider) {
        this.module = module;
        this.wallInteractorProvider = wallInteractorProvider;
        this.connectionInteractorProvider = connectionInteractorProvider;
    }

    @Override
    public CommentListPresenter get() {
        // Arguments are evaluated left to right, so the wall interactor is resolved first; a
        // failure there stops the connection provider from being called.
        return Preconditions.checkNotNull(
                module.provideCommentListPresenter(wallInteractorProvider.get(), connectionInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CommentListPresenter> create(WallPostDetailModule module,
            Provider<WallInteractor> wallInteractorProvider,
            Provider<ConnectionInteractor> connectionInteractorProvider) {
        return new WallPostDetailModule_ProvideCommentListPresenterFactory(module, wallInteractorProvider, connectionInteractorProvider);
    }
}
