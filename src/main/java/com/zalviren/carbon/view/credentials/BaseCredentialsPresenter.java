package com.zalviren.carbon.view.credentials;

import android.content.Intent;

import com.drarerex.frame.view.activity.BaseActivityPresenter;

/**
 * Actions the credentials screen delegates: the email check, social sign-in and sign-out, and
 * activity results.
 */
public interface BaseCredentialsPresenter<BaseCredentialsViewT extends BaseCredentialsView>
        extends BaseActivityPresenter<BaseCredentialsViewT> {

    /**
     * The activity calls this only with a non-empty email that passed EmailChecker.
     */
    void checkEmailForPassword(String email);

    /**
     * Google
     */

    /**
     * Intent that starts the Google sign-in flow.
     */
    Intent getGoogleSignInIntent();
    void signOutFromGooglePlus();
    void revokeAccessFromGooglePlus();

    /**
     * Facebook
     */
    void signInWithFacebook();

    /**
     * LinkedIn
     */
    void signInWithLinkedIn();

    /**
     * Receives the results forwarded from the activity
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

}
