/*
 * Exposes AppModule's RealmInteractor method as a Dagger Factory that needs a Context. Each get()
 * resolves the context provider and passes the result to the module.
 * AppModule_ProvideSessionManagerFactory consumes the same type.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a RealmInteractor built on the context.
 */
public final class AppModule_ProvideRealmInteractorFactory implements Factory<RealmInteractor> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideRealmInteractorFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RealmInteractor get() {
    // The context is resolved first; a null interactor throws NullPointerException with this
    // message, while the static proxy returns the module's result unchecked.
    return Preconditions.checkNotNull(module.provideRealmInteractor(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealmInteractor> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideRealmInteractorFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideRealmInteractor(Context)}. */
  public static RealmInteractor proxyProvideRealmInteractor(AppModule instance, Context context) {
    return instance.provideRealmInteractor(context);
  }
}
