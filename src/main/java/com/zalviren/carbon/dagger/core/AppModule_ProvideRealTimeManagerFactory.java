/*
 * Exposes AppModule's realtime-manager method as a Dagger Factory with no inputs. Its type matches
 * the RealTimeManager provider that AppModule_ProvideConnectionInteractorFactory takes.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a RealTimeManager; each get() builds a new one.
 */
public final class AppModule_ProvideRealTimeManagerFactory implements Factory<RealTimeManager> {
  private final AppModule module;

  public AppModule_ProvideRealTimeManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RealTimeManager get() {
    // The module's result is passed on as it is, and a null result throws NullPointerException
    // with this message. Whether instances are shared depends on how the component scopes this
    // binding.
    return Preconditions.checkNotNull(module.provideRealTimeManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealTimeManager> create(AppModule module) {
    return new AppModule_ProvideRealTimeManagerFactory(module);
  }

  /** Proxies {@link AppModule#provideRealTimeManager()}. */
  public static RealTimeManager proxyProvideRealTimeManager(AppModule instance) {
    return instance.provideRealTimeManager();
  }
}
