/*
 * Sets an AgendaDetailToolbarFragment's presenter field from a Provider of AgendaDetailPresenter.
 * create wraps the provider in an injector. injectMembers rejects a null fragment and then assigns
 * presenterProvider.get(). The static injectPresenter makes the same assignment for a fragment and
 * provider passed in directly.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `presenter` from the provider.
 */
public final class AgendaDetailToolbarFragment_MembersInjector implements MembersInjector<AgendaDetailToolbarFragment> {
  /**
   * Queried once per injection; whether each get() gives a fresh or a shared presenter depends on
   * how the provider is bound.
   */
  private final Provider<AgendaDetailPresenter> presenterProvider;

  public AgendaDetailToolbarFragment_MembersInjector(Provider<AgendaDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AgendaDetailToolbarFragment> create(Provider<AgendaDetailPresenter> presenterProvider) {
    return new AgendaDetailToolbarFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AgendaDetailToolbarFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(AgendaDetailToolbarFragment instance, Provider<AgendaDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
