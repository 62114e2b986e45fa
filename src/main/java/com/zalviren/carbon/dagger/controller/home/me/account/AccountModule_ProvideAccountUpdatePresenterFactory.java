/*
 * Produces AccountUpdatePresenter instances. Each get() resolves the AccountInteractor provider,
 * passes the value to AccountModule and null-checks what comes back. It is built the same way as
 * the list-presenter factory, so both presenters draw on the same interactor binding.
 */
package com.zalviren.carbon.dagger.controller.home.me.account;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link AccountModule#provideAccountUpdatePresenter}: calls the module with what the providers give.
 */
public final class AccountModule_ProvideAccountUpdatePresenterFactory implements Factory<AccountUpdatePresenter> {
    private final AccountModule module;
    private final Provider<AccountInteractor> interactorProvider;

    public AccountModule_ProvideAccountUpdatePresenterFactory(AccountModule module,
            Provider<AccountInteractor> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public AccountUpdatePresenter get() {
        return Preconditions.checkNotNull(
                module.provideAccountUpdatePresenter(interactorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, typed as Factory so that callers see only get().
     */
    public static Factory<AccountUpdatePresenter> create(AccountModule module,
            Provider<AccountInteractor> interactorProvider) {
        return new AccountModule_ProvideAccountUpdatePresenterFactory(module, interactorProvider);
    }
}
