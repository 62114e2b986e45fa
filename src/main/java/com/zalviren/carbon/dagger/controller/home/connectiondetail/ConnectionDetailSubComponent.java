/*
 * Declares the Dagger graph that fills the injected fields of a connection's toolbar, meeting list
 * and meeting detail fragments from ConnectionDetailModule and from its parent graph.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListFragment;

import dagger.Subcomponent;

/**
 * Child of ConnectionsSubComponent for one connection's detail, its meetings and a meeting's
 * detail.
 */
@Subcomponent(modules = ConnectionDetailModule.class)
public interface ConnectionDetailSubComponent {

    /**
     * Dagger picks the overload by the argument's declared type.
     */
    void inject(ConnectionDetailToolbarFragment fragment);

    void inject(MeetingListFragment fragment);

    void inject(MeetingDetailFragment fragment);
}
