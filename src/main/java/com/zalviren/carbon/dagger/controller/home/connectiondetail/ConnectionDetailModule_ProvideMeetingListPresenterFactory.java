/*
 * Adapts ConnectionDetailModule's no-argument presenter method to Dagger's Factory interface, so
 * the generated component can ask for a MeetingListPresenter on demand. create() and the
 * constructor are two ways to build it, and get() does the work.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link ConnectionDetailModule#provideMeetingListPresenter}: calls the module with what the providers give.
 */
public final class ConnectionDetailModule_ProvideMeetingListPresenterFactory implements Factory<MeetingListPresenter> {
    private final ConnectionDetailModule module;

    public ConnectionDetailModule_ProvideMeetingListPresenterFactory(ConnectionDetailModule module) {
        this.module = module;
    }

    @Override
    public MeetingListPresenter get() {
        // Each get() calls the module anew. A null result becomes a NullPointerException carrying
        // this message.
        return Preconditions.checkNotNull(
                module.provideMeetingListPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MeetingListPresenter> create(ConnectionDetailModule module) {
        return new ConnectionDetailModule_ProvideMeetingListPresenterFactory(module);
    }
}
