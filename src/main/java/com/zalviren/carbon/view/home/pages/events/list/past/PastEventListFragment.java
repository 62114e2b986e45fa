/*
 * Shows the app's past events by filling in the init hooks of the shared EventListFragment base:
 * an EventListAdapter wired to the base's itemClickListener, a Dagger-injected presenter, the
 * fragment itself as view, and an empty-list text for past events.
 */
package com.zalviren.carbon.view.home.pages.events.list.past;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.events.list.EventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListAdapter;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

/**
 * Fragment for the app's past events (Events tab of white-label apps).
 * It is its own view, and its presenter is filled by Dagger.
 */
public class PastEventListFragment extends EventListFragment<EventListAdapter, PastEventListView, PastEventListPresenter>
        implements PastEventListView {

    /**
     * Builder that only names this class; everything else comes from EventListBuilder.
     */
    public static class Builder extends EventListBuilder<Builder, PastEventListFragment> {

        @Override
        protected Class<PastEventListFragment> initClass() {
            return PastEventListFragment.class;
        }
    }

    @Inject
    protected PastEventListPresenter presenter;

    @Override
    protected EventListAdapter initRecyclerAdapter() {
        return new EventListAdapter(itemClickListener);
    }

    @Override
    protected PastEventListPresenter initPresenter() {
        return presenter;
    }

    /**
     * Base setup runs first, then the events subcomponent injects presenter; initPresenter returns
     * that field, so it is null until this has run.
     */
    @Override
    protected void initDagger() {
        super.initDagger();
        getEventsSubComponent().inject(this);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        multiStateFrameLayout.setNoDataIcon(-1);
        multiStateFrameLayout.setNoDataText(R.string.events_empty_past);
        return multiStateFrameLayout;
    }

    @Override
    protected PastEventListView initBaseView() {
        return this;
    }
}
