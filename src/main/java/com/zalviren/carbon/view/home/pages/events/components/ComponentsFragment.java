/*
 * Shows an event's components in a horizontally scrolling two-row grid. Each cell is one third of
 * the screen wide. On every view creation the presenter loads the list for the event id, which
 * comes from the Builder or from saved state. Chevron arrows appear only when there are more than
 * six items. A scroll listener hides them while dragging and picks one again when scrolling stops,
 * and tapping a chevron jumps six positions in that direction. updateItem also moves an updated
 * component to the position given by its order value.
 */
package com.zalviren.carbon.view.home.pages.events.components;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.view.home.pages.events.components.adapter.ComponentsAdapter;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;

import javax.inject.Inject;

public class ComponentsFragment extends BaseListFragment<Component, RecyclerView, ComponentsAdapter, ComponentsView, ComponentsPresenter> implements ComponentsView {

    /**
     * Divisor of the screen width used for each item's width, giving three visible columns.
     */
    private static final int COLUMN_SIZE = 3;
    /**
     * Serves both as the item count at or below which chevrons stay hidden and as the step, in
     * positions, a chevron tap scrolls.
     */
    private static final int MIN_LIST_SIZE_VISIBILITY = 6;
    /**
     * Number of rows, since the grid scrolls horizontally.
     */
    private static final int SPAN_COUNT = 2;
    private static final String KEY_EVENT_ID = "components_event_id";
    private long eventId;
    private EventLandingSubComponent eventLandingSubComponent;

    /**
     * True until the first list arrives, so that the initial end chevron is set only once.
     */
    private boolean isFirst = true;
    @Inject
    protected ComponentsPresenter presenter;
    @BindView(R.id.recycler_components)
    protected RecyclerView recyclerView;
    @BindView(R.id.image_start_chevron)
    protected ImageView imageStartChevron;
    @BindView(R.id.image_end_chevron)
    protected ImageView imageEndChevron;
    @BindView(R.id.multiStateFrameLayout_components)
    protected MultiStateFrameLayout multiStateFrameLayout;

