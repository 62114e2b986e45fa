package com.zalviren.carbon.view.bio;

import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl;
import com.zalviren.carbon.provider.manager.intercom.IntercomManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.google.firebase.auth.GetTokenResult;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivityPresenterImpl;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Creates the account: a Firebase ID token for the session user (made now for an email sign-up),
 * the bio, then `POST users`; the created user becomes the session user and the splash takes over.
 */
public class BioActivityPresenterImpl extends BaseToolbarActivityPresenterImpl<BioActivityView>
        implements BioActivityPresenter {

    private final SessionManager sessionManager;
    private final UserInteractor userInteractor;
    private FirebaseAuthInteractor firebaseAuthInteractor;

    public BioActivityPresenterImpl(SessionManager sessionManager,
                                    UserInteractor userInteractor) {
        this.sessionManager = sessionManager;
        this.userInteractor = userInteractor;
    }

    @Override
    public void attachView(BioActivityView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);
        // Needs the view's activity, like the other credentials presenters.
        firebaseAuthInteractor = new FirebaseAuthInteractorImpl(view.getActivity());
    }

    @Override
    public void executeCreateUser(String bio, String providerType, String password) {
        Logger.d(TAG, "executeCreateUser() called with: providerType = [" + providerType + "]");
        // Order: token, create, store the created user as the session user, reload the session,
        // log the sign-up. Any failure stops the chain and the screen stays open.
        addDisposable(
                sessionManager.getUserAsync()
                        .flatMap(sessionUser -> getFirebaseToken(sessionUser, providerType, password)
                                .flatMap(tokenResult -> {
                                    sessionUser.setToken(tokenResult.getToken());
                                    sessionUser.setBio(bio);
                                    return userInteractor.createUser(sessionUser);
                                }))
                        .flatMap(response -> sessionManager.setUserAsync(response.getUser()))
                        .flatMapCompletable(user -> sessionManager.loadSession())
                        .andThen(Completable.fromAction(() -> IntercomManager.logSignedUp(providerType)))
                        .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                                view.goToSplash();
                            }
                        })
        );
    }

    /**
     * An email sign-up makes its Firebase account here, with the password of the password page (or
     * signs in to it when an earlier try made it already); a provider sign-up is signed in to
     * Firebase already.
     */
    private Single<GetTokenResult> getFirebaseToken(User user, String providerType, String password) {
        if ("password".equals(providerType)) {
            // The fallback is deferred: the interactor starts its Firebase task when asked for it.
            return firebaseAuthInteractor.signUpFirebase(user.getEmail(), password)
                    .onErrorResumeNext(Single.defer(() -> firebaseAuthInteractor.signInFirebase(user.getEmail(), password)));
        }
        return firebaseAuthInteractor.getAccessToken();
    }
}
