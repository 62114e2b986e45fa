package com.zalviren.carbon.provider.manager.firebase;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Firebase Auth sign-in (email and password, Google, custom token, provider credentials) and the
 * Google sign-in client. A sign-in ends with the Firebase user or its ID token, which the backend
 * login takes.
 */
public interface FirebaseAuthInteractor {

    GoogleSignInClient getGoogleSignInClient();

    /**
     * Signs out of Firebase and of the Google sign-in client.
     */
    Completable signOutFromGooglePlus();

    Completable revokeAccessFromGooglePlus();

    /**
     * The Google account in the result of the sign-in intent.
     */
    Single<GoogleSignInAccount> signInGoogleWithData(Intent data);

    Single<FirebaseUser> signInFirebaseWithAccount(GoogleSignInAccount googleSignInAccount);

    Single<FirebaseUser> signInFirebaseWithCredential(AuthCredential credential);

    Single<FirebaseUser> signInWithCustomToken(String customToken);

    Single<FirebaseUser> updateCurrentUserEmail(String email);

    /**
     * A fresh ID token of the signed-in Firebase user.
     */
    Single<GetTokenResult> getAccessToken();

    /**
     * The sign-in methods ("password", "google.com", …) of the email; empty for an unknown one.
     */
    Single<List<String>> fetchSignInMethodsForEmail(String email);

    Single<GetTokenResult> signInFirebase(String email, String password);

    Single<GetTokenResult> signUpFirebase(String email, String password);
}
