/*
 * Dagger members injector for AddParticipantListFragment. It holds a presenter provider and
 * assigns whatever provider.get() returns to the fragment's protected presenter field. The field
 * is reached directly because this class shares the fragment's package. injectMembers rejects a
 * null fragment, while injectPresenter sets the field without that check.
 */
package com.zalviren.carbon.view.home.pages.chat.addparticipantlist.list;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `presenter` from the provider.
 */
public final class AddParticipantListFragment_MembersInjector implements MembersInjector<AddParticipantListFragment> {
  private final Provider<AddParticipantListPresenter> presenterProvider;

  public AddParticipantListFragment_MembersInjector(Provider<AddParticipantListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddParticipantListFragment> create(
      Provider<AddParticipantListPresenter> presenterProvider) {
    return new AddParticipantListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddParticipantListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(AddParticipantListFragment instance,
      Provider<AddParticipantListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
