/*
 * Builds a MeFragmentPresenter from two dependencies. get() asks the SessionManager provider, then
 * the UserInteractor provider, and passes both to MeModule, which constructs a new
 * MeFragmentPresenterImpl. The result is null-checked and not kept, so every get() makes the
 * module build again.
 */
package com.zalviren.carbon.dagger.controller.home.me;

import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.pages.me.MeFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link MeModule#provideMeFragmentPresenter}: calls the module with what the providers give.
 */
public final class MeModule_ProvideMeFragmentPresenterFactory implements Factory<MeFragmentPresenter> {
    private final MeModule module;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<UserInteractor> userInteractorProvider;

    public MeModule_ProvideMeFragmentPresenterFactory(MeModule module,
            Provider<SessionManager> sessionManagerProvider,
            Provider<UserInteractor> userInteractorProvider) {
        this.module = module;
        this.sessionManagerProvider = sessionManagerProvider;
        this.userInteractorProvider = userInteractorProvider;
    }

    @Override
    public MeFragmentPresenter get() {
        // Java evaluates arguments left to right, so the session manager is resolved before the
        // user interactor; if the first provider throws, the second is never called.
        return Preconditions.checkNotNull(
                module.provideMeFragmentPresenter(sessionManagerProvider.get(), userInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MeFragmentPresenter> create(MeModule module,
            Provider<SessionManager> sessionManagerProvider,
            Provider<UserInteractor> userInteractorProvider) {
        return new MeModule_ProvideMeFragmentPresenterFactory(module, sessionManagerProvider, userInteractorProvider);
    }
}
