package com.zalviren.carbon.view.home.pages.events.list;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.EventsFragment;
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Base of the event lists of the Events tab and of the search pages. A tap on an event opens its
 * overview in the Events tab (see {@link EventsFragment#openEventOverview(Event)}). Subclasses give
 * the adapter, presenter, injection and multi-state setup.
 */
public abstract class EventListFragment<EventListAdapterType extends EventListAdapter,
        EventListViewType extends BaseListFragmentView<Event>,
        EventListPresenterType extends BaseListFragmentPresenter<Event, EventListViewType>>
        extends BaseListFragment<Event, RecyclerView, EventListAdapterType, EventListViewType, EventListPresenterType> {

    @BindView(R.id.multiStateFrameLayout_event_list)
    protected MultiStateFrameLayout multiStateFrameLayout;

    @BindView(R.id.recycler_event_list)
    protected RecyclerView recyclerView;

    /**
     * Opens the overview of the tapped event.
     */
    protected final BaseRecyclerAdapter.ItemClickListener<Event> itemClickListener = new BaseRecyclerAdapter.ItemClickListener<Event>() {
        @Override
        public void onItemClicked(Event event) {
            Logger.d(TAG, "onItemClicked() called with: event = [" + event + "]");
            openEventOverview(event);
        }
    };

    private EventsSubComponent eventsSubComponent;
    private boolean isScrolled;

    /**
     * Any drag by the user counts as scrolled, so timed auto-scrolls leave the list alone after it.
     */
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isScrolled = true;
            }
        }
    };

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_event_list;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        recyclerView.addOnScrollListener(onScrollListener);
        return recyclerView;
    }

    //--------------------------------- View ---------------------------------

    public boolean isScrolled() {
        return isScrolled;
    }

    /**
     * Scrolls to the position when the list has it.
     */
    public void goToSelectedPosition(int position) {
        if (recyclerView != null && listadapter != null && position < listadapter.getItemCount()) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * The overview opens in the Events tab that holds this list (also through the search page).
     */
    protected void openEventOverview(Event event) {
        Fragment parent = getParentFragment();
        while (parent != null && !(parent instanceof EventsFragment)) {
            parent = parent.getParentFragment();
        }
        if (parent != null) {
            ((EventsFragment) parent).openEventOverview(event);
        } else {
            Logger.e(TAG, "openEventOverview: ", new IllegalStateException("no EventsFragment holds this list"));
        }
    }

    //--------------------------------- Dagger ---------------------------------

    protected void setEventsSubComponent(EventsSubComponent eventsSubComponent) {
        this.eventsSubComponent = eventsSubComponent;
    }

    /**
     * The one the builder gave, else a new one from HomeActivity's controller component.
     */
    protected EventsSubComponent getEventsSubComponent() {
        if (eventsSubComponent == null) {
            eventsSubComponent = HomeActivity.getHomeControllerComponent()
                    .createEventsSubComponent(new EventsModule());
        }
        return eventsSubComponent;
    }

    //--------------------------------- Builder ---------------------------------

    public abstract static class EventListBuilder<BuilderType extends EventListBuilder, FragmentType extends EventListFragment>
            extends BaseFragment.CoreBuilder<BuilderType, FragmentType> {

        private EventsSubComponent eventsSubComponent;

        @SuppressWarnings("unchecked")
        public BuilderType eventsSubComponent(EventsSubComponent eventsSubComponent) {
            this.eventsSubComponent = eventsSubComponent;
            return (BuilderType) this;
        }

        @Override
        public FragmentType build() {
            FragmentType fragment = super.build();
            fragment.setEventsSubComponent(eventsSubComponent);
            return fragment;
        }
    }
}
