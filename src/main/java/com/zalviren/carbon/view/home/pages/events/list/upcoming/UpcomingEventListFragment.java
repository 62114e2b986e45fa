/*
 * Fragment for the upcoming events list, built on EventListFragment. It supplies the pieces the
 * base class asks for: the adapter, the presenter injected by Dagger, the empty-state layout and
 * itself as the view.
 */
package com.zalviren.carbon.view.home.pages.events.list.upcoming;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.events.list.EventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListAdapter;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

public class UpcomingEventListFragment extends EventListFragment<EventListAdapter, UpcomingEventListView, UpcomingEventListPresenter>
        implements UpcomingEventListView {

    /**
     * Tells EventListBuilder which fragment class to create.
     */
    public static class Builder extends EventListBuilder<Builder, UpcomingEventListFragment> {

        @Override
        protected Class<UpcomingEventListFragment> initClass() {
            return UpcomingEventListFragment.class;
        }
    }

    /**
     * initPresenter returns this field as it is, so it holds a presenter only once initDagger has
     * injected it.
     */
    @Inject
    protected UpcomingEventListPresenter presenter;

    @Override
    protected EventListAdapter initRecyclerAdapter() {
        return new EventListAdapter(itemClickListener);
    }

    @Override
    protected UpcomingEventListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Injection runs after super.initDagger, which uses the events subcomponent that
        // getEventsSubComponent returns.
        getEventsSubComponent().inject(this);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        multiStateFrameLayout.setNoDataIcon(-1);
        // The empty state reuses the events_empty_my string.
        multiStateFrameLayout.setNoDataText(R.string.events_empty_my);
        return multiStateFrameLayout;
    }

    @Override
    protected UpcomingEventListView initBaseView() {
        return this;
    }
}
