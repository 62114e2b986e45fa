package com.zalviren.carbon.view.home.pages.me.account.updateaccount;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenterImpl;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;

/**
 * The account list of AccountListPresenterImpl, with changes: each one is sent as the user's new
 * account list (`PATCH users/{id}`); the stored accounts then change and the list follows.
 */
public class AccountUpdatePresenterImpl extends AccountListPresenterImpl implements AccountUpdatePresenter {

    public AccountUpdatePresenterImpl(AccountInteractor accountInteractor) {
        super(accountInteractor);
    }

    @Override
    public void updateAccount(Account account, String detail) {
        Logger.d(TAG, "updateAccount() called with: account = [" + account + "], detail = [" + detail + "]");
        // A new object with the same id: the listed one belongs to the Realm.
        Account updatedAccount = new Account(account.getTypeId(), detail);
        updatedAccount.setId(account.getId());
        updatedAccount.setUserId(account.getUserId());
        addDisposable(accountInteractor.updateAccount(updatedAccount).toCompletable()
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true)));
    }

    @Override
    public void removeAccount(Account account) {
        Logger.d(TAG, "removeAccount() called with: account = [" + account + "]");
        addDisposable(accountInteractor.removeAccount(account).toCompletable()
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true)));
    }
}
