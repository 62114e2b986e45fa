package com.zalviren.carbon.view.home.pages.me.settings;

import android.content.Intent;

import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl;
import com.zalviren.carbon.provider.manager.intercom.IntercomManager;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.layer.LayerInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.List;

/**
 * Log out: sign out of Firebase, Google and LinkedIn, de-authenticate Layer, log out of Intercom,
 * clear the session and the stored data, then restart at the splash. Delete the account: sign in
 * again (the password, or Google), `DELETE users/{id}`, then log out.
 */
public class SettingsPresenterImpl extends BaseToolbarFragmentPresenterImpl<SettingsView>
        implements SettingsPresenter {

    /**
     * Request code of the Google sign-in intent (as SettingsFragment starts it).
     */
    private static final int RC_GOOGLE_SIGN_IN = 9001;

    private final SessionManager sessionManager;
    private final UserInteractor userInteractor;
    private final LayerInteractor layerInteractor;
    private final LinkedInAuthInteractor linkedInAuthInteractor;
    private FirebaseAuthInteractor firebaseAuthInteractor;

    public SettingsPresenterImpl(SessionManager sessionManager,
                                 UserInteractor userInteractor,
                                 LayerInteractor layerInteractor,
                                 LinkedInAuthInteractor linkedInAuthInteractor) {
        this.sessionManager = sessionManager;
        this.userInteractor = userInteractor;
        this.layerInteractor = layerInteractor;
        this.linkedInAuthInteractor = linkedInAuthInteractor;
    }

    @Override
    public void attachView(SettingsView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);
        // Needs the view's activity, like the credentials presenters.
        firebaseAuthInteractor = new FirebaseAuthInteractorImpl(view.getBaseActivity());
    }

    //--------------------------------- Log out ---------------------------------

    @Override
    public void logout() {
        Logger.d(TAG, "logout() called");
        addDisposable(Completable.fromAction(IntercomManager::logLoggedOut)
                .andThen(executeLogout())
                .subscribeWith(new GoToSplashObserver()));
    }

    /**
     * Every sign-out step runs even when one fails (a failure is logged); the local data are
     * cleared last.
     */
    private Completable executeLogout() {
        return Completable.concatArray(
                logged(firebaseAuthInteractor.signOutFromGooglePlus()),
                logged(Completable.defer(() -> linkedInAuthInteractor.logout(view.getBaseActivity()))),
                logged(layerInteractor.deAuthenticate()),
                logged(IntercomManager.logout()),
                Completable.fromAction(this::clearLocalData));
    }

    private Completable logged(Completable step) {
        return step.doOnError(e -> Logger.e(TAG, "executeLogout: ", e))
                .onErrorComplete();
    }

    /**
     * No token and no user in memory; no stored session and no other stored data.
     */
    private void clearLocalData() {
        // Open change listeners would see the data go.
        eventBusManager.post(new RemoveChangeListenerEvent());
        sessionManager.setToken(null);
        sessionManager.setUser(null);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(transaction -> transaction.deleteAll());
        }
    }

    //--------------------------------- Delete account ---------------------------------

    /**
     * Signs in again with the account's provider: the password asked again, or Google (continued in
     * onActivityResult); with another provider the current sign-in is used.
     */
    @Override
    public void checkDelete() {
        Logger.d(TAG, "checkDelete() called");
        User user = sessionManager.getUser();
        if (user == null) {
            view.goToSplash();
            return;
        }
        addDisposable(firebaseAuthInteractor.fetchSignInMethodsForEmail(user.getEmail())
                .subscribeWith(new WorkerDisposableSingleObserver<List<String>>(view, true) {
                    @Override
                    public void onSuccess(List<String> methods) {
                        super.onSuccess(methods);
                        if (!methods.contains("password") && methods.contains("google.com")) {
                            view.signInGooglePlus(firebaseAuthInteractor.getGoogleSignInClient().getSignInIntent());
                            return;
                        }
                        Completable signIn = methods.contains("password")
                                ? view.getPasswordFromUser()
                                .flatMap(password -> firebaseAuthInteractor.signInFirebase(user.getEmail(), password))
                                .toCompletable()
                                : Completable.complete();
                        addDisposable(signIn.andThen(executeDelete(user))
                                .subscribeWith(new GoToSplashObserver()));
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "]");
        User user = sessionManager.getUser();
        if (requestCode == RC_GOOGLE_SIGN_IN && user != null) {
            addDisposable(firebaseAuthInteractor.signInGoogleWithData(data)
                    .flatMap(firebaseAuthInteractor::signInFirebaseWithAccount)
                    .toCompletable()
                    .andThen(executeDelete(user))
                    .subscribeWith(new GoToSplashObserver()));
        }
    }

    /**
     * `DELETE users/{id}`, then the log out.
     */
    private Completable executeDelete(User user) {
        return Completable.defer(() -> userInteractor.deleteUser(user.getId()))
                .andThen(Completable.fromAction(IntercomManager::logDeletedAccount))
                .andThen(Completable.defer(this::executeLogout));
    }

    /**
     * Restarts at the splash when done; a failure is shown and the screen stays.
     */
    private class GoToSplashObserver extends WorkerDisposableCompletableObserver {

        GoToSplashObserver() {
            super(SettingsPresenterImpl.this.view, true);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            view.goToSplash();
        }
    }
}
