/*
 * Wraps Firebase Auth and the Google sign-in client in RxJava types so that callers can chain
 * sign-in, token and sign-out steps. Every Play services Task goes through fromTask or
 * fromVoidTask, which turn its completion listener into a Single or a Completable. Google sign-in
 * takes two steps: signInGoogleWithData turns the sign-in screen's result intent into an account,
 * and signInFirebaseWithAccount then exchanges that account's ID token for a Firebase user.
 * Methods that act on the signed-in user go through getCurrentUser, so they fail when nobody is
 * signed in.
 */
package com.zalviren.carbon.provider.manager.firebase;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Firebase Auth and Google sign-in for one activity (the Google client starts its sign-in screen
 * from it).
 */
public class FirebaseAuthInteractorImpl implements FirebaseAuthInteractor {

    protected final String TAG = getClass().getSimpleName();

    private final FirebaseAuth firebaseAuth;
    private final GoogleSignInClient googleSignInClient;

    public FirebaseAuthInteractorImpl(Activity activity) {
        firebaseAuth = FirebaseAuth.getInstance();
        // The client is bound to the activity and asks for the default sign-in scope plus the
        // email address.
        googleSignInClient = GoogleSignIn.getClient(activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build());
    }

    //--------------------------------- Google ---------------------------------

    @Override
    public GoogleSignInClient getGoogleSignInClient() {
        return googleSignInClient;
    }

    @Override
    public Completable signOutFromGooglePlus() {
        // Firebase is signed out first. The Completable finishes only after the Google sign-out
        // Task also completes, and it fails if that Task fails.
        return Completable.fromAction(firebaseAuth::signOut)
                .andThen(fromVoidTask(googleSignInClient.signOut()));
    }

    @Override
    public Completable revokeAccessFromGooglePlus() {
        // Uses the same order as sign-out, but the Google step also revokes the app's access for
        // the account.
        return Completable.fromAction(firebaseAuth::signOut)
                .andThen(fromVoidTask(googleSignInClient.revokeAccess()));
    }

    @Override
    public Single<GoogleSignInAccount> signInGoogleWithData(Intent data) {
        return fromTask(GoogleSignIn.getSignedInAccountFromIntent(data));
    }

    @Override
    public Single<FirebaseUser> signInFirebaseWithAccount(GoogleSignInAccount googleSignInAccount) {
        // The account's ID token becomes a Google credential with a null access token. Sign-in
        // then goes through the shared credential path.
        return signInFirebaseWithCredential(GoogleAuthProvider.getCredential(googleSignInAccount.getIdToken(), null));
    }

    //--------------------------------- Firebase ---------------------------------

    @Override
    public Single<FirebaseUser> signInFirebaseWithCredential(AuthCredential credential) {
        return fromTask(firebaseAuth.signInWithCredential(credential)).map(AuthResult::getUser);
    }

    @Override
    public Single<FirebaseUser> signInWithCustomToken(String customToken) {
        return fromTask(firebaseAuth.signInWithCustomToken(customToken)).map(AuthResult::getUser);
    }

    @Override
    public Single<FirebaseUser> updateCurrentUserEmail(String email) {
        // Emits the same user object once the email update completes. With no signed-in user it
        // fails before any update is attempted.
        return getCurrentUser()
                .flatMap(user -> fromVoidTask(user.updateEmail(email)).toSingleDefault(user));
    }

    @Override
    public Single<GetTokenResult> getAccessToken() {
        // Passing true asks Firebase for a freshly minted ID token instead of a cached one.
        return getCurrentUser().flatMap(user -> fromTask(user.getIdToken(true)));
    }

    @Override
    public Single<List<String>> fetchSignInMethodsForEmail(String email) {
        // A null list of methods is replaced by an empty list, so subscribers always receive a
        // list.
        return fromTask(firebaseAuth.fetchSignInMethodsForEmail(email))
                .map(result -> result.getSignInMethods() != null
                        ? result.getSignInMethods() : new ArrayList<String>());
    }

    @Override
    public Single<GetTokenResult> signInFirebase(String email, String password) {
        // After sign-in, the new user's ID token is fetched with a forced refresh and emitted in
        // place of the user.
        return fromTask(firebaseAuth.signInWithEmailAndPassword(email, password))
                .flatMap(authResult -> fromTask(authResult.getUser().getIdToken(true)));
    }

    @Override
    public Single<GetTokenResult> signUpFirebase(String email, String password) {
        // Works the same as signInFirebase, except that the account is created first.
        return fromTask(firebaseAuth.createUserWithEmailAndPassword(email, password))
                .flatMap(authResult -> fromTask(authResult.getUser().getIdToken(true)));
    }

    private Single<FirebaseUser> getCurrentUser() {
        // Deferred so that the current user is read at subscription time, not when the Single is
        // built.
        return Single.defer(() -> {
            FirebaseUser user = firebaseAuth.getCurrentUser();
            return user != null ? Single.just(user) : Single.error(new OnPurposeException("No signed-in Firebase user"));
        });
    }

    //--------------------------------- Tasks ---------------------------------

    /**
     * Emits the task's result when it completes (its listener runs on the main thread).
     */
    public static <T> Single<T> fromTask(Task<T> task) {
        return Single.create(emitter -> task.addOnCompleteListener(done -> {
            // A successful task with a null result is treated as a failure, because a Single
            // cannot emit null.
            if (done.isSuccessful() && done.getResult() != null) {
                emitter.onSuccess(done.getResult());
            } else {
                // tryOnError drops the error quietly if the subscriber has already disposed. A
                // failure that has no exception becomes a NoSuchElementException, which
                // RealTimeManager.isAcceptableError counts as nothing to do.
                emitter.tryOnError(done.getException() != null ? done.getException() : new NoSuchElementException("The task has no result"));
            }
        }));
    }

    public static Completable fromVoidTask(Task<?> task) {
        return Completable.create(emitter -> task.addOnCompleteListener(done -> {
            // Any result the task carries is ignored; only success or failure matters here.
            if (done.isSuccessful()) {
                emitter.onComplete();
            } else {
                emitter.tryOnError(done.getException() != null ? done.getException() : new IllegalStateException("The task failed"));
            }
        }));
    }
}
