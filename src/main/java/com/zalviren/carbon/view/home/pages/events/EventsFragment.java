/*
 * Hosts the event tabs in a pager and stacks the search and overview screens over them in
 * frame_events, hiding the tab content while the child back stack has entries. All children share
 * one EventsSubComponent created in initDagger, so it must exist before postCreateView builds the
 * pages. The event bus registration lasts from onViewCreated to onDestroyView, and during it a
 * voice query opens the search once and then hands the query over by posting it again.
 */
package com.zalviren.carbon.view.home.pages.events;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.SearchQueryByVoiceEvent;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragment;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.adapter.BaseFragmentPagerTitleAdapter;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.DynamicViewPager;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.BaseFragmentPresenter;
import com.drarerex.frame.view.fragment.BaseFragmentView;

/**
 * Home tab 0: two event lists in tabs (my and featured events, or the app's upcoming and past
 * events when R.bool.is_white_label is set) and the entry to the event search. The search and
 * the event overview open on top of the tabs, in this fragment's container; back closes them.
 */
public class EventsFragment extends BaseFragment<BaseFragmentView, BaseFragmentPresenter<BaseFragmentView>> {

    /**
     * Created per fragment instance and passed to every page, the search and each overview.
     */
    private EventsSubComponent eventsSubComponent;
    /**
     * The tab area toggled by updateContentVisibility; nulled in onDestroyView so a late back
     * stack callback skips it.
     */
    private View contentView;
    /**
     * Kept in a field so the same listener instance is added and later removed.
     */
    private final FragmentManager.OnBackStackChangedListener onBackStackChangedListener = this::updateContentVisibility;

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_events;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // One graph for the lists, the search and the overviews opened from this tab.
        eventsSubComponent = HomeActivity.getHomeControllerComponent()
                .createEventsSubComponent(new EventsModule());
    }

    @Override
    protected BaseFragmentPresenter<BaseFragmentView> initPresenter() {
        // No presenter of its own.
        return null;
    }

    @Override
    protected BaseFragmentView initBaseView() {
        return this;
    }

    @Override
    protected View postCreateView(View rootView) {
        rootView = super.postCreateView(rootView);
        contentView = rootView.findViewById(R.id.linear_events_content);
        rootView.findViewById(R.id.image_events_search).setOnClickListener(v -> openSearch());
        setupViewPager(rootView.findViewById(R.id.view_pager_events), rootView.findViewById(R.id.tabs_events));
        return rootView;
    }

    private void setupViewPager(DynamicViewPager viewPager, TabLayout tabLayout) {
        // The child fragment manager makes the pages children of this fragment, so they live and
        // die with it.
        BaseFragmentPagerTitleAdapter pagerAdapter = new BaseFragmentPagerTitleAdapter(getChildFragmentManager());

        if (ResourceHelper.getBooleanById(R.bool.is_white_label)) {
            // the app's own events, split by date
            pagerAdapter.addPage(new UpcomingEventListFragment.Builder()
                    .eventsSubComponent(eventsSubComponent)
                    .build(), ResourceHelper.getStringById(R.string.search_upcoming));
            pagerAdapter.addPage(new PastEventListFragment.Builder()
                    .eventsSubComponent(eventsSubComponent)
                    .build(), ResourceHelper.getStringById(R.string.search_past));
        } else {
            pagerAdapter.addPage(new MyEventListFragment.Builder()
                    .eventsSubComponent(eventsSubComponent)
                    .build(), ResourceHelper.getStringById(R.string.events_tab_my));
            pagerAdapter.addPage(new FeaturedEventListFragment.Builder()
                    .eventsSubComponent(eventsSubComponent)
                    .build(), ResourceHelper.getStringById(R.string.events_tab_featured));
        }

        // The limit equals the page count, two in either branch, so no page is torn down when
        // switching tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        // The tab titles come from the strings given to addPage.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listens for screens being pushed onto or popped off the stack over the tabs.
        getChildFragmentManager().addOnBackStackChangedListener(onBackStackChangedListener);
        // Called once here because the listener fires only on later changes; a view recreated with
        // a screen still stacked starts with the tabs hidden.
        updateContentVisibility();
        // voice queries that Home receives
        getEventBusManager().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistered first, so no voice query is handled once teardown begins.
        getEventBusManager().unregister(this);
        getChildFragmentManager().removeOnBackStackChangedListener(onBackStackChangedListener);
        contentView = null;
        super.onDestroyView();
    }

    /**
     * The tabs are hidden while a screen is open on top of them.
     */
    private void updateContentVisibility() {
        if (contentView != null) {
            // A count of 0 shows the tabs; any count of 1 or more hides them.
            contentView.setVisibility(getChildFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    //--------------------------------- Navigation ---------------------------------

    public void openSearch() {
        Logger.d(TAG, "openSearch() called");
        addFragment(R.id.frame_events, new SearchFragment.Builder()
                .eventsSubComponent(eventsSubComponent)
                .parentBaseContainerId(R.id.frame_events)
                .build());
    }

    /**
     * Opens the overview of an event of a list (of this tab or of the search).
     */
    public void openEventOverview(Event event) {
        Logger.d(TAG, "openEventOverview() called with: event = [" + event + "]");
        // The whole Event is passed, not an id.
        addFragment(R.id.frame_events, new EventOverviewFragment.Builder()
                .event(event)
                .eventsSubComponent(eventsSubComponent)
                .parentBaseContainerId(R.id.frame_events)
                .build());
    }

    /**
     * A voice query (HomeActivity's ACTION_SEARCH, posted by its presenter) goes to the search
     * screen. When the search is not open yet, it is opened first and the query posted again, so
     * its newly attached presenter receives it.
     */
    @Subscribe
    protected void handleSearchQueryByVoiceEvent(SearchQueryByVoiceEvent searchQueryByVoiceEvent) {
        Logger.d(TAG, "handleSearchQueryByVoiceEvent() called with: searchQueryByVoiceEvent = [" + searchQueryByVoiceEvent + "]");
        // The child fragment manager needs the fragment attached, so a query arriving while
        // detached is dropped.
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        // When a SearchFragment is already among the children, the handler returns without opening
        // a second one.
        for (android.support.v4.app.Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof SearchFragment) {
                return;
            }
        }
        openSearch();
        // Commits the add now so the search is attached before the repost; otherwise the post
        // would come before it exists.
        fragmentManager.executePendingTransactions();
        // The repost reaches this handler too, but now finds the SearchFragment and returns, so
        // the loop ends after one round.
        getEventBusManager().post(searchQueryByVoiceEvent);
    }

    /**
     * The static manager on BasePresenterImpl, shared by every presenter and fragment that uses
     * it.
     */
    private static EventBusManager getEventBusManager() {
        return BasePresenterImpl.getEventBusManager();
    }

    //--------------------------------- Builder ---------------------------------

    public static class Builder extends BaseFragment.CoreBuilder<Builder, EventsFragment> {

        @Override
        protected Class<EventsFragment> initClass() {
            // Tells the base builder which fragment class to create.
            return EventsFragment.class;
        }
    }
}
