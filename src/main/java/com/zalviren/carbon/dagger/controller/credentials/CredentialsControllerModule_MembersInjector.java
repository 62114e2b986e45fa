/*
 * Applies Dagger members injection to CredentialsControllerModule, treating provideUserInteractor
 * as an injectable method. It holds one provider per parameter of that method, supplied through
 * create. injectMembers draws a value from each provider and passes them to the method on the
 * given module. The static injectProvideUserInteractor makes the same call with providers the
 * caller supplies.
 */
package com.zalviren.carbon.dagger.controller.credentials;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;

import dagger.MembersInjector;

import io.reactivex.Single;

import javax.inject.Provider;

public final class CredentialsControllerModule_MembersInjector
    implements MembersInjector<CredentialsControllerModule> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RealmInteractor> realmInteractorProvider;

  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<RealTimeManager> realTimeManagerProvider;

  public CredentialsControllerModule_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.realmInteractorProvider = realmInteractorProvider;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.realTimeManagerProvider = realTimeManagerProvider;
  }

  public static MembersInjector<CredentialsControllerModule> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    return new CredentialsControllerModule_MembersInjector(
        sessionManagerProvider,
        realmInteractorProvider,
        carbonNetworkManagerSingleProvider,
        realTimeManagerProvider);
  }

  @Override
  public void injectMembers(CredentialsControllerModule instance) {
    // A null module fails at once with a NullPointerException, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Arguments are resolved in parameter order: session, Realm, network Single, then real-time. A
    // provider that throws stops the ones after it, and this injector does not store the
    // interactor that the method returns.
    instance.provideUserInteractor(
        sessionManagerProvider.get(),
        realmInteractorProvider.get(),
        carbonNetworkManagerSingleProvider.get(),
        realTimeManagerProvider.get());
  }

  /**
   * There is no null check here, so a null instance throws a NullPointerException at the call,
   * after all four providers have already been resolved.
   */
  public static void injectProvideUserInteractor(
      CredentialsControllerModule instance,
      Provider<SessionManager> sessionManager,
      Provider<RealmInteractor> realmInteractor,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingle,
      Provider<RealTimeManager> realTimeManager) {
    instance.provideUserInteractor(
        sessionManager.get(),
        realmInteractor.get(),
        carbonNetworkManagerSingle.get(),
        realTimeManager.get());
  }
}
