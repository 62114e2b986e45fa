/*
 * Supplies AccountListPresenter values. get() takes an AccountInteractor from its provider, hands
 * it to AccountModule and rejects a null result. The factory stores only the module and the
 * provider, never a presenter.
 */
package com.zalviren.carbon.dagger.controller.home.me.account;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link AccountModule#provideAccountListPresenter}: calls the module with what the providers give.
 */
public final class AccountModule_ProvideAccountListPresenterFactory implements Factory<AccountListPresenter> {
    private final AccountModule module;
    private final Provider<AccountInteractor> interactorProvider;

    /**
     * Stores both arguments as given; a null one shows up only when get() runs.
     */
    public AccountModule_ProvideAccountListPresenterFactory(AccountModule module,
            Provider<AccountInteractor> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public AccountListPresenter get() {
        // A null from AccountModule turns into a NullPointerException with the message below
        // rather than being injected.
        return Preconditions.checkNotNull(
                module.provideAccountListPresenter(interactorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AccountListPresenter> create(AccountModule module,
            Provider<AccountInteractor> interactorProvider) {
        return new AccountModule_ProvideAccountListPresenterFactory(module, interactorProvider);
    }
}
