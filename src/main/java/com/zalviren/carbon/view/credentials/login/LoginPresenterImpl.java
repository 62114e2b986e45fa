/*
 * Drives login. After a social provider sign-in succeeds, or a password event arrives, it gets a
 * Firebase token and logs in at the backend with it. It then stores the returned user, loads the
 * session, records the sign-in and sends the view to the splash screen. Each chain is subscribed
 * through checkLogin and registered with addDisposable, and the worker observer bound to the view
 * receives the chain's completion or failure. checkEmailAtBackend gates the email step: the
 * backend must accept the email, and Firebase must not list only other sign-in methods for it.
 */
package com.zalviren.carbon.view.credentials.login;

import com.zalviren.carbon.model.event.FirebaseEmailEvent;
import com.zalviren.carbon.provider.manager.intercom.IntercomManager;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.credentials.BaseCredentialsPresenterImpl;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseUser;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.observers.DisposableCompletableObserver;

public class LoginPresenterImpl extends BaseCredentialsPresenterImpl<LoginView> implements LoginPresenter {

    public LoginPresenterImpl(SessionManager sessionManager, UserInteractor userInteractor, LinkedInAuthInteractor linkedInAuthInteractor) {
        super(sessionManager, userInteractor, linkedInAuthInteractor);
    }

    /**
     * Returns the view to its content state, then starts backend sign-in with the provider id for
     * this sign-in method. The two handlers below follow the same pattern.
     */
    @Override
    protected void onFacebookLoginSuccess(FirebaseUser user) {
        super.onFacebookLoginSuccess(user);
        view.onContentState();
        // The provider id reaches only IntercomManager.logSignedIn after the backend login; the
        // token itself comes from firebaseAuthInteractor.getAccessToken.
        executeProviderSignIn("facebook.com");
    }

    @Override
    protected void onGooglePlusLoginSuccess(FirebaseUser user) {
        super.onGooglePlusLoginSuccess(user);
        view.onContentState();
        executeProviderSignIn("google.com");
    }

    @Override
    protected void onLinkedInLoginSuccess(FirebaseUser user) {
        super.onLinkedInLoginSuccess(user);
        view.onContentState();
        executeProviderSignIn("linkedin.com");
    }

    /**
     * flatMapCompletable turns the single token into the backend login completable. An error at
     * any step goes to the observer in checkLogin, and goToSplash is skipped.
     */
    private void executeProviderSignIn(String providerType) {
        addDisposable(
                checkLogin(
                        firebaseAuthInteractor.getAccessToken()
                                              .flatMapCompletable(
                                                      token -> executeUserSignIn(token.getToken(), providerType)
                                              )
                )
        );
    }

    @Override
    public void checkEmailForPassword(String email) {
        addDisposable(
                checkEmailAtBackend(email, "password")
                        .subscribeWith(
                                new WorkerDisposableCompletableObserver(view, true) {
                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                        view.openPasswordPage(email);
                                    }
                                }
                        )
        );
    }

    /**
     * Steps run strictly in order: backend login with the token, store the returned user, load the
     * session, log the sign-in. concatWith subscribes the logging step only after the session load
     * completes, so a failed login is never logged as a sign-in.
     */
    private Completable executeUserSignIn(String accessToken, String providerType) {
        return userInteractor.login(accessToken)
                             .flatMap(response ->
                                              sessionManager.setUserAsync(response.getUser())
                             )
                             .flatMapCompletable(user ->
                                                         sessionManager.loadSession()
                             )
                             .concatWith(Completable.create(
                                     new CompletableOnSubscribe() {
                                         @Override
                                         public void subscribe(CompletableEmitter e) throws Exception {
                                             IntercomManager.logSignedIn(providerType);
                                             e.onComplete();
                                         }
                                     })
                             );
    }

    @Override
    protected Completable checkEmailAtBackend(String email, String providerId) {
        return userInteractor.checkUserForLogin(email, providerId)
                             .flatMap(user ->
                                              firebaseAuthInteractor.fetchSignInMethodsForEmail(email)
                             )
                             .flatMapCompletable(strings -> {
                                                            // email is already registered with a different provider
                                                            if(ListUtils.isListNotEmpty(strings) && !strings.contains(providerId)) {
                                                                return Completable.error(
                                                                        new OnPurposeException(
                                                                                getHaveAnotherProviderError(strings.get(0))
                                                                        )
                                                                );
                                                            }
                                                            return Completable.complete();
                                                }
                             );
    }

    /**
     * Shared tail of every login chain: it subscribes a worker observer bound to the view and
     * moves to the splash screen only on completion. Callers register the returned disposable with
     * addDisposable.
     */
    private DisposableCompletableObserver checkLogin(Completable loginObservable) {
        return loginObservable.subscribeWith(
                new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.goToSplash();
                    }
                });
    }

    /**
     * An account Firebase doesn't know falls back to signUpFirebase with the same credentials; any
     * other failure (a wrong password) is shown as it is. The resulting token then goes through
     * the same backend login as social sign-in.
     */
    @Override
    public void handleFirebaseEmailEvent(FirebaseEmailEvent event) {
        super.handleFirebaseEmailEvent(event);
        addDisposable(
                checkLogin(
                    firebaseAuthInteractor.signInFirebase(event.getEmail(), event.getPassword())
                                          .onErrorResumeNext(e -> e instanceof FirebaseAuthInvalidUserException
                                                  ? firebaseAuthInteractor.signUpFirebase(event.getEmail(), event.getPassword())
                                                  : Single.error(e)
                                          )
                                          .flatMapCompletable(
                                                  token -> executeUserSignIn(token.getToken(), "password")
                                          )
                )
        );
    }

}
