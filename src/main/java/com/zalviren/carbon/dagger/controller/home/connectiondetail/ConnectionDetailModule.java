/*
 * Provides the presenters of a connection's meeting list and meeting detail. Both bindings are
 * unscoped, so each request yields a new presenter.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailPresenterImpl;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListPresenterImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the meeting presenters of a connection's detail. The MeetingInteractor comes from the Home
 * graph.
 */
@Module
public class ConnectionDetailModule {

    /**
     * Takes no dependencies; the list presenter is built with no arguments.
     */
    @Provides
    MeetingListPresenter provideMeetingListPresenter() {
        return new MeetingListPresenterImpl();
    }

    /**
     * The only binding here with a dependency: a MeetingInteractor must be bound in whichever
     * graph installs this module, or that graph fails to build.
     */
    @Provides
    MeetingDetailPresenter provideMeetingDetailPresenter(MeetingInteractor meetingInteractor) {
        return new MeetingDetailPresenterImpl(meetingInteractor);
    }
}
