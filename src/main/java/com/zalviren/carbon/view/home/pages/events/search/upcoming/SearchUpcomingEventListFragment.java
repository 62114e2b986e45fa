/*
 * Shows the upcoming events found by the event search, using the shared event list fragment and
 * adapter. The fragment is its own SearchEventListView and answers false to isPastList, so
 * SearchEventListPresenterImpl fills it only with the upcoming half of each SearchResultEvent. Its
 * presenter is injected from a search subcomponent: either the one the Builder hands over or a new
 * one made from the events subcomponent.
 */
package com.zalviren.carbon.view.home.pages.events.search.upcoming;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchSubComponent;
import com.zalviren.carbon.view.home.pages.events.list.EventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListAdapter;
import com.zalviren.carbon.view.home.pages.events.search.SearchEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.search.SearchEventListView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

/**
 * Upcoming-events result page of the event search. It is its own view; its presenter comes from
 * the search subcomponent the search screen passes in.
 */
public class SearchUpcomingEventListFragment extends EventListFragment<EventListAdapter, SearchEventListView, SearchEventListPresenter>
        implements SearchEventListView {

    /**
     * Filled by the inject call in initDagger and returned by initPresenter, so injection must run
     * before the presenter is requested.
     */
    @Inject
    protected SearchEventListPresenter presenter;

    private SearchSubComponent searchSubComponent;

    @Override
    protected EventListAdapter initRecyclerAdapter() {
        return new EventListAdapter(itemClickListener);
    }

    @Override
    protected SearchEventListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Injects presenter after the base setup; without this call initPresenter would return
        // null.
        getSearchSubComponent().inject(this);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        multiStateFrameLayout.setNoDataIcon(-1);
        // A search with no upcoming matches shows the search-empty text in the no-data state.
        multiStateFrameLayout.setNoDataText(R.string.events_search_empty);
        return multiStateFrameLayout;
    }

    @Override
    protected SearchEventListView initBaseView() {
        return this;
    }

    @Override
    public boolean isPastList() {
        // The presenter compares this with each result's isPast, so only events that are not past
        // reach this list.
        return false;
    }

    protected void setSearchSubComponent(SearchSubComponent searchSubComponent) {
        this.searchSubComponent = searchSubComponent;
    }

    /**
     * The builder's subcomponent, else a new one from the events subcomponent.
     */
    private SearchSubComponent getSearchSubComponent() {
        // The subcomponent is created once and kept, so later calls reuse it.
        if (searchSubComponent == null) {
            searchSubComponent = getEventsSubComponent().createSearchSubComponent(new SearchModule());
        }
        return searchSubComponent;
    }

    public static class Builder extends EventListBuilder<Builder, SearchUpcomingEventListFragment> {

        private SearchSubComponent searchSubComponent;

        public Builder searchSubComponent(SearchSubComponent searchSubComponent) {
            this.searchSubComponent = searchSubComponent;
            return this;
        }

        @Override
        protected Class<SearchUpcomingEventListFragment> initClass() {
            return SearchUpcomingEventListFragment.class;
        }

        @Override
        public SearchUpcomingEventListFragment build() {
            SearchUpcomingEventListFragment fragment = super.build();
            // The subcomponent is held only in a field, not in the arguments bundle. An instance
            // made without this builder therefore has null there, and getSearchSubComponent
            // creates its own.
            fragment.setSearchSubComponent(searchSubComponent);
            return fragment;
        }
    }
}
