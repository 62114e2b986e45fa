package com.zalviren.carbon.provider.network.interactor.user;

import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.response.BaseUserResponse;
import com.zalviren.carbon.model.response.TermsVersionResponse;
import com.zalviren.carbon.provider.manager.session.SessionManager;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmResults;

import org.jetbrains.annotations.NotNull;

/**
 * User account operations against the server, exposed as RxJava Single or Completable results.
 * Errors reach the subscriber through onError rather than as return values. Some operations also
 * write the returned user to local storage.
 */
public interface UserInteractor {
    /**
     * Get users session.
     *
     * @param realm users realm.
     * @return fetches current session.
     */
    @NotNull Single<RealmResults<SessionManager>> getSession(Realm realm);

    /**
     * "Check if user exists" request.
     *
     * @param email    user email.
     * @param provider auth provider.
     * @return user prepared for sign up, otherwise "user already exists" exception.
     */
    Single<User> checkUserForSignUp(String email, String provider);

    /**
     * "Check if user exists" request.
     *
     * @param email    user current email.
     * @param provider auth provider.
     * @return user if exists otherwise "user does not exist" exception.
     */
    Single<User> checkUserForLogin(String email, String provider);

    /**
     * Creates new user.
     *
     * @param user user to create.
     * @return server response with the created user.
     */
    Single<BaseUserResponse> createUser(User user);

    /**
     * Attempts to log user in.
     *
     * @param token user's token to attempt login.
     * @return {@link BaseUserResponse}.
     */
    Single<BaseUserResponse> login(String token);

    /**
     * Attempts to log user in with auth custom token.
     *
     * @param uid      user's unique identifier on facebook etc.
     * @param email    user's email to attempt login to retrieve custom auth token.
     * @param provider user provider ( email, facebook and etc. )
     * @return custom auth token.
     */
    Single<String> loginWithCustom(String uid, String email, String provider);

    /**
     * Get current user info.
     *
     * @return returns user entity with his info.
     */
    Single<User> getMyself();

    /**
     * Sends the user's changed fields to the server. The implementation stores the returned user
     * in Realm and makes it the session user, then emits that stored user.
     */
    Single<User> updateUser(User user);

    /**
     * Deletes user from server.
     *
     * @param id user id.
     * @return completes if deleted, otherwise any error.
     */
    Completable deleteUser(long id);

    /**
     * Get user by id and stores to Realm.
     *
     * @param id user id.
     * @return returns user entity.
     */
    Single<User> getUser(long id);

    /**
     * Forgot password request
     *
     * @param email email on which sendResetPassword change password link
     */
    Completable sendResetPassword(String email);

    /**
     * Get actual version of terms
     */
    Single<TermsVersionResponse> getTermsVersion();

    /**
     * Set user terms version
     */
    Completable setUserTermsVersion(long version);
}
