package com.zalviren.carbon.dagger.controller.home.me.account;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddPresenter;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddPresenterImpl;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenter;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenterImpl;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdatePresenter;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdatePresenterImpl;

import dagger.Provides;

/**
 * AccountModule account module
 */
@dagger.Module
public class AccountModule {
    /**
     * Provide account list presenter account list presenter
     *
     * @param interactor the interactor
     * @return the account list presenter
     */
    @Provides
    AccountListPresenter provideAccountListPresenter(AccountInteractor interactor) {
        // Unscoped, so every injection builds a new list presenter. Only the interactor comes from
        // the enclosing component.
        return new AccountListPresenterImpl(interactor);
    }

    /**
     * Provide account update presenter account update presenter
     *
     * @param interactor the interactor
     * @return the account update presenter
     */
    @Provides
    AccountUpdatePresenter provideAccountUpdatePresenter(AccountInteractor interactor) {
        // Also unscoped: each request gets a fresh update presenter, and only the interactor is
        // shared.
        return new AccountUpdatePresenterImpl(interactor);
    }

    /**
     * Provide account add presenter account add presenter
     *
     * @param interactor             the interactor
     * @param linkedInAuthInteractor the linked in auth interactor
     * @return the account add presenter
     */
    @Provides
    AccountAddPresenter provideAccountAddPresenter(AccountInteractor interactor,
                                                   LinkedInAuthInteractor linkedInAuthInteractor) {
        // The add presenter alone needs the LinkedIn auth interactor as well as the account
        // interactor.
        return new AccountAddPresenterImpl(interactor, linkedInAuthInteractor);
    }

}
