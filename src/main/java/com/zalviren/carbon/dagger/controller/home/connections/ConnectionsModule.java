package com.zalviren.carbon.dagger.controller.home.connections;

import dagger.Module;

/**
 * Module of the connections graph. The ConnectionInteractor and MeetingInteractor its screens use
 * come from the Home graph, so it binds nothing of its own.
 */
@Module
public class ConnectionsModule {
}
