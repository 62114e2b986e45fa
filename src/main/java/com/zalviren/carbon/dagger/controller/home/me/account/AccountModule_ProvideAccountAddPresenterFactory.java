/*
 * Supplies AccountAddPresenter instances by taking one AccountInteractor and one
 * LinkedInAuthInteractor from the stored providers and handing them to
 * AccountModule.provideAccountAddPresenter. The factory keeps no result of its own, so every get()
 * runs the module method again, and that method builds a new AccountAddPresenterImpl each time.
 * The static proxy calls the same module method with arguments the caller has already resolved.
 */
package com.zalviren.carbon.dagger.controller.home.me.account;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideAccountAddPresenterFactory implements Factory<AccountAddPresenter> {
  private final AccountModule module;

  private final Provider<AccountInteractor> accountInteractorProvider;

  private final Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider;

  public AccountModule_ProvideAccountAddPresenterFactory(
      AccountModule module,
      Provider<AccountInteractor> accountInteractorProvider,
      Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider) {
    this.module = module;
    this.accountInteractorProvider = accountInteractorProvider;
    this.linkedInAuthInteractorProvider = linkedInAuthInteractorProvider;
  }

  @Override
  public AccountAddPresenter get() {
    // The two providers are asked in argument order, the account interactor first. A null from the
    // module throws a NullPointerException with the message below instead of reaching an injection
    // site.
    return Preconditions.checkNotNull(
        module.provideAccountAddPresenter(
            accountInteractorProvider.get(), linkedInAuthInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountAddPresenter> create(
      AccountModule module,
      Provider<AccountInteractor> accountInteractorProvider,
      Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider) {
    return new AccountModule_ProvideAccountAddPresenterFactory(
        module, accountInteractorProvider, linkedInAuthInteractorProvider);
  }

  /** Proxies {@link AccountModule#provideAccountAddPresenter(AccountInteractor, LinkedInAuthInteractor)}. */
  public static AccountAddPresenter proxyProvideAccountAddPresenter(
      AccountModule instance,
      AccountInteractor accountInteractor,
      LinkedInAuthInteractor linkedInAuthInteractor) {
    // There is no null check on this path, so the caller receives whatever the module returns.
    return instance.provideAccountAddPresenter(accountInteractor, linkedInAuthInteractor);
  }
}
