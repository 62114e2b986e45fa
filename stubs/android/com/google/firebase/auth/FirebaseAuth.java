// Stand-in for Firebase Auth: accounts kept in memory for the process; passwords checked, provider and custom tokens accepted.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Every call is answered at once with a completed Task (its listeners run on the main Looper).
 * Google and Facebook credentials carry the stand-in provider's profile (see GoogleAuthProvider,
 * FacebookAuthProvider); an account is found by its provider link, and a new one is made for an
 * unknown provider user unless its email already belongs to another account. Custom tokens and ID
 * tokens are made and checked by {@link FirebaseAuthAdmin}.
 */
public class FirebaseAuth {

    /** All accounts of the process, by uid. Guarded by FirebaseAuth.class. */
    static final Map<String, FirebaseUser> ACCOUNTS = new LinkedHashMap<>();

    private static FirebaseAuth instance;

    /**
     * The signed-in user lives only in this field, so it is gone when the process ends, whereas
     * the Firebase SDK keeps the signed-in user across app restarts.
     */
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    /**
     * Unlike the Firebase SDK, which throws IllegalStateException when the default FirebaseApp has
     * not been initialized, this stub makes the instance on the first call without any app set-up.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * No auth-state listener is told here, unlike the SDK, whose signOut also calls its registered
     * AuthStateListeners.
     */
    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        synchronized (FirebaseAuth.class) {
            try {
                return signedIn(createAccount(email, password), EmailAuthProvider.PROVIDER_ID);
            } catch (FirebaseAuthException e) {
                return Tasks.forException(e);
            }
        }
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signInWithCredential(EmailAuthProvider.getCredential(email, password));
    }

    public Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        synchronized (FirebaseAuth.class) {
            FirebaseUser user = byEmail(email);
            return Tasks.forResult(new SignInMethodQueryResult(user == null ? new ArrayList<>() : new ArrayList<>(user.providers)));
        }
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        synchronized (FirebaseAuth.class) {
            try {
                return signedIn(account(credential), credential.provider);
            } catch (FirebaseAuthException e) {
                return Tasks.forException(e);
            }
        }
    }

    /** Signs in the account of the token's uid (made on first use); the token comes from FirebaseAuthAdmin.createCustomToken. */
    public Task<AuthResult> signInWithCustomToken(String token) {
        synchronized (FirebaseAuth.class) {
            try {
                String uid = FirebaseAuthAdmin.verify(token, "custom").getString("uid");
                FirebaseUser user = ACCOUNTS.get(uid);
                return signedIn(user != null ? user : newAccount(uid, null), "custom");
            } catch (Exception e) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CUSTOM_TOKEN", "The custom token format is incorrect. " + e.getMessage()));
            }
        }
    }

    //--------------------------------- Accounts ---------------------------------

    private Task<AuthResult> signedIn(FirebaseUser user, String provider) {
        user.signInProvider = provider;
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    private static FirebaseUser account(AuthCredential credential) throws FirebaseAuthException {
        if (EmailAuthProvider.PROVIDER_ID.equals(credential.provider)) {
            FirebaseUser user = byEmail(credential.email);
            if (user == null) {
                throw new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
            }
            if (user.password == null || !user.password.equals(credential.secret)) {
                throw new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.");
            }
            return user;
        }
        JSONObject profile = FirebaseAuthAdmin.decode(credential.secret);
        String providerUserId = profile == null ? "" : profile.optString("sub", profile.optString("id"));
        if (providerUserId.isEmpty()) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired.");
        }
        String link = credential.provider + ":" + providerUserId;
        for (FirebaseUser user : ACCOUNTS.values()) {
            if (user.links.contains(link)) return user;
        }
        String email = profile.optString("email", null);
        if (email != null && byEmail(email) != null) {
            throw new FirebaseAuthUserCollisionException("ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL",
                    "An account already exists with the same email address but different sign-in credentials.");
        }
        FirebaseUser user = newAccount(null, email);
        user.providers.add(credential.provider);
        user.links.add(link);
        user.displayName = profile.optString("name", null);
        user.photoUrl = profile.optString("picture", null);
        return user;
    }

    static FirebaseUser createAccount(String email, String password) throws FirebaseAuthException {
        checkEmail(email);
        if (password == null || password.length() < 6) {
            throw new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]");
        }
        if (byEmail(email) != null) {
            throw new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
        }
        FirebaseUser user = newAccount(null, email);
        user.password = password;
        user.providers.add(EmailAuthProvider.PROVIDER_ID);
        return user;
    }

    private static FirebaseUser newAccount(String uid, String email) {
        FirebaseUser user = new FirebaseUser(uid != null ? uid : UUID.randomUUID().toString().replace("-", "").substring(0, 28));
        user.email = email == null ? null : email.trim().toLowerCase();
        ACCOUNTS.put(user.uid, user);
        return user;
    }

    static void checkEmail(String email) throws FirebaseAuthException {
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+")) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
    }

    static FirebaseUser byEmail(String email) {
        if (email == null) return null;
        for (FirebaseUser user : ACCOUNTS.values()) {
            if (email.trim().equalsIgnoreCase(user.email)) return user;
        }
        return null;
    }
}
