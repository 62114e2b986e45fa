package com.zalviren.carbon.view.home.pages.me;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

/**
 * Shows the signed-in user: the session's copy at once, then the server's (`GET users/me`).
 */
public interface MeFragmentPresenter extends BaseFragmentPresenter<MeFragmentView> {

    /**
     * Shows the session user again, e.g. after the profile editor changed it.
     */
    void loadSessionUser();
}
