/*
 * Wraps each user-related server call in RxJava types, building a request from the arguments and
 * running it against a UserService that is supplied lazily as a Single. The sign-up and login
 * checks map specific server return codes to OnPurposeException errors, and they record the
 * resulting user in the session through prepareUser. Profile reads and updates write the server's
 * user into Realm and the session, and getMyself falls back to the last stored session user when
 * the failure is an offline error. When constructed with initListeners set, it also registers a
 * realtime listener on the "user" node after a one-second delay, which refetches users already
 * held in Realm when they change remotely.
 */
package com.zalviren.carbon.provider.network.interactor.user;

import android.text.TextUtils;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.model.request.CheckUserRequest;
import com.zalviren.carbon.model.request.CreateUserRequest;
import com.zalviren.carbon.model.request.CustomTokenRequest;
import com.zalviren.carbon.model.request.ForgotPasswordRequest;
import com.zalviren.carbon.model.request.LoginRequest;
import com.zalviren.carbon.model.request.TermsUserVersionRequest;
import com.zalviren.carbon.model.request.UpdateUserRequest;
import com.zalviren.carbon.model.response.BaseUserResponse;
import com.zalviren.carbon.model.response.TermsVersionResponse;
import com.zalviren.carbon.provider.manager.error.OfflineErrorManager;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.service.UserService;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.network.error.exception.NoContentException;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class UserInteractorImpl implements UserInteractor {
    /**
     * Resolved from the runtime class, so a subclass logs under its own simple name; used by the
     * Logger call in getMyself.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Delay, in seconds, before the realtime listener is registered in initChangeListeners.
     */
    protected static final int ADD_CHANGE_LISTENER_DELAY = 1;

    private SessionManager sessionManager;
    private RealmInteractor realmInteractor;
    /**
     * Every request flatMaps over this Single, so the service is obtained when each returned
     * Single is subscribed, not in the constructor.
     */
    private Single<UserService> userServiceSingle;
    private final DatabaseReference databaseReference;

    public UserInteractorImpl(
            SessionManager sessionManager,
            RealmInteractor realmInteractor,
            Single<UserService> userServiceSingle,
            RealTimeManager realTimeManager,
            boolean initListeners
    ) {
        this.sessionManager = sessionManager;
        this.realmInteractor = realmInteractor;
        this.userServiceSingle = userServiceSingle;
        // Read once here; initChangeListeners uses it to reach the "user" child node.
        databaseReference = realTimeManager.getDatabaseReference();

        // Only the five-argument constructor with true starts listening; the four-argument
        // constructor always passes false.
        if (initListeners)
            initChangeListeners();
    }

    public UserInteractorImpl(
            SessionManager sessionManager,
            RealmInteractor realmInteractor,
            Single<UserService> userServiceSingle,
            RealTimeManager realTimeManager
    ) {
        this(sessionManager, realmInteractor, userServiceSingle, realTimeManager, false);
    }

    /**
     * After a short delay, listens for remote user changes and refreshes users already stored locally.
     */
    private void initChangeListeners() {
        // The timer runs on the computation scheduler, so the listener registration inside
        // Completable.create happens about one second after construction, on that scheduler's
        // thread. The returned disposable is not kept, and both observer callbacks have empty
        // bodies.
        Completable.timer(ADD_CHANGE_LISTENER_DELAY, TimeUnit.SECONDS, Schedulers.computation())
                .concatWith(Completable.create(emitter -> {
                    // The remote node, the User class, the getter below and the current session
                    // user from getUser() are passed in; the null and the two false arguments are
                    // handed through as they stand.
                    RealTimeManager.addItemChangeListeners(
                            databaseReference.child("user"),
                            User.class,
                            null,
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    // For each reported change, a default Realm is opened only to
                                    // test whether a User with that id is stored locally; it is
                                    // closed in finally even if the lookup throws.
                                    return Single.create((SingleOnSubscribe<Boolean>) booleanEmitter -> {
                                        Realm realm = Realm.getDefaultInstance();
                                        try {
                                            booleanEmitter.onSuccess(
                                                    RealmInteractorImpl.getRealmObjectById(realm, User.class, realTime.getId()) != null);
                                        } finally {
                                            if (realm != null) {
                                                realm.close();
                                            }
                                        }
                                    })
                                            .flatMapCompletable(exists -> {
                                                // Users not already in Realm are ignored, so a
                                                // change for an unknown id completes without any
                                                // network request.
                                                if (exists) {
                                                    // getUser(long) fetches the user and writes it into
                                                    // Realm; toCompletable discards the emitted user.
                                                    return getUser(realTime.getId()).toCompletable();
                                                }
                                                return Completable.complete();
                                            });
                                }
                            },
                            getUser(),
                            false,
                            false
                    );
                    // Completes as soon as registration returns; later changes are handled by the
                    // getter, not by this emitter.
                    emitter.onComplete();
                }))
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Synchronized on this instance; reads the user through the application component's
     * SessionManager rather than the sessionManager field.
     */
    private synchronized User getUser() {
        return CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
    }

    @NotNull
    @Override
    public Single<RealmResults<SessionManager>> getSession(Realm realm) {
        return RealmInteractorImpl.fetchRealmResults(realm, SessionManager.class);
    }

    /**
     * Updates user email. Stores user as last authenticated.
     *
     * @param user  user to store.
     * @param email optional parameter to update user's email.
     * @return last authenticated user.
     */
    private Single<User> prepareUser(User user, String email) {
        // TextUtils.isEmpty is true for null or "", so a server email is kept and the argument is
        // used only when the user has none; the mutated user, not user1, is then passed to
        // setUserAsync, and its result is what callers receive.
        return Single.create((SingleOnSubscribe<User>) emitter -> {
            if (TextUtils.isEmpty(user.getEmail())) {
                user.setEmail(email);
            }
            emitter.onSuccess(user);
        })
                .flatMap(user1 -> sessionManager.setUserAsync(user));
    }

    @Override
    public Single<User> checkUserForLogin(String email, String provider) {
        return checkUser(email, "sign_in", provider)
                .flatMap(baseUserResponse -> {
                    // Return code 2104 becomes an error with the localized "user does not exist"
                    // text; any other code continues, with a missing user replaced by an empty
                    // User.
                    if (baseUserResponse.getRetCode() == 2104) {
                        return Single.error(new OnPurposeException(ResourceHelper.getStringById(R.string.user_does_not_exist)));
                    }

                    final User user = baseUserResponse.getUser();
                    return Single.just(user != null ? user : new User());
                })
                .flatMap(user -> prepareUser(user, email));
    }

    @Override
    public Single<User> checkUserForSignUp(String email, String provider) {
        return checkUser(email, "sign_up", provider)
                .flatMap(baseUserResponse -> {
                    // Return code 2110 becomes the "user already exists" error; otherwise an
                    // existing user's token is blanked to "" before being stored as the session
                    // user.
                    if (baseUserResponse.getRetCode() == 2110) {
                        return Single.error(new OnPurposeException(ResourceHelper.getStringById(R.string.user_already_exists)));
                    }

                    User user = baseUserResponse.getUser();
                    if (user == null) {
                        user = new User();
                    } else {
                        user.setToken("");
                    }

                    return Single.just(user);
                })
                .flatMap(user -> prepareUser(user, email));
    }

    private Single<BaseUserResponse> checkUser(String email, String state, String provider) {
        final CheckUserRequest request = new CheckUserRequest();
        request.setEmail(email);
        request.setState(state);
        // Every ".com" in the provider is removed, for example "google.com" becomes "google"; a
        // null provider would throw here before any request is made.
        request.setProvider(provider.replace(".com", ""));
        // singleOrError fails if the service stream completes empty or emits more than one item.
        // Only a NoContentException with code 204 is turned into a response wrapping
        // User.getRawUser(); every other error is passed on unchanged.
        return userServiceSingle.flatMap(userService -> userService.checkUser(request)
                .singleOrError()
                .onErrorResumeNext(throwable -> {
                    /*in case of 204 respond base user with raw user*/
                    if (throwable instanceof NoContentException && ((NoContentException) throwable).getCode() == 204) {
                        final BaseUserResponse baseUserResponse = new BaseUserResponse();
                        baseUserResponse.setUser(User.getRawUser());
                        return Single.just(baseUserResponse);
                    } else {
                        return Single.error(throwable);
                    }
                }));
    }

    @Override
    public Single<BaseUserResponse> createUser(User user) {
        final CreateUserRequest request = new CreateUserRequest();
        request.setToken(user.getToken());
        request.setFirstName(user.getFirstName());
        request.setLastName(user.getLastName());
        request.setInfo(user.getInfo());
        request.setPictureUrl(user.getPictureUrl());
        request.setBio(user.getBio());
        request.setPlaceAddress(user.getPlaceAddress());
        request.setPlaceId(user.getPlaceId());

        // For a ghost user, its numeric id is sent as a string ghost id, for example id 42 becomes
        // "42".
        if (user.isGhost()) {
            request.setGhostId(String.valueOf(user.getId()));
        }

        // The server response is returned as is; nothing is stored locally or in the session.
        return userServiceSingle.flatMap(userService -> userService.createUser(request).singleOrError());
    }

    @Override
    public Single<BaseUserResponse> login(String token) {
        final LoginRequest request = new LoginRequest();
        request.setToken(token);
        return userServiceSingle.flatMap(userService -> userService.login(request).singleOrError());
    }

    @Override
    public Single<String> loginWithCustom(String uid, String email, String type) {
        final CustomTokenRequest request = new CustomTokenRequest();
        request.setUid(uid);
        request.setEmail(email);
        request.setType(type);
        // Uses the login overload that takes a CustomTokenRequest and emits only the custom token
        // string from the response.
        return userServiceSingle.flatMap(userService -> userService.login(request).singleOrError())
                .flatMap(customTokenResponse -> Single.just(customTokenResponse.getCustomToken()));
    }

    private Single<User> updateLocalUser(User user) {
        // Realm is written before the session is updated, and the Single emits whatever
        // setUserAsync emits.
        return realmInteractor.loadUser(user)
                .andThen(sessionManager.setUserAsync(user));
    }

    @Override
    public Single<User> getMyself() {
        return userServiceSingle.flatMap(userService ->
                userService.getMyself().singleOrError())
                .map(BaseUserResponse::getUser)
                .flatMap(this::updateLocalUser)
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends User>>() {

                    @Override
                    public SingleSource<? extends User> apply(Throwable throwable) throws Exception {
                        Logger.d(TAG, "apply() called with: throwable = [" + throwable + "]");
                        // Only errors that OfflineErrorManager classes as offline fall back to the
                        // last stored SessionManager; the fallback returns the copy made by
                        // copyObjectProperties, and the Realm is closed in finally on every
                        // branch.
                        if (OfflineErrorManager.checkIfOfflineError(throwable)) {
                            final Realm realm = Realm.getDefaultInstance();
                            try {
                                SessionManager session = RealmInteractorImpl.getLastObject(realm, SessionManager.class);
                                if (session != null && session.getUser() != null) {
                                    User user = RealmInteractorImpl.copyObjectProperties(realm, session.getUser());
                                    if (user != null) {
                                        return Single.just(user);
                                    }
                                }
                            } finally {
                                if (realm != null) {
                                    realm.close();
                                }
                            }
                        }
                        // Any other error, or an offline error with no stored session user or no
                        // copy, is rethrown unchanged.
                        return Single.error(throwable);
                    }
                });
    }

    @Override
    public Single<User> updateUser(User user) {
        final UpdateUserRequest request = new UpdateUserRequest(user);
        // The user's id selects the record to update; the user returned by the server, not the
        // argument, is written to Realm and the session.
        return userServiceSingle.flatMap(userService -> userService.updateUser(user.getId(), request).singleOrError())
                .flatMap(updateResponse -> Single.just(updateResponse.getUser()))
                .flatMap(this::updateLocalUser);
    }

    @Override
    public Completable deleteUser(long userId) {
        // The response value is discarded, so the Completable only reports whether the single-item
        // request succeeded.
        return userServiceSingle.flatMapCompletable(userService -> userService.deleteUser(userId)
                .singleOrError()
                .toCompletable());
    }

    @Override
    public Single<User> getUser(long userId) {
        // Unlike getMyself and updateUser, this writes the user to Realm but leaves the session
        // untouched, then emits the same server user.
        return userServiceSingle.flatMap(userService -> userService.getUser(userId).singleOrError())
                .map(BaseUserResponse::getUser)
                .flatMap(user -> realmInteractor.loadUser(user)
                        .andThen(Single.just(user)));
    }

    @Override
    public Completable sendResetPassword(String email) {
        final ForgotPasswordRequest request = new ForgotPasswordRequest();
        request.setEmail(email);
        // The response body is discarded; completion means the server accepted the request.
        return userServiceSingle.flatMap(userService -> userService.forgotPassword(request).singleOrError())
                .toCompletable();
    }

    @Override
    public Single<TermsVersionResponse> getTermsVersion() {
        return userServiceSingle.flatMap(userService -> userService.getUserTermsVersion().singleOrError());
    }

    @Override
    public Completable setUserTermsVersion(long version) {
        // The version is wrapped in a TermsUserVersionRequest, and only success or failure is
        // reported.
        return userServiceSingle.flatMap(userService -> userService.setUserTermsVersion(new TermsUserVersionRequest(version)).singleOrError())
                .toCompletable();
    }
}
