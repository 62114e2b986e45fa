/*
 * Injects OpenUriProvider into BaseCredentialsActivity. Both injectMembers and the static
 * injectOpenUriProvider call Provider.get() each time they run and assign the result to the
 * activity's field.
 */
package com.zalviren.carbon.view.credentials;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseCredentialsActivity_MembersInjector<BaseCredentialsViewT extends BaseCredentialsView, BaseCredentialsPresenterT extends BaseCredentialsPresenter<BaseCredentialsViewT>> implements MembersInjector<BaseCredentialsActivity<BaseCredentialsViewT, BaseCredentialsPresenterT>> {
  private final Provider<OpenUriProvider> openUriProvider;

  public BaseCredentialsActivity_MembersInjector(Provider<OpenUriProvider> openUriProvider) {
    this.openUriProvider = openUriProvider;
  }

  public static <BaseCredentialsViewT extends BaseCredentialsView, BaseCredentialsPresenterT extends BaseCredentialsPresenter<BaseCredentialsViewT>> MembersInjector<BaseCredentialsActivity<BaseCredentialsViewT, BaseCredentialsPresenterT>> create(Provider<OpenUriProvider> openUriProvider) {

    return new BaseCredentialsActivity_MembersInjector<BaseCredentialsViewT, BaseCredentialsPresenterT>(openUriProvider);
  }

  @Override
  public void injectMembers(BaseCredentialsActivity<BaseCredentialsViewT, BaseCredentialsPresenterT> instance) {
    // A null instance is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.openUriProvider = openUriProvider.get();
  }

  /**
   * Static form for injecting just this field without building an injector. It has no null check,
   * so a null instance fails on the field write.
   */
  public static <BaseCredentialsViewT extends BaseCredentialsView, BaseCredentialsPresenterT extends BaseCredentialsPresenter<BaseCredentialsViewT>> void injectOpenUriProvider(BaseCredentialsActivity<BaseCredentialsViewT, BaseCredentialsPresenterT> instance, Provider<OpenUriProvider> openUriProvider) {
    instance.openUriProvider = openUriProvider.get();
  }
}
