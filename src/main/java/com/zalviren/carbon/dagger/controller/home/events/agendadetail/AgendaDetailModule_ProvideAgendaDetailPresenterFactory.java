/*
 * Bridges AgendaDetailModule.provideAgendaDetailPresenter to Dagger's Factory type. The
 * constructor or create() stores the module and the session interactor provider. get() asks the
 * provider for one interactor and hands it to the module, and the static proxy makes the same call
 * for a caller holding the interactor itself.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no instance, so each get() calls the module again with fresh provider values.
 */
public final class AgendaDetailModule_ProvideAgendaDetailPresenterFactory implements Factory<AgendaDetailPresenter> {
  private final AgendaDetailModule module;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  public AgendaDetailModule_ProvideAgendaDetailPresenterFactory(
      AgendaDetailModule module,
      Provider<SessionInteractor> sessionInteractorProvider) {
    this.module = module;
    this.sessionInteractorProvider = sessionInteractorProvider;
  }

  @Override
  public AgendaDetailPresenter get() {
    // Throws NullPointerException with this message when the module returns null; the proxy below
    // skips this check.
    return Preconditions.checkNotNull(
        module.provideAgendaDetailPresenter(sessionInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AgendaDetailPresenter> create(
      AgendaDetailModule module,
      Provider<SessionInteractor> sessionInteractorProvider) {
    // Nothing is resolved here; the provider is first queried on get().
    return new AgendaDetailModule_ProvideAgendaDetailPresenterFactory(module, sessionInteractorProvider);
  }

  /**
   * Calls the module with values already resolved; the result is returned unchecked.
   */
  public static AgendaDetailPresenter proxyProvideAgendaDetailPresenter(
      AgendaDetailModule instance,
      SessionInteractor sessionInteractor) {
    return instance.provideAgendaDetailPresenter(sessionInteractor);
  }
}
