/*
 * Exposes AppModule's SessionManager method as a Dagger Factory that depends on a RealmInteractor.
 * On each get() the interactor is resolved through its provider before the module is called, so
 * the session manager is built from whatever interactor that provider yields at that moment.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the SessionManager, restored from the last stored session.
 */
public final class AppModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
  private final AppModule module;

  private final Provider<RealmInteractor> realmInteractorProvider;

  public AppModule_ProvideSessionManagerFactory(AppModule module, Provider<RealmInteractor> realmInteractorProvider) {
    this.module = module;
    this.realmInteractorProvider = realmInteractorProvider;
  }

  @Override
  public SessionManager get() {
    // The interactor comes first, then the module; a null manager throws NullPointerException with
    // this message. The static proxy bypasses both the provider and the check.
    return Preconditions.checkNotNull(module.provideSessionManager(realmInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionManager> create(AppModule module, Provider<RealmInteractor> realmInteractorProvider) {
    return new AppModule_ProvideSessionManagerFactory(module, realmInteractorProvider);
  }

  /** Proxies {@link AppModule#provideSessionManager(RealmInteractor)}. */
  public static SessionManager proxyProvideSessionManager(AppModule instance, RealmInteractor realmInteractor) {
    return instance.provideSessionManager(realmInteractor);
  }
}
