/*
 * Dagger members injector for AgendaFragment: it fills the fragment's presenter field from a
 * provider, either on an instance through injectMembers or through the static injectPresenter.
 * injectMembers rejects a null fragment with a NullPointerException, while injectPresenter makes
 * no such check. Each call asks the provider again.
 */
package com.zalviren.carbon.view.home.pages.events.agenda;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `presenter` from the provider.
 */
public final class AgendaFragment_MembersInjector implements MembersInjector<AgendaFragment> {
  private final Provider<AgendaPresenter> presenterProvider;

  public AgendaFragment_MembersInjector(Provider<AgendaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AgendaFragment> create(Provider<AgendaPresenter> presenterProvider) {
    return new AgendaFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AgendaFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(AgendaFragment instance, Provider<AgendaPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
