package com.zalviren.carbon.dagger.controller.home.connections;

import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;

import dagger.Subcomponent;

/**
 * Created from the Home graph for the connections tab, and by attendee and agenda lists that open a
 * connection or a meeting.
 */
@Subcomponent(modules = ConnectionsModule.class)
public interface ConnectionsSubComponent {

    void inject(ConnectionsFragment fragment);

    ConnectionDetailSubComponent createConnectionDetailSubComponent(ConnectionDetailModule module);
}
