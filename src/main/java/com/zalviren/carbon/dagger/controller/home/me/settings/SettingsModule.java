package com.zalviren.carbon.dagger.controller.home.me.settings;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.layer.LayerInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsPresenter;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsPresenterImpl;

import dagger.Provides;

/**
 * The type Settings module.
 */

@dagger.Module
public class SettingsModule {

    /**
     * Provide settings presenter settings presenter.
     *
     * @param sessionManager         the session manager
     * @param userInteractor         the user interactor
     * @param layerInteractor        the layer interactor
     * @param linkedInAuthInteractor the linked in auth interactor
     * @return the settings presenter
     */
    @Provides
    SettingsPresenter provideSettingsPresenter(SessionManager sessionManager,
                                               UserInteractor userInteractor,
                                               LayerInteractor layerInteractor,
                                               LinkedInAuthInteractor linkedInAuthInteractor) {
        // Unscoped, so each request builds a new presenter. The argument order is session manager,
        // user, layer, then LinkedIn auth.
        return new SettingsPresenterImpl(sessionManager, userInteractor, layerInteractor, linkedInAuthInteractor);
    }
}
