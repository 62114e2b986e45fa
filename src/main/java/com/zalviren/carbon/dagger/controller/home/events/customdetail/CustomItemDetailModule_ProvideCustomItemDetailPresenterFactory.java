/*
 * Adapts CustomItemDetailModule.provideCustomItemDetailPresenter to Dagger's Factory type. The
 * module and the item interactor provider are stored at construction, and each get() takes one
 * interactor from the provider, passes it to the module and checks the result for null. create()
 * is a static alias of the constructor, and the static proxy runs the module call for a caller
 * that already has the interactor.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomItemDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no instance, so each get() calls the module again with fresh provider values.
 */
public final class CustomItemDetailModule_ProvideCustomItemDetailPresenterFactory implements Factory<CustomItemDetailPresenter> {
  private final CustomItemDetailModule module;

  private final Provider<ItemInteractor> itemInteractorProvider;

  public CustomItemDetailModule_ProvideCustomItemDetailPresenterFactory(
      CustomItemDetailModule module,
      Provider<ItemInteractor> itemInteractorProvider) {
    this.module = module;
    this.itemInteractorProvider = itemInteractorProvider;
  }

  @Override
  public CustomItemDetailPresenter get() {
    // A null presenter throws NullPointerException with this message; two get() calls give two
    // module calls.
    return Preconditions.checkNotNull(
        module.provideCustomItemDetailPresenter(itemInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomItemDetailPresenter> create(
      CustomItemDetailModule module,
      Provider<ItemInteractor> itemInteractorProvider) {
    return new CustomItemDetailModule_ProvideCustomItemDetailPresenterFactory(module, itemInteractorProvider);
  }

  /**
   * Calls the module with values already resolved; the result is returned unchecked.
   */
  public static CustomItemDetailPresenter proxyProvideCustomItemDetailPresenter(
      CustomItemDetailModule instance,
      ItemInteractor itemInteractor) {
    return instance.provideCustomItemDetailPresenter(itemInteractor);
  }
}
