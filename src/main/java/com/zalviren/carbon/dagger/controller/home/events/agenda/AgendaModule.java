package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaPresenterImpl;

import dagger.Module;
import dagger.Provides;
import io.reactivex.Single;

/**
 * Binds the schedule presenter and the session interactor (join, note, rating of sessions).
 */
@Module
public class AgendaModule {

    @Provides
    SessionInteractor provideSessionInteractor(Single<CarbonNetworkManager> networkManagerSingle) {
        return new SessionInteractorImpl(networkManagerSingle.map(CarbonNetworkManager::getSessionService));
    }

    @Provides
    AgendaPresenter provideAgendaPresenter(EventInteractor eventInteractor, SessionInteractor sessionInteractor) {
        return new AgendaPresenterImpl(eventInteractor, sessionInteractor);
    }
}
