/*
 * Wraps AppModule's activity-manager method as a Dagger Factory. get() calls the module anew on
 * each request, create() builds the factory for wiring, and the static proxy calls the module
 * directly.
 */
package com.zalviren.carbon.dagger.core;

import com.drarerex.frame.provider.manager.FrameActivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the FrameActivityManager; nothing is cached here, the component wraps it in DoubleCheck.
 */
public final class AppModule_ProvideActivityManagerFactory implements Factory<FrameActivityManager> {
  private final AppModule module;

  public AppModule_ProvideActivityManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FrameActivityManager get() {
    // A null result from the module throws NullPointerException with this message rather than
    // reaching the caller.
    return Preconditions.checkNotNull(module.provideActivityManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FrameActivityManager> create(AppModule module) {
    return new AppModule_ProvideActivityManagerFactory(module);
  }

  /** Proxies {@link AppModule#provideActivityManager()}. */
  public static FrameActivityManager proxyProvideActivityManager(AppModule instance) {
    return instance.provideActivityManager();
  }
}
