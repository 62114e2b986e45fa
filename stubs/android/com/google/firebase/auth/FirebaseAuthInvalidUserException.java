// Stand-in for Firebase Auth: a sign-in to an account that does not exist (ERROR_USER_NOT_FOUND).
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {

    public FirebaseAuthInvalidUserException(String errorCode, String message) {
        super(errorCode, message);
    }
}
