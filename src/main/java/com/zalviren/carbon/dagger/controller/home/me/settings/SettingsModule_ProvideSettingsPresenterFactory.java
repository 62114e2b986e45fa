/*
 * Supplies SettingsPresenter instances by resolving four dependencies from the stored providers on
 * each get(): SessionManager, UserInteractor, LayerInteractor and LinkedInAuthInteractor. It
 * passes them to SettingsModule.provideSettingsPresenter, which builds a new SettingsPresenterImpl
 * from them. The factory caches nothing, so whether those four objects are shared across calls is
 * up to their own providers. create and the constructor only store their arguments, and the static
 * proxy calls the module directly with ready values.
 */
package com.zalviren.carbon.dagger.controller.home.me.settings;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.layer.LayerInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideSettingsPresenterFactory
    implements Factory<SettingsPresenter> {
  private final SettingsModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<LayerInteractor> layerInteractorProvider;

  /**
   * Each provider field matches one parameter of provideSettingsPresenter, in the same order.
   * Adding a dependency to the module method means adding a field, a constructor argument and a
   * get() argument here.
   */
  private final Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider;

  public SettingsModule_ProvideSettingsPresenterFactory(
      SettingsModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LayerInteractor> layerInteractorProvider,
      Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.layerInteractorProvider = layerInteractorProvider;
    this.linkedInAuthInteractorProvider = linkedInAuthInteractorProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Providers are resolved left to right, session manager first and LinkedIn interactor last. A
    // null presenter fails at this point with the message below rather than being injected.
    return Preconditions.checkNotNull(
        module.provideSettingsPresenter(
            sessionManagerProvider.get(),
            userInteractorProvider.get(),
            layerInteractorProvider.get(),
            linkedInAuthInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Any of the four providers may be a scoped wrapper, and this factory calls each one only when
   * get() runs.
   */
  public static Factory<SettingsPresenter> create(
      SettingsModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LayerInteractor> layerInteractorProvider,
      Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider) {
    return new SettingsModule_ProvideSettingsPresenterFactory(
        module,
        sessionManagerProvider,
        userInteractorProvider,
        layerInteractorProvider,
        linkedInAuthInteractorProvider);
  }

  /** Proxies {@link SettingsModule#provideSettingsPresenter(SessionManager, UserInteractor, LayerInteractor, LinkedInAuthInteractor)}. */
  public static SettingsPresenter proxyProvideSettingsPresenter(
      SettingsModule instance,
      SessionManager sessionManager,
      UserInteractor userInteractor,
      LayerInteractor layerInteractor,
      LinkedInAuthInteractor linkedInAuthInteractor) {
    // The arguments go straight through without provider lookup or a null check, so the result is
    // exactly what the module method returns.
    return instance.provideSettingsPresenter(
        sessionManager, userInteractor, layerInteractor, linkedInAuthInteractor);
  }
}
