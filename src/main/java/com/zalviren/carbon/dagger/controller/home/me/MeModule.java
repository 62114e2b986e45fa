package com.zalviren.carbon.dagger.controller.home.me;

import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.pages.me.MeFragmentPresenter;
import com.zalviren.carbon.view.home.pages.me.MeFragmentPresenterImpl;

import dagger.Provides;

/**
 * MeModule contain the Dependency me fragment presenter.
 */
@dagger.Module
public class MeModule {

    /**
     * Provide me fragment presenter me fragment presenter.
     *
     * @param sessionManager the session manager
     * @param userInteractor the user interactor
     * @return the me fragment presenter
     */
    @Provides
    MeFragmentPresenter provideMeFragmentPresenter(SessionManager sessionManager,
                                                   UserInteractor userInteractor) {
        return new MeFragmentPresenterImpl(sessionManager, userInteractor);
    }
}
