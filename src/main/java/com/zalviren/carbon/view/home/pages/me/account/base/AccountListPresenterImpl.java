/*
 * Loads accounts from Realm through the account interactor, sorts them by type order and fills the
 * list view with them. On every later Realm change it re-sorts and refills the list. attachView
 * opens a Realm instance before the base attach and the fetch, and detachView removes the change
 * listeners and closes that instance, so the two calls must come in pairs. The results are kept in
 * a field shared by the fetch, the detach and an event handler that can drop the listeners early.
 */
package com.zalviren.carbon.view.home.pages.me.account.base;

import android.support.annotation.NonNull;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.provider.helper.AccountHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;

public class AccountListPresenterImpl extends BaseListFragmentPresenterImpl<Account, AccountListView> implements AccountListPresenter {

    protected AccountInteractor accountInteractor;
    /**
     * Opened on each attach and closed on detach; Realm results read from it are usable only while
     * it is open.
     */
    protected Realm realm;

    /**
     * Null until the first fetch emits, and detach and the event handler pass it on to
     * removeAllChangeListeners as it is.
     */
    private RealmResults<Account> accountList;

    public AccountListPresenterImpl(AccountInteractor accountInteractor) {
        this.accountInteractor = accountInteractor;
    }

    @Override
    public void attachView(AccountListView view, CompositeDisposable compositeDisposable) {
        // Opened before super.attachView so the instance already exists when fetchAccountList uses
        // it just after.
        realm = Realm.getDefaultInstance();

        super.attachView(view, compositeDisposable);

        fetchAccountList();
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Listeners are removed before the Realm they belong to is closed.
        RealmInteractorImpl.removeAllChangeListeners(accountList);
        RealmInteractorImpl.closeRealmInstance(realm);

        super.detachView(retainInstance);
    }

    /**
     * The map step stores the results and registers a change listener on them, and the first list
     * then goes through flatMap to sorting. Each later Realm change re-sorts and refills the list
     * through a fresh observer added as its own disposable.
     */
    private void fetchAccountList() {
        Logger.d(TAG, "fetchAccountList() called");
        addDisposable(accountInteractor
                .getUserAccountList(realm)
                .map(accountList -> {
                    this.accountList = accountList;

                    // Each call to fetchAccountList adds a listener to the results it receives;
                    // attachView is the only caller shown.
                    this.accountList.addChangeListener(new RealmChangeListener<RealmResults<Account>>() {
                        @Override
                        public void onChange(@NonNull RealmResults<Account> accounts) {
                            Logger.d(TAG, "onChange() called with: accounts = [" + accounts + "]");
                            addDisposable(executeAccountList(accounts)
                                    .subscribeWith(new UpdateAccountListSingleObserver()));
                        }
                    });
                    Logger.d(TAG, "fetchAccountList: changeListener added");

                    return this.accountList;
                })
                .flatMap(accounts -> executeAccountList(accounts))
                .subscribeWith(new UpdateAccountListSingleObserver()));
    }

    /**
     * Copies the live results into a plain ArrayList so sorting never reorders the Realm
     * collection, then sorts descending by each type id's order value. Example: order values 1, 3,
     * 2 come out as 3, 2, 1. Equal values compare as 0, and Collections.sort is stable, so equal
     * items keep their copied order.
     */
    @SuppressWarnings("WeakerAccess")
    final Single<ArrayList<Account>> executeAccountList(RealmResults<Account> accountList) {
        Logger.d(TAG, "executeAccountList() called with: accountList = [" + accountList + "]");
        return Single.just(new ArrayList<>(accountList))
                .map(list -> {
                    // Higher order values come first
                    Collections.sort(list, (o1, o2) ->
                            AccountHelper.getOrderValue(o1.getTypeId()) > AccountHelper.getOrderValue(o2.getTypeId()) ? -1
                                    : AccountHelper.getOrderValue(o1.getTypeId()) < AccountHelper.getOrderValue(o2.getTypeId()) ? 1 : 0);
                    return list;
                });
    }

    /**
     * Each success replaces the view's items with the sorted list.
     */
    private class UpdateAccountListSingleObserver extends WorkerDisposableSingleObserver<ArrayList<Account>> {

        public UpdateAccountListSingleObserver() {
            super(AccountListPresenterImpl.this.view, true, false);
        }

        @Override
        public void onSuccess(ArrayList<Account> accounts) {
            super.onSuccess(accounts);
            Logger.d(TAG, "onSuccess() called with: accounts = [" + accounts + "]");
            view.fillItemList(accounts);
        }

        /**
         * Any failure empties the list, and only an OnPurposeException also shows its message in a
         * snackbar.
         */
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.fillItemList(new ArrayList<>());
            if (e instanceof OnPurposeException) {
                view.showSnackbarError(e.getMessage());
            }
        }
    }

    /**
     * Marked for a Guava EventBus; it stops live updates without closing the Realm, which still
     * happens in detachView.
     */
    @Subscribe
    @SuppressWarnings("unused")
    protected void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        RealmInteractorImpl.removeAllChangeListeners(accountList);
    }
}
