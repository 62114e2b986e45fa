/*
 * Sets ConnectionsFragment's connectionInteractor from a Dagger provider, either through the
 * instance that create returns or through the static helper. Every injection asks the provider
 * again, so whether fragments share one interactor depends on that provider's scope.
 */
package com.zalviren.carbon.view.home.pages.connections.main;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `connectionInteractor` from the provider.
 */
public final class ConnectionsFragment_MembersInjector implements MembersInjector<ConnectionsFragment> {
  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  /**
   * Holds the provider, not a value, so nothing is resolved before injection.
   */
  public ConnectionsFragment_MembersInjector(Provider<ConnectionInteractor> connectionInteractorProvider) {
    this.connectionInteractorProvider = connectionInteractorProvider;
  }

  public static MembersInjector<ConnectionsFragment> create(Provider<ConnectionInteractor> connectionInteractorProvider) {
    return new ConnectionsFragment_MembersInjector(connectionInteractorProvider);
  }

  @Override
  public void injectMembers(ConnectionsFragment instance) {
    // Null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned straight to the field, which works because the fragment declares it protected and
    // this class sits in the same package.
    instance.connectionInteractor = connectionInteractorProvider.get();
  }

  /**
   * Sets only `connectionInteractor`, with no null check on the instance.
   */
  public static void injectConnectionInteractor(ConnectionsFragment instance, Provider<ConnectionInteractor> connectionInteractorProvider) {
    instance.connectionInteractor = connectionInteractorProvider.get();
  }
}
