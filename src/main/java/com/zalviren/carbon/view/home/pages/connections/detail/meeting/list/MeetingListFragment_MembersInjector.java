/*
 * Sets a MeetingListFragment's presenter field from the kept Provider; injectMembers and the
 * static injectPresenter both take a new get() result on every call rather than caching one.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetingListFragment_MembersInjector implements MembersInjector<MeetingListFragment> {
  private final Provider<MeetingListPresenter> presenterProvider;

  public MeetingListFragment_MembersInjector(Provider<MeetingListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MeetingListFragment> create(Provider<MeetingListPresenter> presenterProvider) {
    return new MeetingListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MeetingListFragment instance) {
    // A null fragment is refused before the provider is asked, so no presenter is obtained for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(MeetingListFragment instance, Provider<MeetingListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
