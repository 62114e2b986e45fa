/*
 * Exposes AppModule's LinkedIn auth interactor method as a Dagger Factory with no inputs. get()
 * calls the module each time, create() builds the factory for a component, and the static proxy
 * calls the module directly.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the LinkedIn (v2) auth interactor.
 */
public final class AppModule_ProvideLinkedInAuthInteractorFactory implements Factory<LinkedInAuthInteractor> {
  private final AppModule module;

  public AppModule_ProvideLinkedInAuthInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LinkedInAuthInteractor get() {
    // Rejects a null interactor by throwing NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideLinkedInAuthInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LinkedInAuthInteractor> create(AppModule module) {
    return new AppModule_ProvideLinkedInAuthInteractorFactory(module);
  }

  /** Proxies {@link AppModule#provideLinkedInAuthInteractor()}. */
  public static LinkedInAuthInteractor proxyProvideLinkedInAuthInteractor(AppModule instance) {
    return instance.provideLinkedInAuthInteractor();
  }
}
