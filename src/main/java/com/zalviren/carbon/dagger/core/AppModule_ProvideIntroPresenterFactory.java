/*
 * Supplies an IntroPresenter by handing a LayerInteractor from its provider to
 * AppModule.provideIntroPresenter each time get() is called. The static proxy makes the same
 * module call with a given LayerInteractor and, unlike get(), does not reject a null result.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.network.interactor.layer.LayerInteractor;
import com.zalviren.carbon.view.intro.IntroPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideIntroPresenterFactory implements Factory<IntroPresenter> {
  private final AppModule module;

  private final Provider<LayerInteractor> layerInteractorProvider;

  public AppModule_ProvideIntroPresenterFactory(
      AppModule module, Provider<LayerInteractor> layerInteractorProvider) {
    this.module = module;
    this.layerInteractorProvider = layerInteractorProvider;
  }

  @Override
  public IntroPresenter get() {
    // The provider is asked for a LayerInteractor on every call, so the presenter gets whatever
    // instance that provider hands out at that moment.
    return Preconditions.checkNotNull(
        module.provideIntroPresenter(layerInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntroPresenter> create(
      AppModule module, Provider<LayerInteractor> layerInteractorProvider) {
    return new AppModule_ProvideIntroPresenterFactory(module, layerInteractorProvider);
  }

  /** Proxies {@link AppModule#provideIntroPresenter(LayerInteractor)}. */
  public static IntroPresenter proxyProvideIntroPresenter(
      AppModule module, LayerInteractor layerInteractor) {
    return module.provideIntroPresenter(layerInteractor);
  }
}
