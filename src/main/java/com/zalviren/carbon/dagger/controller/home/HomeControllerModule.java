/*
 * Builds the home graph's presenter and interactors from the managers AppComponent supplies. Each
 * network-backed interactor receives a Single derived from the shared Single<CarbonNetworkManager>
 * with map, rather than the manager itself. The service getter therefore runs only when that
 * derived Single is subscribed and the manager is emitted. Scoped providers yield one instance per
 * HomeControllerComponent. The meeting provider takes the graph's own ConnectionInteractor, so
 * Dagger has to build the connection interactor before the meeting interactor.
 */
package com.zalviren.carbon.dagger.controller.home;

import android.content.Context;

import com.zalviren.carbon.dagger.scope.HomeControllerScope;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.layer.LayerInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.view.home.HomeActivityPresenter;
import com.zalviren.carbon.view.home.HomeActivityPresenterImpl;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Single;

/**
 * The home presenter and the interactors of the home pages. AppComponent supplies the rest. The
 * interactors are one per home graph; the user, event, connection and meeting interactors of this
 * graph keep local data in step with the realtime database (their listeners are on).
 */
@Module
public class HomeControllerModule {

    /**
     * Unscoped, like the other presenters.
     */
    @Provides
    HomeActivityPresenter provideHomeActivityPresenter(Context context,
                                                       SessionManager sessionManager,
                                                       UserInteractor userInteractor,
                                                       LayerInteractor layerInteractor) {
        // Each request builds a new presenter, but the UserInteractor it receives is the scoped
        // one, so every home presenter of one graph shares a single user interactor.
        return new HomeActivityPresenterImpl(context, sessionManager, userInteractor, layerInteractor);
    }

    /**
     * Scoped, so the instance returned by HomeControllerComponent.eventInteractor() is the same
     * object injected anywhere else in this graph.
     */
    @Provides
    @HomeControllerScope
    EventInteractor provideEventInteractor(SessionManager sessionManager,
                                           RealmInteractor realmInteractor,
                                           Single<CarbonNetworkManager> networkSingle,
                                           RealTimeManager realTimeManager) {
        // map(CarbonNetworkManager::getEventService) turns the Single of the manager into a Single
        // of the event service; the trailing true is the same flag the user, connection and
        // meeting providers pass.
        return new EventInteractorImpl(sessionManager, realmInteractor,
                networkSingle.map(CarbonNetworkManager::getEventService), realTimeManager, true);
    }

    /**
     * Also consumed by provideHomeActivityPresenter, which is why scoping matters here: the
     * presenter and other consumers see one user interactor.
     */
    @Provides
    @HomeControllerScope
    UserInteractor provideUserInteractor(SessionManager sessionManager,
                                         RealmInteractor realmInteractor,
                                         Single<CarbonNetworkManager> networkSingle,
                                         RealTimeManager realTimeManager) {
        // Same constructor shape as the event interactor: session manager, realm, mapped service,
        // realtime manager, true.
        return new UserInteractorImpl(sessionManager, realmInteractor,
                networkSingle.map(CarbonNetworkManager::getUserService), realTimeManager, true);
    }

    /**
     * Needs neither the session manager nor realm, only the mapped connection service and the
     * realtime manager.
     */
    @Provides
    @HomeControllerScope
    ConnectionInteractor provideConnectionInteractor(Single<CarbonNetworkManager> networkSingle,
                                                     RealTimeManager realTimeManager) {
        // Built before any meeting interactor, since provideMeetingInteractor asks for this
        // binding.
        return new ConnectionInteractorImpl(networkSingle.map(CarbonNetworkManager::getConnectionService),
                realTimeManager, true);
    }

    /**
     * Takes the scoped ConnectionInteractor of this graph, so meetings work against the same
     * connection instance the rest of the graph uses; connection does not depend back on meeting,
     * so there is no cycle.
     */
    @Provides
    @HomeControllerScope
    MeetingInteractor provideMeetingInteractor(Single<CarbonNetworkManager> networkSingle,
                                               ConnectionInteractor connectionInteractor,
                                               RealTimeManager realTimeManager) {
        // Argument order follows the constructor: mapped meeting service, connection interactor,
        // realtime manager, true.
        return new MeetingInteractorImpl(networkSingle.map(CarbonNetworkManager::getMeetingService),
                connectionInteractor, realTimeManager, true);
    }

    /**
     * No realtime manager and no flag: this interactor works from the network service alone.
     */
    @Provides
    @HomeControllerScope
    AttendeeInteractor provideAttendeeInteractor(Single<CarbonNetworkManager> networkSingle) {
        // Mapped to getEventService rather than a separate attendee service, so a change to that
        // getter reaches both this and the event interactor.
        return new AttendeeInteractorImpl(networkSingle.map(CarbonNetworkManager::getEventService));
    }

    /**
     * SessionInteractor is a different type from the SessionManager used elsewhere; it is built
     * only from the mapped session service.
     */
    @Provides
    @HomeControllerScope
    SessionInteractor provideSessionInteractor(Single<CarbonNetworkManager> networkSingle) {
        return new SessionInteractorImpl(networkSingle.map(CarbonNetworkManager::getSessionService));
    }

    /**
     * Network-only like the attendee and session interactors.
     */
    @Provides
    @HomeControllerScope
    ItemInteractor provideItemInteractor(Single<CarbonNetworkManager> networkSingle) {
        return new ItemInteractorImpl(networkSingle.map(CarbonNetworkManager::getItemService));
    }

    /**
     * Unlike provideUserInteractor it takes no realm or realtime manager and passes no flag.
     */
    @Provides
    @HomeControllerScope
    AccountInteractor provideAccountInteractor(SessionManager sessionManager,
                                               Single<CarbonNetworkManager> networkSingle) {
        // Maps to getUserService, the same service the user interactor wraps.
        return new AccountInteractorImpl(sessionManager, networkSingle.map(CarbonNetworkManager::getUserService));
    }
}
