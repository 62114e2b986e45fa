/*
 * Signs users in through Google, Facebook or LinkedIn and ends each flow with a Firebase user, for
 * credential screens built on this base presenter. attachView builds the Firebase interactor
 * first, then the Facebook interactor that wraps it, and silently signs out of all three
 * providers. Each sign-in chain logs in with the provider and turns a provider failure into a
 * user-facing error. Subclasses supply checkEmailAtBackend, which must complete before the
 * Firebase sign-in starts, and a protected hook receives the success. Every subscription goes
 * through addDisposable, which also resets the view's input-field error.
 */
package com.zalviren.carbon.view.credentials;

import android.content.Intent;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.event.FirebaseEmailEvent;
import com.zalviren.carbon.provider.manager.error.OfflineErrorManager;
import com.zalviren.carbon.provider.manager.facebook.FacebookAuthInteractor;
import com.zalviren.carbon.provider.manager.facebook.FacebookAuthInteractorImpl;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.facebook.internal.CallbackManagerImpl;
import com.google.common.eventbus.Subscribe;
import com.google.firebase.auth.FirebaseUser;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.activity.BaseActivityPresenterImpl;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;

/**
 * The view type parameter lets subclasses bind a narrower view. The view and the disposable
 * container come from the base activity presenter.
 */
