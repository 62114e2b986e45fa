/*
 * Manages the session user's linked accounts by round-tripping the whole user. Every change loads
 * the session user and applies the change to its account list in place. It then sends the full
 * list with updateUser and stores the answered user. Storing replaces all of that user's stored
 * accounts and makes the user the session user. The list query refreshes the user the same way, or
 * falls back to the cached session user when offline. It then reads accounts by userId from the
 * caller's Realm.
 */
package com.zalviren.carbon.provider.network.interactor.account;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.request.UpdateUserRequest;
import com.zalviren.carbon.model.response.BaseUserResponse;
import com.zalviren.carbon.provider.manager.error.OfflineErrorManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.service.UserService;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * Linked accounts over UserService's users/me and users/{id}.
 */
public class AccountInteractorImpl implements AccountInteractor {

    protected final String TAG = getClass().getSimpleName();

    private final SessionManager sessionManager;
    private final Single<UserService> userServiceSingle;

    public AccountInteractorImpl(SessionManager sessionManager, Single<UserService> userServiceSingle) {
        this.sessionManager = sessionManager;
        this.userServiceSingle = userServiceSingle;
    }

    @Override
    public Single<RealmResults<Account>> getUserAccountList(Realm realm) {
        // singleOrError fails if the service's Observable completes empty or emits more than one
        // item. The fallback applies only to offline errors while a session user is cached. The
        // final map runs the Realm query, so the chain must emit on the thread that owns the given
        // Realm.
        return userServiceSingle.flatMap(service -> service.getMyself().singleOrError())
                .map(BaseUserResponse::getUser)
                .flatMap(this::storeUser)
                .onErrorResumeNext(throwable -> OfflineErrorManager.checkIfOfflineError(throwable) && sessionManager.getUser() != null
                        ? Single.just(sessionManager.getUser()) : Single.error(throwable))
                .map(user -> realm.where(Account.class).equalTo("userId", user.getId()).findAll());
    }

    @Override
    public Single<User> addAccount(Account account) {
        // Appends without checking, so adding an account already in the list sends it twice.
        return updateAccounts(accounts -> accounts.add(account));
    }

    @Override
    public Single<User> updateAccount(Account account) {
        return updateAccounts(accounts -> {
            // indexOf relies on Account.equals. When nothing matches (index -1), the list is left
            // as is, but the request is still sent.
            int index = accounts.indexOf(account);
            if (index >= 0) {
                accounts.set(index, account);
            }
        });
    }

    @Override
    public Single<User> removeAccount(Account account) {
        // remove(Object) drops only the first equal account; a missing account leaves the list
        // unchanged and the request still goes out.
        return updateAccounts(accounts -> accounts.remove(account));
    }

    /**
     * Sends the session user's accounts as changed, then stores the answered user.
     */
    private Single<User> updateAccounts(Consumer<List<Account>> change) {
        return sessionManager.getUserAsync()
                .flatMap(user -> {
                    List<Account> accounts = user.getAccounts();
                    // The change runs before any request. If it throws, the Single fails without a
                    // call to the backend.
                    change.accept(accounts);
                    UpdateUserRequest request = new UpdateUserRequest(user);
                    // The accounts are set explicitly after the request is built from the user, so
                    // the changed list is what gets sent.
                    request.setAccounts(accounts);
                    return userServiceSingle.flatMap(service -> service.updateUser(user.getId(), request).singleOrError());
                })
                .map(BaseUserResponse::getUser)
                .flatMap(this::storeUser);
    }

    /**
     * Stores the user with exactly its accounts (the user's stored ones that it no longer has are
     * deleted), then makes it the session user.
     */
    private Single<User> storeUser(User user) {
        return Single.fromCallable(() -> {
            // The default instance is opened per call and closed by try-with-resources, on
            // whichever thread subscribes.
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(transaction -> {
                    // Deleting every stored account of this user first is what removes accounts
                    // the server dropped; copyToRealmOrUpdate then writes back only the current
                    // ones.
                    transaction.where(Account.class).equalTo("userId", user.getId()).findAll().deleteAllFromRealm();
                    for (Account account : user.getAccounts()) {
                        // The userId is stamped on each account so the "userId" queries in this
                        // class find them.
                        account.setUserId(user.getId());
                    }
                    transaction.copyToRealmOrUpdate(user);
                });
            }
            return user;
        })
                .flatMap(sessionManager::setUserAsync);
    }
}
