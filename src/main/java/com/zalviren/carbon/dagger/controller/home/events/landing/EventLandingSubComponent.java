package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListModule;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule;
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment;

import dagger.Subcomponent;

/**
 * Graph of an open event landing (child of the home controller component), reached through
 * EventLandingFragment.getEventLandingSubComponent(). The component screens opened from the
 * landing make their own graphs from it.
 */
@Subcomponent(modules = EventLandingModule.class)
public interface EventLandingSubComponent {

    void inject(ComponentsFragment fragment);

    void inject(WhatsUpFragment fragment);

    void inject(GlobalSearchToolbarFragment fragment);

    AttendeeListSubComponent createAttendeeListSubComponent(AttendeeListModule module);

    /**
     * Agenda; its child makes the agenda (session) detail graph.
     */
    AgendaSubComponent createAgendaSubComponent(AgendaModule module);

    /**
     * Item lists and sponsors; its child makes the item detail graph.
     */
    CustomListSubComponent createCustomListSubComponent(CustomListModule module);

    WallListSubComponent createWallListSubComponent(WallListModule module);
}
