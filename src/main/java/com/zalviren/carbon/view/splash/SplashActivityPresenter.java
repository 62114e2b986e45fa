package com.zalviren.carbon.view.splash;

import com.drarerex.frame.view.activity.BaseActivityPresenter;

/**
 * Splash presenter contract: attaching the view starts the version and session check, which ends
 * in the view's goToHome or goToIntro.
 */
public interface SplashActivityPresenter extends BaseActivityPresenter<SplashActivityView> {
}
