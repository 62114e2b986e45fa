/*
 * Wraps AgendaModule.provideAgendaPresenter as a Dagger Factory. It holds the module plus one
 * provider per parameter, and on get() it pulls one value from each provider, passes them in
 * parameter order and checks the result. create() builds the same object as the constructor, and
 * proxyProvideAgendaPresenter is for callers that already hold the interactors.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no instance, so each get() calls the module again with fresh provider values.
 */
public final class AgendaModule_ProvideAgendaPresenterFactory implements Factory<AgendaPresenter> {
  private final AgendaModule module;

  /**
   * Queried once per get(), before the session provider, since Java evaluates arguments left to
   * right.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  public AgendaModule_ProvideAgendaPresenterFactory(
      AgendaModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
  }

  @Override
  public AgendaPresenter get() {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // injected field.
    return Preconditions.checkNotNull(
        module.provideAgendaPresenter(eventInteractorProvider.get(), sessionInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AgendaPresenter> create(
      AgendaModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider) {
    // Stores the providers without querying them, so no interactor is requested until the first
    // get().
    return new AgendaModule_ProvideAgendaPresenterFactory(module, eventInteractorProvider, sessionInteractorProvider);
  }

  /**
   * Calls the module with values already resolved; the result is returned unchecked.
   */
  public static AgendaPresenter proxyProvideAgendaPresenter(
      AgendaModule instance,
      EventInteractor eventInteractor,
      SessionInteractor sessionInteractor) {
    return instance.provideAgendaPresenter(eventInteractor, sessionInteractor);
  }
}
