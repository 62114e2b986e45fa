/*
 * Shows the user's own events by filling in the init hooks of the shared EventListFragment base:
 * an EventListAdapter wired to the base's itemClickListener, a Dagger-injected presenter, the
 * fragment itself as view, and an empty-list text for the user's own events.
 */
package com.zalviren.carbon.view.home.pages.events.list.my;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.events.list.EventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListAdapter;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

/**
 * Fragment for the user's own events (Events tab, when the app is not white-label).
 * It is its own view, and its presenter is filled by Dagger.
 */
public class MyEventListFragment extends EventListFragment<EventListAdapter, MyEventListView, MyEventListPresenter>
        implements MyEventListView {

    /**
     * Builder that only names this class; everything else comes from EventListBuilder.
     */
    public static class Builder extends EventListBuilder<Builder, MyEventListFragment> {

        @Override
        protected Class<MyEventListFragment> initClass() {
            return MyEventListFragment.class;
        }
    }

    @Inject
    protected MyEventListPresenter presenter;

    @Override
    protected EventListAdapter initRecyclerAdapter() {
        return new EventListAdapter(itemClickListener);
    }

    @Override
    protected MyEventListPresenter initPresenter() {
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
        multiStateFrameLayout.setNoDataText(R.string.events_empty_my);
        return multiStateFrameLayout;
    }

    @Override
    protected MyEventListView initBaseView() {
        return this;
    }
}
