/*
 * Supplies a MeetingDetailPresenter by asking its provider for a MeetingInteractor and passing it
 * to ConnectionDetailModule.provideMeetingDetailPresenter. Nothing is cached, so each get()
 * produces a new presenter.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link ConnectionDetailModule#provideMeetingDetailPresenter}: calls the module with what the providers give.
 */
public final class ConnectionDetailModule_ProvideMeetingDetailPresenterFactory implements Factory<MeetingDetailPresenter> {
    /**
     * Module whose provide method builds the presenter.
     */
    private final ConnectionDetailModule module;
    /**
     * The interactor comes through this provider, so the presenter receives whatever instance the
     * enclosing graph binds.
     */
    private final Provider<MeetingInteractor> meetingInteractorProvider;

    public ConnectionDetailModule_ProvideMeetingDetailPresenterFactory(ConnectionDetailModule module,
            Provider<MeetingInteractor> meetingInteractorProvider) {
        this.module = module;
        this.meetingInteractorProvider = meetingInteractorProvider;
    }

    @Override
    public MeetingDetailPresenter get() {
        // The interactor is resolved first, then passed to the module; a null presenter would
        // throw a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideMeetingDetailPresenter(meetingInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor, returned as the Factory type.
     */
    public static Factory<MeetingDetailPresenter> create(ConnectionDetailModule module,
            Provider<MeetingInteractor> meetingInteractorProvider) {
        return new ConnectionDetailModule_ProvideMeetingDetailPresenterFactory(module, meetingInteractorProvider);
    }
}
