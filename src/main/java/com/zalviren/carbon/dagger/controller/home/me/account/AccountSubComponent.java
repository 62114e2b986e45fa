package com.zalviren.carbon.dagger.controller.home.me.account;

import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddFragment;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdateFragment;

import dagger.Subcomponent;

/**
 * The linked-account screens: the list, adding and updating. AccountModule takes the account and
 * LinkedIn interactors.
 */
@Subcomponent(modules = AccountModule.class)
public interface AccountSubComponent {

    void inject(AccountListFragment fragment);

    void inject(AccountAddFragment fragment);

    void inject(AccountUpdateFragment fragment);
}
