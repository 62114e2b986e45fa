// Stand-in for Firebase Auth: a credential from the Google sign-in stand-in's ID token.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static final String PROVIDER_ID = "google.com";

    /** idToken: GoogleSignInAccount.getIdToken(), base64url JSON {"sub","email","name","picture"}. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, null, idToken);
    }
}
