// Stand-in for Firebase Auth: a credential from the Facebook login stand-in's access token.
package com.google.firebase.auth;

public class FacebookAuthProvider {

    public static final String PROVIDER_ID = "facebook.com";

    /** accessToken: AccessToken.getToken(), base64url JSON {"id","email","name","picture"}. */
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(PROVIDER_ID, null, accessToken);
    }
}
