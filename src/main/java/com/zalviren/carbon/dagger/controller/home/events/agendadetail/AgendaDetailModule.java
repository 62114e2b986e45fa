/*
 * Tells Dagger to build the session detail presenter from the session interactor the graph
 * supplies.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class AgendaDetailModule {

    /**
     * Unscoped, so every request builds a fresh AgendaDetailPresenterImpl.
     */
    @Provides
    AgendaDetailPresenter provideAgendaDetailPresenter(SessionInteractor sessionInteractor) {
        return new AgendaDetailPresenterImpl(sessionInteractor);
    }
}
