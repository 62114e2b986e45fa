package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchSubComponent;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment;

import dagger.Subcomponent;

/**
 * Graph of the Events tab (child of the home controller component). Presenters are unscoped, so
 * every injected fragment gets its own.
 */
@Subcomponent(modules = EventsModule.class)
public interface EventsSubComponent {

    void inject(MyEventListFragment fragment);

    void inject(FeaturedEventListFragment fragment);

    void inject(UpcomingEventListFragment fragment);

    void inject(PastEventListFragment fragment);

    void inject(EventOverviewFragment fragment);

    /**
     * Graph of the event search opened from the tab.
     */
    SearchSubComponent createSearchSubComponent(SearchModule module);
}
