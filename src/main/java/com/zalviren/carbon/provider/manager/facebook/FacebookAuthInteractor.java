package com.zalviren.carbon.provider.manager.facebook;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.zalviren.carbon.model.entity.FacebookUser;
import com.facebook.CallbackManager;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.FirebaseUser;

import io.reactivex.Single;

/**
 * Facebook login: the login screen's result, the Graph profile, and the Firebase sign-in with the
 * Facebook token. The screen's result reaches the login through getCallbackManager, which the
 * caller's onActivityResult feeds.
 */
public interface FacebookAuthInteractor {

    CallbackManager getCallbackManager();

    /**
     * Starts the login screen from the activity; emits its result.
     */
    Single<LoginResult> facebookLogin(Activity activity);

    /**
     * The profile (id, email, picture) of the login's user.
     */
    Single<FacebookUser> retrieveGraphUser(LoginResult loginResult);

    Single<FirebaseUser> firebaseLogin(LoginResult loginResult);

    /**
     * Login and profile, without Firebase; the result comes back to the activity.
     */
    Single<FacebookUser> loginInternal(Activity activity);

    /**
     * Login and profile, without Firebase; the result comes back to the fragment.
     */
    Single<FacebookUser> loginInternal(Fragment fragment);

    void logoutSync();
}