    /**
     * Dragging hides both chevrons. Reaching the idle state recalculates which one to show.
     */
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE)
                checkChevronVisibility();
            else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                imageStartChevron.setVisibility(View.GONE);
                imageEndChevron.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected RecyclerView initRecyclerView() {
        try {
            // Removing before adding keeps exactly one copy of the listener if this runs again on
            // the same RecyclerView.
            recyclerView.removeOnScrollListener(onScrollListener);
        } catch (Exception e) {
            Logger.e(TAG, "initRecyclerView: ", e);
        }
        recyclerView.addOnScrollListener(onScrollListener);
        recyclerView.setHasFixedSize(true);
        return recyclerView;
    }

    private void checkChevronVisibility() {
        try {
            // With six or fewer items, or no adapter yet, both chevrons are hidden. For example,
            // exactly six items hides them.
            if (listadapter == null || listadapter.getItemCount() <= MIN_LIST_SIZE_VISIBILITY) {
                imageStartChevron.setVisibility(View.GONE);
                imageEndChevron.setVisibility(View.GONE);
                return;
            }
            // If the list cannot scroll further right, it is at the end, so the start chevron
            // shows. If it cannot scroll left, it is at the start, so the end chevron shows. In
            // between, neither branch runs and the last visibility stays.
            if (!recyclerView.canScrollHorizontally(1)) {
                updateChevronVisibility(false);
            } else if (!recyclerView.canScrollHorizontally(-1))
                updateChevronVisibility(true);
        } catch (Exception e) {
            BreadcrumbHelper.e(TAG, "checkChevronVisibility: ", e);
        }
    }

    @Override
    public boolean updateItem(Component item, boolean isThumbRefresh) {
        boolean updated = super.updateItem(item, isThumbRefresh);
        // A move happens only for real content updates that super accepted, not for thumbnail
        // refreshes.
        if (updated && !isThumbRefresh) {
            if (listadapter != null) {
                // The order value is used directly as the target adapter index. For example, an
                // item found at 4 with order value 1 moves from 4 to 1, while an item not found
                // (-1) or already in place is left alone.
                int orderValue = item.getOrderValue();
                int old = ListUtils.findItemPosition(listadapter.getItemList(), item);
                if (old != -1 && old != orderValue) {
                    listadapter.onItemMove(old, orderValue);
                }
            }
        }
        return updated;
    }

    @Override
    protected ComponentsPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_components;
    }

    @Override
    protected ComponentsView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // The subcomponent is resolved lazily here, falling back to EventLandingFragment's when
        // the Builder gave none, and it injects presenter.
        getEventLandingSubComponent().inject(this);
    }

    @Override
    protected int initLayoutManagerOrientation() {
        return RecyclerView.HORIZONTAL;
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new GridLayoutManager(getBaseActivity(), SPAN_COUNT, initLayoutManagerOrientation(), isListReverse());
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return null;
    }

    @Override
    protected ComponentsAdapter initRecyclerAdapter() {
        return new ComponentsAdapter(new BaseRecyclerAdapter.ItemClickListener<Component>() {
            @Override
            public void onItemClicked(Component item) {
                Logger.d(TAG, "onItemClicked() called with: item = [" + item + "]");
                presenter.openComponentDetail(item.getTypeId(), item);
            }
        });
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        multiStateFrameLayout.setNoDataIcon(-1);
        return multiStateFrameLayout;
    }

    @Override
    protected boolean isListReverse() {
        return false;
    }

    @Override
    public void fillItemList(ArrayList<Component> insertItemList) {
        super.fillItemList(insertItemList);
        if (isFirst) {
            isFirst = false;
            // Only on the first fill, more than six items shows the end chevron because the list
            // starts at its beginning. Later fills rely on the scroll listener.
            if (insertItemList.size() > MIN_LIST_SIZE_VISIBILITY)
                updateChevronVisibility(true);
        }
    }

    @Override
    public void setColumnWidth() {
        try {
            Display display = getBaseActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The item width is the screen width divided by three, for example 1080 px gives 360
            // px. notifyDataSetChanged rebinds visible items with it, and any failure is only
            // logged.
            int width = size.x;
            listadapter.setItemWidth(width / COLUMN_SIZE);
            listadapter.notifyDataSetChanged();
        } catch (Exception e) {
            Logger.e(TAG, "setColumnWidth: ", e);
        }
    }

    /**
     * true shows only the end chevron, meaning more content lies ahead. false shows only the start
     * chevron. Both are hidden first so that only one is ever visible.
     */
    private void updateChevronVisibility(boolean top) {
        Logger.d(TAG, "updateChevronVisibility() called with: isTop = [" + top + "]");
        imageStartChevron.setVisibility(View.GONE);
        imageEndChevron.setVisibility(View.GONE);
        if (top) {
            imageEndChevron.setVisibility(View.VISIBLE);
        } else {
            imageStartChevron.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.image_start_chevron)
    protected void onImageChevronStartClick() {
        Logger.d(TAG, "onImageChevronStartClick() called");
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // GridLayoutManager is a LinearLayoutManager, so this check passes for the manager
            // built in initLayoutManager.
            if (layoutManager instanceof LinearLayoutManager) {
                // Steps back six positions from the first visible one, clamped at 0. For example,
                // first visible 4 gives 0 and first visible 10 gives 4.
                int index = Math.max(0, ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() - MIN_LIST_SIZE_VISIBILITY);
                smoothScrollComponentsToPosition((LinearLayoutManager) layoutManager, index);
            }
        }
    }

    @OnClick(R.id.image_end_chevron)
    protected void onImageChevronEndClick() {
        Logger.d(TAG, "onImageChevronEndClick() called");
        if (recyclerView != null && listadapter != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // Steps six past the last visible position, clamped to the last index. For
                // example, last visible 10 with 14 items gives min(16, 13) = 13.
                int index = Math.min(((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() + MIN_LIST_SIZE_VISIBILITY, listadapter.getItemCount() - 1);
                smoothScrollComponentsToPosition((LinearLayoutManager) layoutManager, index);
            }
        }
    }

    private void smoothScrollComponentsToPosition(LinearLayoutManager layoutManager, int index) {
        recyclerView.smoothScrollToPosition(index);
    }

    @Override
    protected View postCreateView(View rootView) {
        return super.postCreateView(rootView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load runs on every view creation, so eventId comes from the Builder or, after
        // recreation, from the saved state.
        if (savedInstanceState != null)
            eventId = savedInstanceState.getLong(KEY_EVENT_ID, eventId);
        presenter.executeComponents(eventId);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so onViewCreated can restore the id after recreation, when the Builder setters no
        // longer run.
        outState.putLong(KEY_EVENT_ID, eventId);
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    protected void setEventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
        this.eventLandingSubComponent = eventLandingSubComponent;
    }

    private EventLandingSubComponent getEventLandingSubComponent() {
        // Caches the resolved subcomponent on first use, so later calls reuse the same one.
        return eventLandingSubComponent == null ? eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent() : eventLandingSubComponent;
    }

    /**
     * Collects the event id and subcomponent, then applies them to the fragment the base builder
     * creates. An unset id is passed on as 0.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, ComponentsFragment> {

        private EventLandingSubComponent eventLandingSubComponent;
        private long eventId;

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder eventHomeSubComponent(EventLandingSubComponent eventLandingSubComponent) {
            this.eventLandingSubComponent = eventLandingSubComponent;
            return this;
        }

        @Override
        protected Class<ComponentsFragment> initClass() {
            return ComponentsFragment.class;
        }

        @Override
        public ComponentsFragment build() {
            ComponentsFragment fragment = super.build();
            fragment.setEventLandingSubComponent(eventLandingSubComponent);
            fragment.setEventId(eventId);
            return fragment;
        }
    }

}
