package com.zalviren.carbon.view.home.pages.me.settings;

import android.content.Intent;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

import io.reactivex.Single;

/**
 * The settings screen, as its presenter needs it for logging out and deleting the account.
 */
public interface SettingsView extends BaseToolbarFragmentView {

    /**
     * Asks the user for his password again; fails when he cancels.
     */
    Single<String> getPasswordFromUser();

    /**
     * Starts the Google sign-in intent; the result comes back through onActivityResult (9001).
     */
    void signInGooglePlus(Intent signInIntent);

    /**
     * Restarts the app at the splash (which goes to the intro without a session).
     */
    void goToSplash();
}