public abstract class BaseCredentialsPresenterImpl<BaseCredentialsViewT extends BaseCredentialsView> extends
        BaseActivityPresenterImpl<BaseCredentialsViewT> implements BaseCredentialsPresenter<BaseCredentialsViewT> {

    protected SessionManager sessionManager;
    /**
     * Null until attachView runs, because building it needs the attached view's activity.
     */
    protected FirebaseAuthInteractor firebaseAuthInteractor;
    /**
     * Wraps firebaseAuthInteractor, so it can only be created after that interactor exists.
     */
    protected FacebookAuthInteractor facebookAuthInteractor;
    protected UserInteractor userInteractor;
    protected LinkedInAuthInteractor linkedInAuthInteractor;

    public BaseCredentialsPresenterImpl(SessionManager sessionManager, UserInteractor userInteractor,
                                        LinkedInAuthInteractor linkedInAuthInteractor) {
        this.sessionManager = sessionManager;
        this.userInteractor = userInteractor;
        this.linkedInAuthInteractor = linkedInAuthInteractor;
    }

    @Override
    public void attachView(BaseCredentialsViewT view, CompositeDisposable compositeDisposable) {
        // Runs before the setups, which read view and call addDisposable.
        super.attachView(view, compositeDisposable);
        // Order matters: setUpFacebookClient passes in the Firebase interactor created here.
        setUpGoogleClient();
        setUpFacebookClient();
        setupLinkedInClient();
    }

    private void setUpGoogleClient() {
        firebaseAuthInteractor = new FirebaseAuthInteractorImpl(view.getSelfActivity());
        // Passing false keeps onSuccessfullySignedOutFromGooglePlus from firing for this startup
        // sign-out.
        signOutFromGooglePlus(false);
    }

    private void setUpFacebookClient() {
        facebookAuthInteractor = new FacebookAuthInteractorImpl(firebaseAuthInteractor);
        // Facebook logout is synchronous, unlike the Google and LinkedIn logouts.
        facebookAuthInteractor.logoutSync();
    }

    private void setupLinkedInClient() {
        // Runs asynchronously. Both outcomes are only logged and never reach the view.
        addDisposable(linkedInAuthInteractor.logout(view.getSelfActivity()).
                subscribeWith(new DisposableCompletableObserver() {

                    @Override
                    public void onComplete() {
                        Logger.d(TAG, "onComplete() logout called");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "onError: logout: ", e);
                    }
                })
        );
    }

    @Override
    public Intent getGoogleSignInIntent() {
        // onActivityResult handles Google results only under request code 9001, so the view has to
        // start this intent with that code.
        return firebaseAuthInteractor.getGoogleSignInClient().getSignInIntent();
    }

    @Override
    public final void signOutFromGooglePlus() {
        signOutFromGooglePlus(true);
    }

    /**
     * A failure is only logged. On completion the hook is called when isNotifyUser is true.
     */
    private void signOutFromGooglePlus(boolean isNotifyUser) {
        addDisposable(firebaseAuthInteractor.signOutFromGooglePlus()
                .subscribeWith(new DisposableCompletableObserver() {

                    @Override
                    public void onComplete() {
                        Logger.d(TAG, "onComplete() called");
                        if (isNotifyUser) {
                            onSuccessfullySignedOutFromGooglePlus();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "onError: ", e);
                    }
                }));
    }

    @Override
    public final void revokeAccessFromGooglePlus() {
        revokeAccessFromGooglePlus(true);
    }

    /**
     * Same pattern as the sign-out: errors are logged and the hook fires only when isNotifyUser is
     * true.
     */
    private void revokeAccessFromGooglePlus(boolean isNotifyUser) {
        addDisposable(firebaseAuthInteractor.revokeAccessFromGooglePlus()
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        Logger.d(TAG, "onComplete() called");
                        if (isNotifyUser) {
                            onSuccessfullyRevokedAccessFromGooglePlus();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "onError: ", e);
                    }
                }));
    }

    @Override
    public void signInWithFacebook() {
        // Only a failure of facebookLogin itself is remapped to an offline or Facebook message.
        // Errors from the Graph lookup, the backend check or the Firebase login pass through
        // unchanged. firebaseLogin starts only after checkEmailAtBackend completes for the Graph
        // user's email.
        addDisposable(facebookAuthInteractor.facebookLogin(view.getSelfActivity())
                .onErrorResumeNext(e -> Single.error(getProviderLoginError(e, "facebook.com")))
                .flatMap(result -> facebookAuthInteractor.retrieveGraphUser(result)
                        .flatMapCompletable(facebookUser -> checkEmailAtBackend(facebookUser.getEmail(), "facebook.com"))
                        .andThen(facebookAuthInteractor.firebaseLogin(result)))
                .subscribeWith(new WorkerDisposableSingleObserver<FirebaseUser>(view, false) {

                    @Override
                    public void onSuccess(FirebaseUser firebaseUser) {
                        super.onSuccess(firebaseUser);
                        onFacebookLoginSuccess(firebaseUser);
                    }

                }));
    }

    @Override
    protected void addDisposable(Disposable disposable) {
        super.addDisposable(disposable);
        view.showErrorForInputField("");
    }

    @Override
    public void signInWithLinkedIn() {
        Logger.d(TAG, "signInWithLinkedIn() called");
        // The chain runs as LinkedIn login, backend email check, backend custom login, Firebase
        // custom-token sign-in, then an update of the Firebase email. The email is read once from
        // the LinkedIn user and used for both the check and the update. The backend login receives
        // "linkedin", while the check receives "linkedin.com".
        addDisposable(linkedInAuthInteractor.login()
                .onErrorResumeNext(e -> Single.error(getProviderLoginError(e, "linkedin.com")))
                .flatMap(linkedInUser -> {
                    String email = linkedInUser.getEmail();
                    return checkEmailAtBackend(email, "linkedin.com")
                            .andThen(userInteractor.loginWithCustom(linkedInUser.getUid(),
                                    email, "linkedin"))
                            .flatMap(newToken -> firebaseAuthInteractor.signInWithCustomToken(newToken))
                            .flatMap(firebaseUser -> firebaseAuthInteractor.updateCurrentUserEmail(email));
                })
                .subscribeWith(new WorkerDisposableSingleObserver<FirebaseUser>(view, false) {

                    @Override
                    public void onSuccess(FirebaseUser firebaseUser) {
                        super.onSuccess(firebaseUser);
                        onLinkedInLoginSuccess(firebaseUser);
                    }

                }));
    }

    /**
     * An error here stops the sign-in chain before any Firebase sign-in happens.
     */
    protected abstract Completable checkEmailAtBackend(String email, String firebaseProviderId);

    @Override
    public abstract void checkEmailForPassword(String email);

    /**
     * Maps google.com, facebook.com and password to fixed strings. Any other id, including
     * linkedin.com or null, falls to initCustomLoginAnotherProviderError, because equals on a
     * literal tolerates null.
     */
    protected String getHaveAnotherProviderError(String firebaseProviderId) {
        if ("google.com".equals(firebaseProviderId)) {
            return ResourceHelper.getStringById(R.string.sign_up_continue_with_google_plus);
        } else if ("facebook.com".equals(firebaseProviderId)) {
            return ResourceHelper.getStringById(R.string.sign_up_continue_with_facebook);
        } else if ("password".equals(firebaseProviderId)) {
            return ResourceHelper.getStringById(R.string.sign_up_continue_with_password);
        } else {
            return initCustomLoginAnotherProviderError();
        }
    }

    /**
     * Fallback message for unmatched provider ids; subclasses may override it.
     */
    protected String initCustomLoginAnotherProviderError() {
        return ResourceHelper.getStringById(R.string.sign_up_continue_with_linked_in);
    }

    /**
     * Offline failures get the shared no-connection string from the framework resources, and all
     * other failures get the provider message. Either way the result is wrapped in an
     * OnPurposeException.
     */
    protected Throwable getProviderLoginError(Throwable e, String providerId) {
        return new OnPurposeException(OfflineErrorManager.checkIfOfflineError(e) ?
                ResourceHelper.getStringById(com.drarerex.frame.R.string.error_no_connection) : getProviderLoginErrorMessage(providerId));
    }

    /**
     * Only google.com and facebook.com have fixed messages; for example, linkedin.com reaches
     * initCustomLoginErrorMessage.
     */
    protected String getProviderLoginErrorMessage(String providerId) {
        if ("google.com".equals(providerId)) {
            return ResourceHelper.getStringById(R.string.login_google_fail);
        } else if ("facebook.com".equals(providerId)) {
            return ResourceHelper.getStringById(R.string.login_facebook_fail);
        } else {
            return initCustomLoginErrorMessage();
        }
    }

    protected String initCustomLoginErrorMessage() {
        return ResourceHelper.getStringById(R.string.login_linkedin_fail);
    }

    /**
     * The default success and sign-out hooks below only log, and subclasses override them to act.
     */
    protected void onLinkedInLoginSuccess(FirebaseUser firebaseUser) {
        Logger.d(TAG, "onLinkedInLoginSuccess() called with: firebaseUser = [" + firebaseUser + "]");
    }

    protected void onFacebookLoginSuccess(FirebaseUser firebaseUser) {
        Logger.d(TAG, "onFacebookLoginSuccess() called with: firebaseUser = [" + firebaseUser + "]");
    }

    protected void onGooglePlusLoginSuccess(FirebaseUser firebaseUser) {
        Logger.d(TAG, "onGooglePlusLoginSuccess() called with: firebaseUser = [" + firebaseUser + "]");
    }

    protected void onSuccessfullySignedOutFromGooglePlus() {
        Logger.d(TAG, "onSuccessfullySignedOutFromGooglePlus() called");
    }

    protected void onSuccessfullyRevokedAccessFromGooglePlus() {
        Logger.d(TAG, "onSuccessfullyRevokedAccessFromGooglePlus() called");
    }

    @Subscribe
    protected void handleFirebaseEmailEvent(FirebaseEmailEvent firebaseEmailEvent) {
    }

    /**
     * Other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 9001 is the Google sign-in request code
        if (requestCode == 9001) {
            // Follows the same order as the other providers: checkEmailAtBackend runs on the
            // Google account's email before the Firebase sign-in with that account.
            addDisposable(firebaseAuthInteractor.signInGoogleWithData(data)
                    .onErrorResumeNext(e -> Single.error(getProviderLoginError(e, "google.com")))
                    .flatMap(googleSignInAccount -> checkEmailAtBackend(googleSignInAccount.getEmail(), "google.com")
                            .andThen(firebaseAuthInteractor.signInFirebaseWithAccount(googleSignInAccount)))
                    .subscribeWith(new WorkerDisposableSingleObserver<FirebaseUser>(view, false) {
                        @Override
                        public void onSuccess(FirebaseUser firebaseUser) {
                            super.onSuccess(firebaseUser);
                            onGooglePlusLoginSuccess(firebaseUser);
                        }
                    }));
        } else if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            // Facebook results go to the SDK callback manager so that the SDK can deliver the
            // login result.
            facebookAuthInteractor.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
    }
}
