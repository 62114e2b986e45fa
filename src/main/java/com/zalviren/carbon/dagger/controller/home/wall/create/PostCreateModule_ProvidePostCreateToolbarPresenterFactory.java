/*
 * Supplies PostCreateToolbarPresenter instances. get() resolves the WallInteractor provider and
 * passes its value to PostCreateModule, which wraps it in a new
 * PostCreateToolbarFragmentPresenterImpl, and then null-checks the result. Because the interactor
 * binding is WallScope, presenters from one wall graph share an interactor, while this factory
 * itself shares nothing.
 */
package com.zalviren.carbon.dagger.controller.home.wall.create;

import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link PostCreateModule#providePostCreateToolbarPresenter}: calls the module with what the providers give.
 */
public final class PostCreateModule_ProvidePostCreateToolbarPresenterFactory implements Factory<PostCreateToolbarPresenter> {
    private final PostCreateModule module;
    private final Provider<WallInteractor> wallInteractorProvider;

    public PostCreateModule_ProvidePostCreateToolbarPresenterFactory(PostCreateModule module,
            Provider<WallInteractor> wallInteractorProvider) {
        this.module = module;
        this.wallInteractorProvider = wallInteractorProvider;
    }

    @Override
    public PostCreateToolbarPresenter get() {
        // A null from the module raises NullPointerException with the message below instead of
        // injecting null.
        return Preconditions.checkNotNull(
                module.providePostCreateToolbarPresenter(wallInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PostCreateToolbarPresenter> create(PostCreateModule module,
            Provider<WallInteractor> wallInteractorProvider) {
        return new PostCreateModule_ProvidePostCreateToolbarPresenterFactory(module, wallInteractorProvider);
    }
}
