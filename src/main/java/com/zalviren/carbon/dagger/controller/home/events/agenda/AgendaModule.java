/*
 * Tells Dagger how to build the agenda presenter from the event and session interactors the graph
 * already holds.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaPresenterImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the schedule presenter; the session interactor comes from the home graph.
 */
@Module
public class AgendaModule {

    /**
     * Has no scope annotation, so each request runs this method and yields a new
     * AgendaPresenterImpl.
     */
    @Provides
    AgendaPresenter provideAgendaPresenter(EventInteractor eventInteractor, SessionInteractor sessionInteractor) {
        return new AgendaPresenterImpl(eventInteractor, sessionInteractor);
    }
}
