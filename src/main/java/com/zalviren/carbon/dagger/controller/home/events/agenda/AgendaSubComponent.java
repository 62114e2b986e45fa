package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaFragment;

import dagger.Subcomponent;

/**
 * Child of the event landing graph for one schedule component. Its session interactor is shared
 * with the session detail below it.
 */
@Subcomponent(modules = AgendaModule.class)
public interface AgendaSubComponent {

    void inject(AgendaFragment agendaFragment);

    AgendaDetailSubComponent createAgendaDetailSubComponent(AgendaDetailModule module);
}
