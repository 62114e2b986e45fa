/*
 * Assigns BioActivity's presenter field from a Provider. injectMembers first rejects a null
 * instance. injectPresenter is a static entry point that makes the same assignment.
 */
package com.zalviren.carbon.view.bio;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns BioActivity's presenter from the provider.
 */
public final class BioActivity_MembersInjector implements MembersInjector<BioActivity> {
  private final Provider<BioActivityPresenter> presenterProvider;

  public BioActivity_MembersInjector(Provider<BioActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BioActivity> create(
      Provider<BioActivityPresenter> presenterProvider) {
    return new BioActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BioActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() each time. Whether this yields a new presenter depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only `presenter`, with no null check on the instance.
   */
  public static void injectPresenter(
      BioActivity instance, Provider<BioActivityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
