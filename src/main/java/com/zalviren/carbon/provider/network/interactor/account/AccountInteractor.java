package com.zalviren.carbon.provider.network.interactor.account;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.User;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmResults;

/**
 * The linked accounts (Facebook, email, phone …) of the session user. They are part of the user:
 * the list comes with GET users/me, a change is a PATCH users/{id} with the whole accounts array.
 * Each change emits the updated user after storing it, so the live account list follows.
 */
public interface AccountInteractor {

    /**
     * Refreshes the user, then emits its accounts, live in the given Realm. Offline, the stored ones.
     */
    Single<RealmResults<Account>> getUserAccountList(Realm realm);

    Single<User> addAccount(Account account);

    /**
     * Replaces the account with the same id.
     */
    Single<User> updateAccount(Account account);

    Single<User> removeAccount(Account account);
}
