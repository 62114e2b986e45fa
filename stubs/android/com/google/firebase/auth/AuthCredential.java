// Stand-in for Firebase Auth: a credential from a provider (email and password, or a provider's token).
package com.google.firebase.auth;

public class AuthCredential {

    final String provider;
    final String email;
    /** The password, or the provider's token. */
    final String secret;

    AuthCredential(String provider, String email, String secret) {
        this.provider = provider;
        this.email = email;
        this.secret = secret;
    }

    public String getProvider() {
        return provider;
    }
}
