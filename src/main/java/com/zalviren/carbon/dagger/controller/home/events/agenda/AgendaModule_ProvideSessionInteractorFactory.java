package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * Keeps no instance, so each get() calls the module again with fresh provider values.
 */
public final class AgendaModule_ProvideSessionInteractorFactory implements Factory<SessionInteractor> {
  private final AgendaModule module;

  private final Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider;

  public AgendaModule_ProvideSessionInteractorFactory(
      AgendaModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider) {
    this.module = module;
    this.networkManagerSingleProvider = networkManagerSingleProvider;
  }

  @Override
  public SessionInteractor get() {
    return Preconditions.checkNotNull(
        module.provideSessionInteractor(networkManagerSingleProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionInteractor> create(
      AgendaModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider) {
    return new AgendaModule_ProvideSessionInteractorFactory(module, networkManagerSingleProvider);
  }

  /**
   * Calls the module with values already resolved; the result is returned unchecked.
   */
  public static SessionInteractor proxyProvideSessionInteractor(
      AgendaModule instance,
      Single<CarbonNetworkManager> networkManagerSingle) {
    return instance.provideSessionInteractor(networkManagerSingle);
  }
}
