package com.zalviren.carbon.provider.manager.session;

import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.google.firebase.auth.FirebaseUser;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;

/**
 * The signed-in session: the backend's session token and the session user. The app holds one
 * instance in memory (AppModule); the last stored session is one row of this class in Realm, which
 * AppModule restores at start.
 * <p>
 * The token comes with the user: setUserAsync takes the non-empty token of a backend user (id above
 * 0; the login answer carries it) as the session token, while any other user keeps the current one.
 */
public class SessionManager extends RealmObject {

    private String token;
    private User user;

    @Ignore
    private RealmInteractor realmInteractor;

    /**
     * For Realm's stored and copied rows.
     */
    public SessionManager() {
    }

    public SessionManager(RealmInteractor realmInteractor) {
        this.realmInteractor = realmInteractor;
    }

    //--------------------------------- Memory ---------------------------------

    public synchronized String getToken() {
        return token;
    }

    public synchronized void setToken(String token) {
        this.token = token;
    }

    /**
     * @return the session user, null before any sign-in
     */
    public synchronized User getUser() {
        return user;
    }

    public synchronized void setUser(User user) {
        this.user = user;
    }

    /**
     * Emits the session user; fails when there is none.
     */
    public Single<User> getUserAsync() {
        return Single.fromCallable(this::getUser);
    }

    //--------------------------------- Storing ---------------------------------

    /**
     * Makes the user the session user (with its token, when it has one) and stores the session as
     * the last one: the user row through the realm interactor, then the session row.
     */
    public Single<User> setUserAsync(User user) {
        return Single.fromCallable(() -> {
            synchronized (this) {
                this.user = user;
                if (user.getId() > 0 && TextUtilsFrame.isNotEmpty(user.getToken())) {
                    this.token = user.getToken();
                }
            }
            return user;
        })
                .flatMap(sessionUser -> realmInteractor.loadUser(sessionUser)
                        .andThen(Completable.fromAction(this::storeSession))
                        .toSingleDefault(sessionUser));
    }

    /**
     * Loads the stored session into memory (token and a copy of the user). This runs when called,
     * not when the returned Completable is subscribed, so a caller that only calls it reloads too.
     */
    public Completable loadSession() {
        try (Realm realm = Realm.getDefaultInstance()) {
            SessionManager stored = RealmInteractorImpl.getLastObject(realm, SessionManager.class);
            if (stored != null) {
                User storedUser = RealmInteractorImpl.copyObjectProperties(realm, stored.getUser());
                synchronized (this) {
                    token = stored.getToken();
                    user = storedUser;
                }
            }
            return Completable.complete();
        } catch (Exception e) {
            return Completable.error(e);
        }
    }

    /**
     * Keeps one session row: the stored ones are replaced by a copy of this one.
     */
    private void storeSession() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(transaction -> {
                transaction.delete(SessionManager.class);
                transaction.insertOrUpdate(this);
            });
        }
    }

    //--------------------------------- Sign-up ---------------------------------

    /**
     * A new (unsaved) user from the Firebase account: email, first and last name from the display
     * name, picture, and the account's Firebase ID token, which account creation sends.
     */
    public static Single<User> createUserWithFirebase(FirebaseUser firebaseUser) {
        return FirebaseAuthInteractorImpl.fromTask(firebaseUser.getIdToken(false))
                .map(tokenResult -> {
                    User user = new User();
                    user.setEmail(firebaseUser.getEmail());
                    String displayName = firebaseUser.getDisplayName();
                    if (TextUtilsFrame.isNotEmpty(displayName)) {
                        String name = displayName.trim();
                        int space = name.indexOf(' ');
                        user.setFirstName(space < 0 ? name : name.substring(0, space));
                        user.setLastName(space < 0 ? "" : name.substring(space + 1).trim());
                    }
                    if (firebaseUser.getPhotoUrl() != null) {
                        user.setPictureUrl(firebaseUser.getPhotoUrl().toString());
                    }
                    user.setToken(tokenResult.getToken());
                    return user;
                });
    }
}
