/*
 * Supplies RatingDetailFragmentPresenter instances by resolving a SessionInteractor and an
 * ItemInteractor from the stored providers on each get(). It passes them to
 * RatingModule.provideRatingDetailFragmentPresenter, which creates a new
 * RatingDetailFragmentPresenterImpl each time. Nothing is cached in the factory. The static proxy
 * performs the same module call with values the caller has already resolved.
 */
package com.zalviren.carbon.dagger.controller.home.rating;

import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.rating.RatingDetailFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RatingModule_ProvideRatingDetailFragmentPresenterFactory
    implements Factory<RatingDetailFragmentPresenter> {
  private final RatingModule module;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  private final Provider<ItemInteractor> itemInteractorProvider;

  public RatingModule_ProvideRatingDetailFragmentPresenterFactory(
      RatingModule module,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<ItemInteractor> itemInteractorProvider) {
    this.module = module;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.itemInteractorProvider = itemInteractorProvider;
  }

  @Override
  public RatingDetailFragmentPresenter get() {
    // The session provider is called before the item provider. A null from the module stops here
    // with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideRatingDetailFragmentPresenter(
            sessionInteractorProvider.get(), itemInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RatingDetailFragmentPresenter> create(
      RatingModule module,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<ItemInteractor> itemInteractorProvider) {
    return new RatingModule_ProvideRatingDetailFragmentPresenterFactory(
        module, sessionInteractorProvider, itemInteractorProvider);
  }

  /**
   * Proxies {@link RatingModule#provideRatingDetailFragmentPresenter(SessionInteractor,
   * ItemInteractor)}.
   */
  public static RatingDetailFragmentPresenter proxyProvideRatingDetailFragmentPresenter(
      RatingModule instance,
      SessionInteractor sessionInteractor,
      ItemInteractor itemInteractor) {
    // This path skips provider lookup and the null check, so it mirrors the module's return value
    // as is.
    return instance.provideRatingDetailFragmentPresenter(sessionInteractor, itemInteractor);
  }
}
