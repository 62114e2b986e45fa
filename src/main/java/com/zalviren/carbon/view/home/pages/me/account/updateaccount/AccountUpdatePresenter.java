package com.zalviren.carbon.view.home.pages.me.account.updateaccount;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenter;

/**
 * The user's linked accounts, each one editable and removable.
 */
public interface AccountUpdatePresenter extends AccountListPresenter {

    /**
     * Replaces the detail (handle, address, number …) of the account.
     */
    void updateAccount(Account account, String detail);

    void removeAccount(Account account);
}
