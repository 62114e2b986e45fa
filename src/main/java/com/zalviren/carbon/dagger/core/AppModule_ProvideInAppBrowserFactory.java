/*
 * Exposes AppModule's OpenUriProvider method as a Dagger Factory that takes a Context. It keeps
 * the context provider rather than a Context, so each get() resolves the context first and then
 * asks the module. The static proxy accepts a Context directly and skips the null check.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the OpenUriProvider built on the application context.
 */
public final class AppModule_ProvideInAppBrowserFactory implements Factory<OpenUriProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideInAppBrowserFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OpenUriProvider get() {
    // The context is fetched before the module call; a null OpenUriProvider throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideInAppBrowser(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OpenUriProvider> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideInAppBrowserFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideInAppBrowser(Context)}. */
  public static OpenUriProvider proxyProvideInAppBrowser(AppModule instance, Context context) {
    return instance.provideInAppBrowser(context);
  }
}
