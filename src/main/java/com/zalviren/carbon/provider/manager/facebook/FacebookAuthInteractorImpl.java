/*
 * Wraps Facebook's LoginManager callbacks and the Graph profile request in RxJava Singles, and
 * hands the Facebook access token to the Firebase interactor for sign-in. One CallbackManager per
 * instance serves every login call. The login screen's result arrives only after the caller passes
 * its onActivityResult data to that manager, which then runs the registered callback and completes
 * the pending Single. The login methods register that callback before opening the screen, and
 * loginInternal chains the login into the profile request.
 */
package com.zalviren.carbon.provider.manager.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalviren.carbon.model.entity.FacebookUser;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseUser;
import com.drarerex.frame.provider.helper.Logger;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Facebook login through LoginManager; the Firebase sign-in goes through the given Firebase
 * interactor.
 */
public class FacebookAuthInteractorImpl implements FacebookAuthInteractor {

    protected final String TAG = getClass().getSimpleName();

    private static final List<String> READ_PERMISSIONS = Arrays.asList("email", "public_profile");
    /**
     * picture.type(large) asks Graph for the large picture, which retrieveGraphUser reads back
     * from picture.data.url.
     */
    private static final String GRAPH_FIELDS = "id,name,email,picture.type(large)";

    private final FirebaseAuthInteractor firebaseAuthInteractor;
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    public FacebookAuthInteractorImpl(FirebaseAuthInteractor firebaseAuthInteractor) {
        this.firebaseAuthInteractor = firebaseAuthInteractor;
    }

    @Override
    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    //--------------------------------- Login ---------------------------------

    @Override
    public Single<LoginResult> facebookLogin(Activity activity) {
        return Single.create(emitter -> {
            // The callback is registered before the screen opens, so the result delivered through
            // callbackManager completes this emitter.
            registerCallback(emitter);
            LoginManager.getInstance().logInWithReadPermissions(activity, READ_PERMISSIONS);
        });
    }

    @Override
    public Single<FacebookUser> loginInternal(Activity activity) {
        // The profile request runs only after a successful login; a cancel or error ends the chain
        // before any Graph call.
        return facebookLogin(activity).flatMap(this::retrieveGraphUser);
    }

    @Override
    public Single<FacebookUser> loginInternal(Fragment fragment) {
        return Single.<LoginResult>create(emitter -> {
            registerCallback(emitter);
            // The result comes back to the fragment's onActivityResult, which must forward it to
            // getCallbackManager.
            LoginManager.getInstance().logInWithReadPermissions(fragment, READ_PERMISSIONS);
        }).flatMap(this::retrieveGraphUser);
    }

    private void registerCallback(SingleEmitter<LoginResult> emitter) {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                emitter.onSuccess(loginResult);
            }

            @Override
            public void onCancel() {
                // A cancel becomes an error so subscribers see the Single end; tryOnError does not
                // throw if the emitter is already finished or disposed.
                emitter.tryOnError(new FacebookException("Facebook login was cancelled"));
            }

            @Override
            public void onError(FacebookException error) {
                emitter.tryOnError(error);
            }
        });
    }

    @Override
    public void logoutSync() {
        LoginManager.getInstance().logOut();
    }

    //--------------------------------- Profile ---------------------------------

    @Override
    public Single<FacebookUser> retrieveGraphUser(LoginResult loginResult) {
        return Single.create(emitter -> {
            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                Logger.d(TAG, "retrieveGraphUser() onCompleted with: object = [" + object + "]");
                // A null object means the request returned no profile, so the Single fails rather
                // than emitting a user without an id.
                if (object == null) {
                    emitter.tryOnError(new FacebookException("No Facebook profile"));
                    return;
                }
                JSONObject picture = object.optJSONObject("picture");
                // Both picture and its data are optional, and either one missing gives a null URL;
                // a missing email also gives null. Example:
                // {"id":"42","picture":{"data":{"url":"u"}}} gives FacebookUser("42", null, "u").
                JSONObject pictureData = picture != null ? picture.optJSONObject("data") : null;
                emitter.onSuccess(new FacebookUser(object.optString("id"),
                        object.optString("email", null),
                        pictureData != null ? pictureData.optString("url", null) : null));
            });
            Bundle parameters = new Bundle();
            // The fields parameter chooses what the /me request returns, so email and picture come
            // back only because they are listed here.
            parameters.putString("fields", GRAPH_FIELDS);
            request.setParameters(parameters);
            // The request runs asynchronously, and its callback completes the emitter later.
            request.executeAsync();
        });
    }

    @Override
    public Single<FirebaseUser> firebaseLogin(LoginResult loginResult) {
        // The Facebook access token string becomes a Firebase credential, and the Firebase
        // interactor's Single is returned as it is.
        return firebaseAuthInteractor.signInFirebaseWithCredential(
                FacebookAuthProvider.getCredential(loginResult.getAccessToken().getToken()));
    }
}
