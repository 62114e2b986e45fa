/*
 * Exposes ContextModule's CarbonApp method as a Dagger Factory. The module returns the application
 * instance it was constructed with, so every get() yields that same object.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.core.CarbonApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the CarbonApp held by the module.
 */
public final class ContextModule_ProvideCarbonAppFactory implements Factory<CarbonApp> {
  private final ContextModule module;

  public ContextModule_ProvideCarbonAppFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public CarbonApp get() {
    // Throws NullPointerException with this message if the module was built with a null
    // application.
    return Preconditions.checkNotNull(module.provideCarbonApp(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CarbonApp> create(ContextModule module) {
    return new ContextModule_ProvideCarbonAppFactory(module);
  }

  /** Proxies {@link ContextModule#provideCarbonApp()}. */
  public static CarbonApp proxyProvideCarbonApp(ContextModule instance) {
    return instance.provideCarbonApp();
  }
}
