/*
 * Adapts AttendeeListModule.provideAttendeeListPresenter to Dagger's Factory type. It holds the
 * module and one provider per interactor. Each get() asks the event, attendee and connection
 * providers once each, in that order, passes the values to the module and rejects a null result.
 * create() and the public constructor build the same object, and proxyProvideAttendeeListPresenter
 * makes the module call with interactors the caller already has.
 */
package com.zalviren.carbon.dagger.controller.home.events.attendeelist;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no instance, so each get() calls the module again with fresh provider values.
 */
public final class AttendeeListModule_ProvideAttendeeListPresenterFactory implements Factory<AttendeeListPresenter> {
  private final AttendeeListModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<AttendeeInteractor> attendeeInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  public AttendeeListModule_ProvideAttendeeListPresenterFactory(
      AttendeeListModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider) {
    // Only stores references; no provider is queried until get().
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.attendeeInteractorProvider = attendeeInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
  }

  @Override
  public AttendeeListPresenter get() {
    // Arguments are evaluated left to right, so with three calls to get() the event provider is
    // asked three times, each time before the attendee and connection providers. A null presenter
    // becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAttendeeListPresenter(eventInteractorProvider.get(), attendeeInteractorProvider.get(), connectionInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AttendeeListPresenter> create(
      AttendeeListModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider) {
    return new AttendeeListModule_ProvideAttendeeListPresenterFactory(module, eventInteractorProvider, attendeeInteractorProvider, connectionInteractorProvider);
  }

  /**
   * Calls the module with values already resolved; the result is returned unchecked.
   */
  public static AttendeeListPresenter proxyProvideAttendeeListPresenter(
      AttendeeListModule instance,
      EventInteractor eventInteractor,
      AttendeeInteractor attendeeInteractor,
      ConnectionInteractor connectionInteractor) {
    return instance.provideAttendeeListPresenter(eventInteractor, attendeeInteractor, connectionInteractor);
  }
}
