package com.zalviren.carbon.view.bio;

import android.app.Activity;

import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivityView;

/**
 * Contract the bio presenter drives. getActivity supplies the Activity for the Firebase sign-in
 * interactor.
 */
public interface BioActivityView extends BaseToolbarActivityView {

    Activity getActivity();

    /**
     * The account is created and the session stored: restart at the splash, which opens Home.
     */
    void goToSplash();
}
