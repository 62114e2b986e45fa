package com.zalviren.carbon.dagger.controller.home.events.attendeelist;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * Keeps no instance, so each get() calls the module again with fresh provider values.
 */
public final class AttendeeListModule_ProvideAttendeeInteractorFactory implements Factory<AttendeeInteractor> {
  private final AttendeeListModule module;

  private final Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider;

  public AttendeeListModule_ProvideAttendeeInteractorFactory(
      AttendeeListModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider) {
    this.module = module;
    this.networkManagerSingleProvider = networkManagerSingleProvider;
  }

  @Override
  public AttendeeInteractor get() {
    return Preconditions.checkNotNull(
        module.provideAttendeeInteractor(networkManagerSingleProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AttendeeInteractor> create(
      AttendeeListModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider) {
    return new AttendeeListModule_ProvideAttendeeInteractorFactory(module, networkManagerSingleProvider);
  }

  /**
   * Calls the module with values already resolved; the result is returned unchecked.
   */
  public static AttendeeInteractor proxyProvideAttendeeInteractor(
      AttendeeListModule instance,
      Single<CarbonNetworkManager> networkManagerSingle) {
    return instance.provideAttendeeInteractor(networkManagerSingle);
  }
}
