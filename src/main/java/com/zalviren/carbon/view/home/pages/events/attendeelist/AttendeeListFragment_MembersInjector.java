/*
 * Injects the presenter field of AttendeeListFragment from a Provider; injectMembers rejects a
 * null fragment with NullPointerException, while the static injectPresenter assigns without that
 * check.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendeeListFragment_MembersInjector implements MembersInjector<AttendeeListFragment> {
  private final Provider<AttendeeListPresenter> presenterProvider;

  public AttendeeListFragment_MembersInjector(Provider<AttendeeListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AttendeeListFragment> create(
      Provider<AttendeeListPresenter> presenterProvider) {
    return new AttendeeListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AttendeeListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh get() from the provider, so whether fragments share a presenter
    // depends on how the provider was bound.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(AttendeeListFragment instance,
      Provider<AttendeeListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
