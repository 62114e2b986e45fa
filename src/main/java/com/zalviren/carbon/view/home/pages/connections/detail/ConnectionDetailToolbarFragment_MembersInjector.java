/*
 * Dagger members injector for ConnectionDetailToolbarFragment's only injected field,
 * connectionInteractor. create wraps a provider in an injector whose injectMembers fills the
 * field, taking a fresh get() on every call. Whether fragments share one interactor therefore
 * depends on what the provider returns.
 */
package com.zalviren.carbon.view.home.pages.connections.detail;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `connectionInteractor` from the provider.
 */
public final class ConnectionDetailToolbarFragment_MembersInjector implements MembersInjector<ConnectionDetailToolbarFragment> {
  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  /**
   * Keeps the provider; nothing is fetched from it until injection.
   */
  public ConnectionDetailToolbarFragment_MembersInjector(Provider<ConnectionInteractor> connectionInteractorProvider) {
    this.connectionInteractorProvider = connectionInteractorProvider;
  }

  /**
   * Same as the constructor; exists so callers can get an injector without naming this class.
   */
  public static MembersInjector<ConnectionDetailToolbarFragment> create(Provider<ConnectionInteractor> connectionInteractorProvider) {
    return new ConnectionDetailToolbarFragment_MembersInjector(connectionInteractorProvider);
  }

  @Override
  public void injectMembers(ConnectionDetailToolbarFragment instance) {
    // Null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any interactor already in the field.
    instance.connectionInteractor = connectionInteractorProvider.get();
  }

  /**
   * Sets only `connectionInteractor`, with no null check on the instance.
   */
  public static void injectConnectionInteractor(ConnectionDetailToolbarFragment instance, Provider<ConnectionInteractor> connectionInteractorProvider) {
    instance.connectionInteractor = connectionInteractorProvider.get();
  }
}
