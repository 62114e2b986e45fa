/*
 * Keeps the device's Firebase messaging token registered with every consumer. When Firebase
 * refreshes the token, or getFirebaseToken finds the stored copy stale, the static
 * sendRegistrationToServer hands it to Layer and Intercom, writes it to default SharedPreferences
 * under FIREBASE_TOKEN, notifies IntercomManager and, when a signed-in user exists, uploads that
 * user through UserInteractorImpl. The stored preference records the last token registered, and a
 * failed upload clears it so that a later getFirebaseToken call registers again. The static
 * methods are synchronized on the class, so a registration and a token check never interleave.
 */
package com.zalviren.carbon.provider.service.remote.fcm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.intercom.IntercomManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.layer.sdk.services.LayerFcmInstanceIdService;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.intercom.android.sdk.push.IntercomPushClient;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class FIIS extends FirebaseInstanceIdService {

    public static final String TAG = FIIS.class.getSimpleName();

    /**
     * Preference key for the last token passed to sendRegistrationToServer; the upload error path
     * clears it again.
     */
    public static final String FIREBASE_TOKEN = "firebaseToken";

    /**
     * One Intercom push client shared by all instances and calls.
     */
    private final static IntercomPushClient intercomPushClient = new IntercomPushClient();

    /**
     * The refreshed token goes through the same registration that getFirebaseToken uses for a
     * stale token.
     */
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logger.d(TAG, "onTokenRefresh: token refreshed");
        sendRegistrationToServer(refreshedToken);
    }

    private synchronized void sendRegistrationToServer(String token) {
        Logger.d(TAG, "sendRegistrationToServer() called");
        sendRegistrationToServer(token, getApplication());
    }

    /**
     * commit() writes synchronously, so the token is on disk before the upload starts, and the
     * lint warning about it is suppressed. A token failing TextUtilsFrame.isNotEmpty skips all
     * four steps.
     */
    @SuppressLint("ApplySharedPref")
    private synchronized static void sendRegistrationToServer(String fcmToken, Application application) {
        BreadcrumbHelper.d(TAG, "sendRegistrationToServer() called with: application = [" + application + "]");
        // 1. send to Layer
        // 2. send to intercom
        // 3. save locally
        // 4. send to api
        if (TextUtilsFrame.isNotEmpty(fcmToken)) {
            // 1. layer
            LayerFcmInstanceIdService.handleTokenRefresh(application);

            // 2.intercom
            intercomPushClient.sendTokenToIntercom(application, fcmToken);

            // 3. local
            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application.getApplicationContext());
            sharedPreferences.edit()
                .putString(FIREBASE_TOKEN, fcmToken)
                .commit();

            //notify user token is updated
            IntercomManager.updateNotificationKey(fcmToken);

            // 4. upload to Socio API
            final SessionManager sessionManager = CarbonApp.getInstance().getAppComponent().sessionManager();

            // The upload needs a session manager with a non-empty session token and a stored user;
            // otherwise the token stays only local and with Layer and Intercom.
            if (sessionManager != null && TextUtilsFrame.isNotEmpty(sessionManager.getToken())) {
                final User user = sessionManager.getUser();
                if (user != null) {
                    final AppComponent appComponent = CarbonApp.getInstance().getAppComponent();
                    // update user with the latest firebase token
                    new UserInteractorImpl(
                            appComponent.sessionManager(),
                            appComponent.realmInteractor(),
                            appComponent.carbonNetworkManagerSingle()
                                    .flatMap(carbonNetworkManager -> Single.just(carbonNetworkManager.getUserService())),
                            appComponent.realtimeManager()
                    )
                            .updateUser(user)
                            .subscribeOn(Schedulers.newThread())
                            .subscribe(new DisposableSingleObserver<User>() {
                                @Override
                                public void onSuccess(User user) {
                                    BreadcrumbHelper.d(TAG,
                                            "onSuccess() sendRegistrationToServer called with: user = [" + user.getId() + "]");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The subscription runs on a new thread and is not kept, so
                                    // this callback is the only place a failed upload is seen.
                                    BreadcrumbHelper.e(TAG, "onError: sendRegistrationToServer ", e);

                                    // clear the last saved token to reset its validity so that it is fetched next time
                                    sharedPreferences.edit().putString(FIREBASE_TOKEN, null).commit();
                                }
                            });
                }
            }
        }
    }

    /**
     * @return the current fcm token
     */
    @Nullable
    public static synchronized String getFirebaseToken() {
        Logger.d(TAG, "getFirebaseToken() called");
        CarbonApp app = CarbonApp.getInstance();
        // Without the application instance no preferences can be read, so the error is recorded
        // and null is returned.
        if (null != app) {
            // Enable FCM Auto Init
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);

            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext());
            final String lastToken = sharedPreferences.getString(FIREBASE_TOKEN, null);

            final String firebaseMessagingToken = FirebaseInstanceId.getInstance().getToken();

            // The stored token is valid when it is non-empty and Firebase has either no token or
            // the same one. Example: stored "A" and current "A" returns "A" with no registration;
            // stored "A" and current "B" registers "B" and returns it; stored "A" and current null
            // still returns "A".
            boolean isValid = TextUtilsFrame.isNotEmpty(lastToken) &&
                    (!TextUtilsFrame.isNotEmpty(firebaseMessagingToken) || lastToken.equals(firebaseMessagingToken));

            if (isValid) {
                Logger.d(TAG, "getFirebaseToken: lastToken is valid");
                return lastToken;
            } else {
                Logger.d(TAG, "getFirebaseToken: lastToken is not valid");

                // Runs while this method holds the class lock. Java locks are reentrant, so the
                // nested synchronized call proceeds.
                sendRegistrationToServer(firebaseMessagingToken, app);

                return firebaseMessagingToken;
            }
        } else {
            BreadcrumbHelper.e(TAG, "getFirebaseToken: ", new NullPointerException("app is null"));
            return null;
        }
    }

    public synchronized static Completable deleteInstanceId() {
        BreadcrumbHelper.d(TAG, "deleteInstanceId() called");
        // Nothing runs until a subscriber arrives; the blocking delete then runs on a new thread.
        return Completable.create(subscriber -> {
            try {
                FirebaseInstanceId.getInstance().deleteInstanceId();
            } catch (Exception e) {
                Logger.e(TAG, "subscribe: deleteInstanceId: ", e);
            }
            // Reached whether or not the delete threw, because the exception is only logged, so
            // subscribers see completion either way.
            subscriber.onComplete();
        })
                .subscribeOn(Schedulers.newThread())
                .retry(2);
    }
}
