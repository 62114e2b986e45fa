/*
 * Fills a MeetingDetailFragment's presenter field from a Provider: create or the constructor keeps
 * the provider, and each injectMembers call asks it for a presenter and assigns that to the
 * fragment.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetingDetailFragment_MembersInjector implements MembersInjector<MeetingDetailFragment> {
  private final Provider<MeetingDetailPresenter> presenterProvider;

  public MeetingDetailFragment_MembersInjector(Provider<MeetingDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MeetingDetailFragment> create(Provider<MeetingDetailPresenter> presenterProvider) {
    return new MeetingDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MeetingDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Same assignment without the null check, so a null instance throws NullPointerException only at
   * the field write, after the provider was asked.
   */
  public static void injectPresenter(MeetingDetailFragment instance, Provider<MeetingDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
