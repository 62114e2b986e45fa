/*
 * Assigns InfoActivity's presenter field from a Provider. Each injection calls get again, so
 * whether the activity receives a shared or a fresh presenter depends on the provider's scope.
 */
package com.zalviren.carbon.view.info;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoActivity_MembersInjector implements MembersInjector<InfoActivity> {
  private final Provider<InfoActivityPresenter> presenterProvider;

  public InfoActivity_MembersInjector(Provider<InfoActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InfoActivity> create(
      Provider<InfoActivityPresenter> presenterProvider) {
    return new InfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InfoActivity instance) {
    // injectMembers rejects a null activity with a NullPointerException, while the static
    // injectPresenter below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      InfoActivity instance, Provider<InfoActivityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
