/*
 * Adapts CustomListModule.provideCustomListPresenter to Dagger's Factory type. Construction stores
 * the module and the event interactor provider, get() queries that provider once and passes the
 * result to the module, and a null presenter is rejected. create() does what the constructor does,
 * and the static proxy calls the module directly with an interactor the caller supplies.
 */
package com.zalviren.carbon.dagger.controller.home.events.customlist;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.customlist.CustomListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no instance, so each get() calls the module again with fresh provider values.
 */
public final class CustomListModule_ProvideCustomListPresenterFactory implements Factory<CustomListPresenter> {
  private final CustomListModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public CustomListModule_ProvideCustomListPresenterFactory(
      CustomListModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public CustomListPresenter get() {
    // If the module returns null, NullPointerException is thrown with this message rather than
    // handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideCustomListPresenter(eventInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomListPresenter> create(
      CustomListModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new CustomListModule_ProvideCustomListPresenterFactory(module, eventInteractorProvider);
  }

  /**
   * Calls the module with values already resolved; the result is returned unchecked.
   */
  public static CustomListPresenter proxyProvideCustomListPresenter(
      CustomListModule instance,
      EventInteractor eventInteractor) {
    return instance.provideCustomListPresenter(eventInteractor);
  }
}
