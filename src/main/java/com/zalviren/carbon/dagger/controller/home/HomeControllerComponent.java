package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.dagger.controller.home.chat.ChatModule;
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.MeModule;
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingModule;
import com.zalviren.carbon.dagger.controller.home.rating.RatingSubComponent;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.dagger.scope.HomeControllerScope;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.HomeActivity;

import dagger.Component;

/**
 * The home graph over AppComponent: the home presenter, the interactors of the home pages (one
 * each per graph, see HomeControllerModule) and the subcomponents of the five tabs and the screens
 * they open.
 */
@HomeControllerScope
@Component(
        dependencies = AppComponent.class,
        modules = HomeControllerModule.class
)
public interface HomeControllerComponent {

    /**
     * Inject.
     *
     * @param activity the home activity
     */
    void inject(HomeActivity activity);

    /**
     * Event interactor of the home graph (with the realtime listeners).
     *
     * @return the event interactor
     */
    EventInteractor eventInteractor();

    /**
     * Create events sub component events sub component.
     *
     * @param module the module
     * @return the events sub component
     */
    EventsSubComponent createEventsSubComponent(EventsModule module);

    /**
     * Create event landing sub component event landing sub component.
     *
     * @param module the module
     * @return the event landing sub component
     */
    EventLandingSubComponent createEventLandingSubComponent(EventLandingModule module);

    /**
     * Create connections sub component connections sub component.
     *
     * @param module the module
     * @return the connections sub component
     */
    ConnectionsSubComponent createConnectionsSubComponent(ConnectionsModule module);

    /**
     * Create chat sub component chat sub component.
     *
     * @param module the module
     * @return the chat sub component
     */
    ChatSubComponent createChatSubComponent(ChatModule module);

    /**
     * Create me sub component me sub component.
     *
     * @param module the module
     * @return the me sub component
     */
    MeSubComponent createMeSubComponent(MeModule module);

    /**
     * Create rating sub component rating sub component.
     *
     * @param module the module
     * @return the rating sub component
     */
    RatingSubComponent createRatingSubComponent(RatingModule module);
}
