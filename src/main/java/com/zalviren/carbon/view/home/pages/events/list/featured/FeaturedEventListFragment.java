/*
 * Turns the generic event list into the featured-events list. It uses a plain EventListAdapter
 * with the inherited click listener, supplies its own no-data text, and acts as its own view.
 * initPresenter returns the injected field, so it is null unless initDagger has run first.
 */
package com.zalviren.carbon.view.home.pages.events.list.featured;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.events.list.EventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListAdapter;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

/**
 * Fragment for the featured events (Events tab, when the app is not white-label).
 * It is its own view, and its presenter is filled by Dagger.
 */
public class FeaturedEventListFragment extends EventListFragment<EventListAdapter, FeaturedEventListView, FeaturedEventListPresenter>
        implements FeaturedEventListView {

    /**
     * Passes this class to the base builder, and the inherited build then hands over any events
     * subcomponent that was set.
     */
    public static class Builder extends EventListBuilder<Builder, FeaturedEventListFragment> {

        @Override
        protected Class<FeaturedEventListFragment> initClass() {
            return FeaturedEventListFragment.class;
        }
    }

    @Inject
    protected FeaturedEventListPresenter presenter;

    @Override
    protected EventListAdapter initRecyclerAdapter() {
        return new EventListAdapter(itemClickListener);
    }

    @Override
    protected FeaturedEventListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Injects from the subcomponent given to the builder, or from a new one made from
        // HomeActivity's controller component when none was given.
        getEventsSubComponent().inject(this);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        multiStateFrameLayout.setNoDataIcon(-1);
        multiStateFrameLayout.setNoDataText(R.string.events_empty_featured);
        return multiStateFrameLayout;
    }

    @Override
    protected FeaturedEventListView initBaseView() {
        return this;
    }
}
