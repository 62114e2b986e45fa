/*
 * Keeps a LayerClient connected and authenticated for the signed-in session, and records muted
 * conversations in Realm. setupLayer registers the connection and authentication listeners,
 * connects, and starts a ten-second polling ticker. Listener callbacks and the ticker drive
 * checkClient, generateToken, which answers nonce challenges with a server token, and
 * updateLayerIdentity, which reports the identity and then calls FIIS.deleteInstanceId. All
 * background subscriptions are held in one CompositeDisposable, which deAuthenticate clears before
 * removing the listeners and deauthenticating. A volatile flag stops the ticker from stacking
 * reconnect attempts while one is pending.
 */
package com.zalviren.carbon.provider.network.interactor.layer;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.realm.MutedConversation;
import com.zalviren.carbon.model.response.BaseResponse;
import com.zalviren.carbon.model.response.LayerTokenResponse;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.service.LayerService;
import com.zalviren.carbon.provider.service.remote.fcm.FIIS;
import com.layer.atlas.util.Util;
import com.layer.sdk.LayerClient;
import com.layer.sdk.exceptions.LayerException;
import com.layer.sdk.listeners.LayerAuthenticationListener;
import com.layer.sdk.listeners.LayerConnectionListener;
import com.layer.sdk.messaging.Identity;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.FrameSingleObserver;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmObject;

import java.util.concurrent.TimeUnit;

public class LayerInteractorImpl implements LayerInteractor {

    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Polling period in seconds for the setupLayer ticker; it is also the initial delay, so the
     * first check runs 10 s after subscription.
     */
    protected static final int INTERVAL = 10;
    /**
     * Holds every subscription started by listeners and the ticker; deAuthenticate calls clear,
     * which disposes them all but leaves the container usable for a later setupLayer.
     */
    private final CompositeDisposable compositeDisposable;
    private LayerClient layerClient;
    private Single<LayerService> layerServiceSingle;
    /**
     * Set true when the ticker asks the client to connect or authenticate; while it is true the
     * ticker skips its checks. It is reset to false when a checkClient or updateLayerIdentity
     * chain ends or fails, or when a token request fails. It is volatile because the ticker writes
     * it on an io thread while other callbacks write it from elsewhere.
     */
    private volatile boolean isRetryingOnGoing;

