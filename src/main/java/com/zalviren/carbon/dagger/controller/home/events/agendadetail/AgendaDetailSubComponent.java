package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment;

import dagger.Subcomponent;

/**
 * Child of AgendaSubComponent for one session's detail; the session interactor comes from it.
 */
@Subcomponent(modules = AgendaDetailModule.class)
public interface AgendaDetailSubComponent {

    void inject(AgendaDetailToolbarFragment agendaDetailToolbarFragment);
}
