// Stand-in for Firebase Auth: an account kept in memory by FirebaseAuth (uid, email, password, providers, profile).
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FirebaseUser {

    final String uid;
    String email;
    String password;
    String displayName;
    String photoUrl;
    /** Sign-in methods of the account, in the order they were added. */
    final List<String> providers = new ArrayList<>();
    /** "provider:providerUserId" of each provider account linked to this one. */
    final Set<String> links = new HashSet<>();
    /** The method of the last sign-in, put in the ID token. */
    String signInProvider;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    /** A fresh signed ID token; the backend checks it with FirebaseAuthAdmin.verifyIdToken. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(FirebaseAuthAdmin.idToken(this)));
    }

    public Task<Void> updateEmail(String newEmail) {
        synchronized (FirebaseAuth.class) {
            try {
                FirebaseAuth.checkEmail(newEmail);
                FirebaseUser owner = FirebaseAuth.byEmail(newEmail);
                if (owner != null && owner != this) {
                    throw new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
                }
                email = newEmail.trim().toLowerCase();
                return Tasks.forResult(null);
            } catch (FirebaseAuthException e) {
                return Tasks.forException(e);
            }
        }
    }

    @Override
    public String toString() {
        return "FirebaseUser{uid=" + uid + ", email=" + email + ", providers=" + providers + "}";
    }
}
