/*
 * Sign-up logic layered on the shared credentials presenter. After a social login succeeds, it
 * makes sure a session user exists and then sends the view to the info screen with that provider.
 * Email sign-up first asks the backend whether the address may sign up with a password, and opens
 * the password page only when that check succeeds. A Firebase email event leads to the info screen
 * with the event's password. Each Rx subscription is kept through addDisposable.
 */
package com.zalviren.carbon.view.credentials.signup;

import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.FirebaseEmailEvent;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.credentials.BaseCredentialsPresenterImpl;
import com.google.firebase.auth.FirebaseUser;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;

import io.reactivex.Completable;
import io.reactivex.Single;

public class SignUpPresenterImpl extends BaseCredentialsPresenterImpl<SignUpView> implements SignUpPresenter {

    public SignUpPresenterImpl(SessionManager sessionManager,
                               UserInteractor userInteractor,
                               LinkedInAuthInteractor linkedInAuthInteractor) {
        super(sessionManager, userInteractor, linkedInAuthInteractor);
    }

    /**
     * The base handler runs first. Each social callback then passes a fixed provider string that
     * ends up unchanged in goToInfoPage.
     */
    @Override
    protected void onFacebookLoginSuccess(FirebaseUser firebaseUser) {
        super.onFacebookLoginSuccess(firebaseUser);

        executeUserSignUp(firebaseUser, "facebook.com");
    }

    @Override
    protected void onGooglePlusLoginSuccess(FirebaseUser firebaseUser) {
        super.onGooglePlusLoginSuccess(firebaseUser);

        executeUserSignUp(firebaseUser, "google.com");
    }

    @Override
    protected void onLinkedInLoginSuccess(FirebaseUser firebaseUser) {
        super.onLinkedInLoginSuccess(firebaseUser);

        executeUserSignUp(firebaseUser, "linkedin.com");
    }

    /**
     * Creates a session user from Firebase if the current session user is new,
     * then goes to the info page to complete user data.
     *
     * @param firebaseUser current Firebase user
     * @param providerType provider type
     */
    private void executeUserSignUp(FirebaseUser firebaseUser,
                                   String providerType) {
        Logger.d(TAG, "executeUserSignUp() called with: firebaseUser = [" + firebaseUser + "], providerType = [" + providerType + "]");

        // The email provider is handled by handleFirebaseEmailEvent instead. The three social
        // callbacks above always pass this check.
        if (!providerType.equals("password")) {
            // rx subscription
            addDisposable(sessionManager.getUserAsync()
                    .flatMap(sessionUser -> {

                        // if current sessionManager user is new
                        if (sessionUser.getId() <= 0) {
                            // return new user from Firebase
                            return SessionManager.createUserWithFirebase(firebaseUser)
                                    .flatMap(newUser -> {
                                        // For LinkedIn, the new user's name, info and picture are
                                        // overwritten with the LinkedIn profile's name, headline
                                        // and picture before saving.
                                        if (providerType.equals("linkedin.com")) {
                                            return linkedInAuthInteractor.getCurrentProfile()
                                                    .flatMap(linkedInUser -> {
                                                        newUser.setFirstName(linkedInUser.getFirstName());
                                                        newUser.setLastName(linkedInUser.getLastName());
                                                        newUser.setInfo(linkedInUser.getHeadline());
                                                        newUser.setPictureUrl(linkedInUser.getPictureUrl());
                                                        return Single.just(newUser);
                                                    });
                                        }

                                        // Other providers keep the Firebase-built user as is. The
                                        // next flatMap stores it through setUserAsync, and its
                                        // result becomes the emitted user.
                                        return Single.just(newUser);
                                    })
                                    .flatMap(newUser -> sessionManager.setUserAsync(newUser));
                        }

                        // A session user with an id above zero passes through untouched, so stored
                        // data is not rebuilt. For example, id 0 or -1 creates a new user, while
                        // id 42 is reused.
                        return Single.just(sessionUser);
                    })
                    .subscribeWith(new WorkerDisposableSingleObserver<User>(view, true) {
                        @Override
                        public void onSuccess(User sessionUser) {
                            super.onSuccess(sessionUser);

                            // The view field is read through the outer instance when the callback
                            // fires, not when the chain is built.
                            SignUpPresenterImpl.this.view.goToInfoPage(providerType, "");
                        }
                    }));
        }
    }

    /**
     * The password page opens only if the backend check for this email with provider "password"
     * completes without error.
     */
    @Override
    public void checkEmailForPassword(String email) {
        // rx subscription
        addDisposable(checkEmailAtBackend(email, "password")
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();

                        SignUpPresenterImpl.this.view.openPasswordPage(email);
                    }
                }));
    }

    /**
     * Turns the sign-up check into a completion signal and drops any value it carries, so callers
     * only see success or failure.
     */
    @Override
    protected Completable checkEmailAtBackend(String email, String providerType) {
        return userInteractor.checkUserForSignUp(email, providerType)
                .toCompletable();
    }

    /**
     * After the base handling, this goes to the info screen with provider "password" and the
     * event's password, unlike the social path, which sends an empty one.
     */
    @Override
    public void handleFirebaseEmailEvent(FirebaseEmailEvent emailEvent) {
        super.handleFirebaseEmailEvent(emailEvent);

        view.goToInfoPage("password", emailEvent.getPassword());
    }
}
