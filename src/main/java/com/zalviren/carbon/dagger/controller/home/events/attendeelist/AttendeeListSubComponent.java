package com.zalviren.carbon.dagger.controller.home.events.attendeelist;

import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment;

import dagger.Subcomponent;

/**
 * Child of the event landing graph for one attendees component. AttendeeListModule binds its
 * presenter; the event and connection interactors come from the enclosing graph.
 */
@Subcomponent(modules = AttendeeListModule.class)
public interface AttendeeListSubComponent {

    void inject(AttendeeListFragment attendeeListFragment);
}