    public LayerInteractorImpl(Single<LayerService> layerServiceSingle, LayerClient layerClient) {
        this.layerServiceSingle = layerServiceSingle;
        this.layerClient = layerClient;
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Connected and error events both re-run checkClient, which then either authenticates or
     * refreshes the identity; disconnects are only logged and left to the ticker to repair.
     */
    private final LayerConnectionListener layerConnectionListener = new LayerConnectionListener() {
        @Override
        public void onConnectionConnected(LayerClient layerClient) {
            checkClient();
        }

        @Override
        public void onConnectionDisconnected(LayerClient layerClient) {
            Log.d(TAG, "onConnectionDisconnected() called with: layerClient = [" + layerClient + "]");
        }

        @Override
        public void onConnectionError(LayerClient layerClient, LayerException e) {
            Log.e(TAG, "onConnectionError: ", e);
            checkClient();
        }

    };


    /**
     * onAuthenticated pushes the identity to the server, a challenge is answered through
     * generateToken using its nonce, and an authentication error sends control back through
     * checkClient.
     */
    private final LayerAuthenticationListener layerAuthenticationListener = new LayerAuthenticationListener() {
        @Override
        public void onAuthenticated(LayerClient client, String userId) {
            Log.d(TAG, "onAuthenticated() called with: layerClient = [" + client + "], s = [" + userId + "]");
            updateLayerIdentity();
        }

        @Override
        public void onDeauthenticated(LayerClient client) {
            Log.d(TAG, "onDeauthenticated() called with: layerClient = [" + client + "]");

        }

        @Override
        public void onAuthenticationChallenge(LayerClient client, String nonce) {
            Log.d(TAG, "onAuthenticationChallenge() called with: layerClient = ["
                    + client + "], nonce = [" + nonce + "]");
            generateToken(nonce);
        }

        @Override
        public void onAuthenticationError(LayerClient client, LayerException e) {
            Log.e(TAG, "onAuthenticationError: ", e);
            checkClient();
        }
    };

    /**
     * retry(2) resubscribes up to two more times if executeClient fails, giving at most three
     * attempts, and LayerDisposableObserver clears the retry flag on either outcome.
     */
    private void checkClient() {
        Log.d(TAG, "checkClient() called");
        addDisposable(executeClient().retry(2).subscribeWith(new LayerDisposableObserver()));
    }

    /**
     * Chooses the next step from the client state. If the client is not connected it connects; if
     * it is connected and authenticated with a user it refreshes the identity; otherwise it resets
     * the session and authenticates again. With a null client nothing is started. In the connect
     * and re-authenticate paths the Completable completes as soon as the calls are started, not
     * when they finish.
     */
    private Completable executeClient() {
        return Completable.create(e -> {
            if (layerClient != null) {
                if (!layerClient.isConnected()) {
                    layerClient.connect();
                } else {
                    boolean isAuthenticated = layerClient.isAuthenticated();
                    if (isAuthenticated) {
                        final Identity currentUser = layerClient.getAuthenticatedUser();
                        if (currentUser != null) {
                            Uri userId = currentUser.getId();
                            Log.d(TAG, "checkClient: Layer Already Authenticated with: " + userId);
                            updateLayerIdentity();
                            return;
                        }
                    }
                    // Reached when the client is connected but either not authenticated or without
                    // an authenticated user, so the old session is cleared before a fresh
                    // authenticate call.
                    Log.d(TAG, "checkClient: Layer Auth Required");
                    try {
                        // authenticate is called in the success, failure and exception paths
                        // alike, so a failed deauthentication still leads to a new login attempt;
                        // the challenge this raises is handled by onAuthenticationChallenge.
                        Util.deauthenticate(layerClient, new Util.DeauthenticationCallback() {
                            @Override
                            public void onDeauthenticationSuccess(LayerClient client) {
                                Log.d(TAG, "onDeauthenticationSuccess() checkClient called with: client = ["
                                        + client + "]");
                                layerClient.authenticate();
                            }

                            @Override
                            public void onDeauthenticationFailed(LayerClient client, String reason) {
                                Log.e(TAG, "onDeauthenticationFailed: checkClient ", new RuntimeException(reason));
                                layerClient.authenticate();
                            }
                        });
                    } catch (Exception ex) {
                        Log.e(TAG, "checkClient: ", ex);
                        layerClient.authenticate();
                    }
                }
            }
            e.onComplete();
        });
    }

    private void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * Fetches a token for the nonce from the server and passes it to
     * answerAuthenticationChallenge. A failure clears the retry flag so the next tick can try
     * again. A success leaves the flag to be cleared by the observers that run after
     * authentication.
     */
    private void generateToken(String nonce) {
        Logger.d(TAG, "generateToken() called with: nonce = [" + nonce + "]");

        addDisposable(layerServiceSingle.flatMap(layerService -> layerService.getLayerToken(nonce).singleOrError())
                .map(LayerTokenResponse::getLayerToken)
                .subscribeWith(new FrameSingleObserver<String>() {
                    @Override
                    public void onSuccess(String token) {
                        super.onSuccess(token);
                        layerClient.answerAuthenticationChallenge(token);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setRetryingOnGoing(false);
                    }
                }));
    }

    /**
     * Reports the client identity to the server, retrying the request up to twice, then chains
     * FIIS.deleteInstanceId as a Completable. The shared observer clears the retry flag whether
     * the chain completes or fails.
     */
    private void updateLayerIdentity() {
        Log.d(TAG, "updateLayerIdentity() called");
        addDisposable(layerServiceSingle.flatMap(layerService -> layerService.updateLayerUserIdentity().singleOrError())
                .retry(2).flatMapCompletable((BaseResponse baseResponse) -> {
                    Log.d(TAG, "updateLayerIdentity() called with: baseResponse = ["
                            + baseResponse + "]");
                    return FIIS.deleteInstanceId();
                })
                .subscribeWith(new LayerDisposableObserver()));
    }

    @Override
    public Completable setupLayer() {
        Log.d(TAG, "setupLayer() called");
        return Completable.create(emitter -> {
            // The listeners are removed before they are added, so a second setupLayer call does
            // not leave them registered twice; a failure to remove them is logged and setup
            // continues.
            try {
                layerClient.unregisterConnectionListener(layerConnectionListener);
                layerClient.unregisterAuthenticationListener(layerAuthenticationListener);
            } catch (Exception e) {
                Log.e(TAG, "setupLayer: ", e);
            }

            layerClient.registerConnectionListener(layerConnectionListener);
            layerClient.registerAuthenticationListener(layerAuthenticationListener);
            layerClient.connect();
            emitter.onComplete();
        }).concatWith(Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                Log.d(TAG, "subscribe() setupLayer called with: emitter = [" + emitter + "]");
                // periodically re-checks the connection and authentication state of the layer client
                addDisposable(Observable.interval(INTERVAL, INTERVAL, TimeUnit.SECONDS, Schedulers.io())
                        .map(cnt -> true)
                        .subscribeWith(new DisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean result) {
                                Log.d(TAG, "onNext() setupLayer interval called with: "
                                        + "ticker result = [" + result + "]");
                                // Skips the tick while a connect or authenticate request started
                                // by an earlier tick is still pending, so requests do not pile up
                                // every 10 s.
                                if (!isRetryingOnGoing) {
                                    final SessionManager sessionManager = CarbonApp.getInstance()
                                            .getAppComponent().sessionManager();
                                    // Checks run only when the session has a non-empty token and a
                                    // user, so a signed-out app is not reconnected.
                                    if (sessionManager != null
                                            && TextUtilsFrame.isNotEmpty(sessionManager.getToken())
                                            && sessionManager.getUser() != null && layerClient != null) {
                                        // Connecting comes first; authentication is only attempted
                                        // on a tick where the client is already connected, and
                                        // each branch sets the flag so the following ticks wait.
                                        if (!layerClient.isConnected()) {
                                            Log.e(TAG, "onNext() setupLayer interval ",
                                                    new RuntimeException("Layer client is not connected"));
                                            setRetryingOnGoing(true);
                                            layerClient.connect();
                                        } else if (!layerClient.isAuthenticated()) {
                                            Log.e(TAG, "onNext() setupLayer interval ",
                                                    new RuntimeException("Layer client is not authenticated"));
                                            setRetryingOnGoing(true);
                                            layerClient.authenticate();
                                        } else {
                                            Log.d(TAG, "onNext() setupLayer interval : "
                                                    + "Layer is successfully connected and authenticated");
                                            setRetryingOnGoing(false);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e(TAG, "onError: layer checker ", e);
                            }

                            @Override
                            public void onComplete() {
                                Log.d(TAG, "onComplete() layer checker  called");
                            }
                        }));
                // Completes at once; the ticker keeps running inside compositeDisposable until
                // deAuthenticate clears it, even if the returned Completable is disposed.
                emitter.onComplete();
            }
        }));
    }


    @Override
    public Completable deAuthenticate() {
        // Clears every background subscription first, including the ticker, so nothing reconnects
        // during logout. It then removes the listeners and deauthenticates. It completes on
        // success, failure or exception alike, and the isDisposed checks avoid signalling a
        // disposed subscriber. The work starts on an io thread and completion is delivered on the
        // Android main thread.
        return Completable.create(emitter -> {
            compositeDisposable.clear();
            try {
                layerClient.unregisterConnectionListener(layerConnectionListener);
                layerClient.unregisterAuthenticationListener(layerAuthenticationListener);
            } catch (Exception e) {
                Log.e(TAG, "deAuthenticate: ", e);
            }
            try {
                Util.deauthenticate(layerClient, new Util.DeauthenticationCallback() {
                    @Override
                    public void onDeauthenticationSuccess(LayerClient client) {
                        Log.d(TAG, "onDeauthenticationSuccess() called with:"
                                + " client = [" + client + "]");
                        if(!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onDeauthenticationFailed(LayerClient client, String reason) {
                        Log.e(TAG, "onDeauthenticationFailed: ", new RuntimeException(reason));
                        if(!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                });
            } catch (Exception ex) {
                Log.e(TAG, "deAuthenticate: ", ex);
                if(!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable updateMuteStatus(final String conversationId, final boolean mute) {
        // Stores mute state as the presence of a MutedConversation row keyed by id. Muting inserts
        // a row only if none exists and unmuting deletes it only if one exists, so repeating
        // either call changes nothing. try-with-resources closes the Realm instance after the
        // transaction.
        return Completable.create(emitter -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        final MutedConversation mutedConversation = realm.where(MutedConversation.class)
                                .equalTo("id", conversationId).findFirst();
                        if (mute) {
                            if (mutedConversation == null) {
                                realm.copyToRealmOrUpdate(new MutedConversation(conversationId));
                            }
                        } else {
                            if (mutedConversation != null) {
                                RealmObject.deleteFromRealm(mutedConversation);
                            }
                        }
                    }
                });
            }
            // If the transaction throws, this line is skipped and Completable.create delivers the
            // exception to the subscriber as an error.
            emitter.onComplete();
        });
    }

    private void setRetryingOnGoing(boolean isRetryingOnGoing) {
        this.isRetryingOnGoing = isRetryingOnGoing;
    }


    /**
     * Shared end observer for the checkClient and updateLayerIdentity chains; either outcome
     * clears the retry flag so the ticker resumes its checks.
     */
    private class LayerDisposableObserver extends DisposableCompletableObserver {

        @Override
        public void onComplete() {
            Log.d(TAG, "onComplete() called");
            setRetryingOnGoing(false);
        }

        @Override
        public void onError(Throwable e) {
            Log.e(TAG, "onError: ", e);
            setRetryingOnGoing(false);
        }
    }

}
