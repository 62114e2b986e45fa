/*
 * Shows the attendees of one event component as a searchable, sortable list, with an optional
 * badge filter opened from a popup. onViewCreated reads the component id and asks the presenter
 * for attendees. The presenter calls back setupTitle, which wires the search box and then
 * setUpFilter, and fillItemList, which reapplies the typed query. The filter popup works on a
 * scratch AttendeeListAdapter copied from the live listadapter: checking badges only recounts
 * matches there, and the done button copies the scratch selection back and refilters the live
 * list. Both adapters pass through filterList, whose callback switches the inner state layout only
 * for the live adapter and updates the popup count only for the scratch one.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListModule;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Badge;
import com.zalviren.carbon.model.entity.FilterPopupItem;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.FilterHelper;
import com.zalviren.carbon.provider.widget.FilterPopupWindow;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.attendeelist.adapter.AttendeeListAdapter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment;
import com.drarerex.frame.provider.builder.BottomSheetBuilder;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;

import javax.inject.Inject;

public class AttendeeListFragment extends BaseAttendeeListFragment<Attendee, AttendeeListAdapter, AttendeeListView, AttendeeListPresenter>
        implements AttendeeListView {
    /**
     * Delay in milliseconds between a filter icon tap and showing the popup; the posted runnable
     * re-reads the scratch adapter's count at that moment, because the scratch filter pass started
     * on the tap is asynchronous and may not have finished when the popup is built.
     */
    public static final int FILTER_DELAY = 150;
    /**
     * Above this many unselected badges the icon uses the shared "9_plus" drawable instead of a
     * numbered one; for example 12 unselected gives ic_filter_9_plus, while 3 gives ic_filter_3.
     */
    public static final int MAX_FILTER_NO_TRACK_IMAGE_COUNT = 9;
    @Inject
    protected AttendeeListPresenter presenter;
    @BindView(R.id.multiStateFrameLayout_attendee_list)
    protected MultiStateFrameLayout multiStateFrameLayout;
    @BindView(R.id.multiStateFrameLayout_attendee_list_inner)
    protected MultiStateFrameLayout multiStateFrameLayoutInner;
    @BindView(R.id.recycler_attendee_list)
    protected RecyclerView recyclerView;
    @BindView(R.id.text_title)
    protected TextView textTitle;
    @BindView(R.id.image_sort)
    protected ImageView imageSort;
    @BindView(R.id.image_filter)
    protected ImageView imageFilter;
    @BindView(R.id.search_view)
    protected SearchView searchView;
    @BindView(R.id.view_popup_anchor)
    protected View viewPopupAnchor;
    /**
     * Id of the event component being listed; set by the Builder, re-read from arguments in
     * onViewCreated, and passed to the presenter, FilterHelper and AttendeeHelper to scope
     * loading, filter and sort state to this component.
     */
    private long componentId;
    /**
     * Set by the Builder; when still null, getEventLandingSubComponent builds one from the
     * HomeActivity component.
     */
    private EventLandingSubComponent eventLandingSubComponent;
    /**
     * Popup from the latest filter icon tap; each tap replaces it, and onDestroyView dismisses it
     * if it is still showing.
     */
    private FilterPopupWindow filterPopupWindow;
    /**
     * Kept so onDestroyView can cancel a show that is still pending on the anchor view.
     */
    private Runnable showFilterPopupRunnable;
    /**
     * Built lazily once by getAttendeeListSubComponent and reused for later calls.
     */
    private AttendeeListSubComponent attendeeListSubComponent;
    /**
     * Bundle key for componentId, so the id is read back from the fragment's arguments when the
     * view is created.
     */
    private static final String ARG_COMPONENT_ID = "arg_component_id";

    @Override
    protected AttendeeListView initBaseView() {
        return this;
    }

    @Override
    protected boolean isScrollToTop() {
        return true;
    }

    @Override
    protected AttendeeListAdapter initRecyclerAdapter() {
        // Timezone and both click listeners are inherited from the base fragment; the popup's
        // scratch adapter is built the same way but with null listeners.
        return new AttendeeListAdapter(timezone, itemClickListener, addClickListener);
    }

    @Override
    protected AttendeeListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_attendee_component;
    }

    @Override
    protected void initDagger() {
        // The presenter field stays null until this inject call; initPresenter returns that field,
        // so it depends on this having run first.
        super.initDagger();
        getAttendeeListSubComponent().inject(this);
    }

    /**
     * Chains from the event landing subcomponent, which is itself created on demand, and caches
     * the result in the field.
     */
    private AttendeeListSubComponent getAttendeeListSubComponent() {
        if (attendeeListSubComponent == null) {
            attendeeListSubComponent = getEventLandingSubComponent()
                    .createAttendeeListSubComponent(new AttendeeListModule());
        }
        return attendeeListSubComponent;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        // Retry on the inner layout is routed to this fragment's onRetry as well, while the outer
        // layout is returned to the base class to manage.
        multiStateFrameLayoutInner.setRetryListener(this);
        return multiStateFrameLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The stored argument wins over the value set by setComponentId, and the current field is
        // the default when the key is absent; it is read before super.onViewCreated and the
        // presenter call so both see the same id.
        if (getArguments() != null) {
            componentId = getArguments().getLong(ARG_COMPONENT_ID, componentId);
        }
        super.onViewCreated(view, savedInstanceState);
        // Loading starts on every view creation, so a recreated view reloads its attendees.
        presenter.executeAttendeeList(componentId);
    }

    @Override
    protected void prepareList(ArrayList<Attendee> attendeeList) {
    }

    @Override
    public void setupTitle(String componentName, ArrayList<Badge> badgeList) {
        Logger.d(TAG, "setupTitle() called with: title = [" + componentName + "], badgeList = [" + badgeList + "]");
        textTitle.setText(componentName);
        multiStateFrameLayoutInner.setNoDataIcon(-1);
        // The empty-state text and the search hint are both formatted with the component name.
        multiStateFrameLayoutInner.setNoDataText(ResourceHelper.getStringById(R.string.no_data_text_global, componentName));
        searchView.setQueryHint(ResourceHelper.getStringById(R.string.search_hint_global, componentName));
        // The listener is replaced on every setupTitle call, so only the latest one is active.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                KeyboardUtils.hideSoftKeyboard(getBaseActivity());
                // Hides the keyboard and filters the live adapter; returning false leaves
                // SearchView's default submit handling in place.
                filterList(query, listadapter);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Header selection is turned off while the query has text and back on when it is
                // cleared; typing "ab" disables it, clearing to "" enables it.
                listadapter.setHeaderSelectionActive(!(TextUtilsFrame.isNotEmpty(newText)));
                filterList(newText, listadapter);
                return false;
            }
        });

        setUpFilter(componentName, badgeList);

    }

    @Override
    public void setUpFilter(String componentName, ArrayList<Badge> badgeList) {
        // With no badges the filter icon is hidden, the adapter is told tracks are unavailable,
        // and no click listener is installed.
        final boolean hasFilter = ListUtils.isListNotEmpty(badgeList);
        imageFilter.setVisibility(hasFilter ? View.VISIBLE : View.GONE);
        listadapter.setTrackAvailable(hasFilter);

        if (hasFilter) {
            // The returned flag is what updateFilterImage uses to decide between a counted icon
            // and ic_filter_0.
            final boolean hasFilterFromPreference = FilterHelper.updateBadgeListDependsFilter(badgeList, componentId);

            // The adapter's no-track flag mirrors the selection of the no-track badge, and is off
            // when the list has no such badge.
            final Badge npFilter = FilterHelper.getNoTrack(badgeList);
            if (npFilter != null) {
                listadapter.setNoTrackActive(!npFilter.isNotSelected());
            } else {
                listadapter.setNoTrackActive(false);
            }

            listadapter.setTrackList(badgeList);
            updateFilterImage(hasFilterFromPreference, badgeList);

            // Each tap builds a new scratch adapter and popup, so state from a cancelled popup
            // never carries over to the next one.
            imageFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.d(TAG, "onClick() called with: v = [" + v + "]");

                    KeyboardUtils.hideSoftKeyboard(getBaseActivity());

                    final boolean isTrackAvailable = listadapter.isTrackAvailable();
                    final boolean isNoFilterActive = listadapter.isNoTrackActive();
                    // Copying the track and item lists keeps popup check changes on the scratch
                    // adapter's lists, away from the live adapter until done is pressed.
                    final ArrayList<Badge> badgeListCache = new ArrayList<>(listadapter.getTrackList());

                    // Null listeners because this adapter only counts matches and is not attached
                    // to any RecyclerView here.
                    final AttendeeListAdapter filteredAdapter = new AttendeeListAdapter(timezone, null, null);

                    final ArrayList<Attendee> wholeItemListCache = new ArrayList<>(listadapter.getWholeItemList());
                    filteredAdapter.swapItems(wholeItemListCache);

                    filteredAdapter.setTrackAvailable(isTrackAvailable);
                    filteredAdapter.setNoTrackActive(isNoFilterActive);
                    filteredAdapter.setTrackList(badgeListCache);
                    filteredAdapter.setHeaderSelectionActive(false);

                    // First pass uses an empty query, so the popup count reflects badge selection
                    // only and ignores the typed search text.
                    filterList(filteredAdapter);

                    filterPopupWindow = new FilterPopupWindow(getBaseActivity(),
                            new ArrayList<FilterPopupItem>(badgeList),
                            componentName,
                            filteredAdapter.getItemCountAsItemType(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Logger.d(TAG, "onClick() done called with: v = [" + v + "]");

                                    // Commits the scratch selection: FilterHelper records it for
                                    // this component, the live adapter takes the track list and
                                    // no-track flag, and the live list is refiltered with the
                                    // current search text.
                                    final ArrayList<Badge> filteredAdapterTrackList = filteredAdapter.getTrackList();

                                    FilterHelper.updateFilterListDependsBadgeList(filteredAdapterTrackList, badgeList, componentId);
                                    listadapter.setTrackList(filteredAdapterTrackList);
                                    listadapter.setNoTrackActive(filteredAdapter.isNoTrackActive());
                                    filterList(searchView.getQuery().toString(), listadapter);

                                    // Filtered when fewer tracks are kept than badges exist; with
                                    // 5 badges and 3 kept, 3 < 5 is true and the icon shows the
                                    // count of unselected badges.
                                    updateFilterImage(filteredAdapterTrackList.size() < badgeList.size(), badgeList);
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel only logs, so the scratch changes are dropped and the
                                    // live adapter stays as it was.
                                    Logger.d(TAG, "onClick() cancel called with: v = [" + v + "]");
                                }
                            },
                            new FilterPopupWindow.OnCheckStatusCallback() {
                                @Override
                                public void OnCheckStatusChanged(FilterPopupItem items, int position, boolean isChecked) {
                                    Logger.d(TAG, "OnCheckStatusChanged() called with: item = [" + items + "], position = [" + position + "], status = [" + isChecked + "]");

                                    // The cast holds because the popup was given the Badge objects
                                    // from badgeList.
                                    final Badge item = ((Badge) items);

                                    // The no-track item also switches the scratch no-track flag,
                                    // then is added or removed from the track list like any other
                                    // badge.
                                    if (item.isNoTrack()) {
                                        filteredAdapter.setNoTrackActive(isChecked);
                                    }

                                    final ArrayList<Badge> trackList = filteredAdapter.getTrackList();

                                    if (isChecked) {
                                        trackList.add(item);
                                    } else {
                                        trackList.remove(item);
                                    }

                                    // Recounts on the scratch adapter; its callback pushes the new
                                    // size into the popup while it is showing.
                                    filterList(filteredAdapter);

                                }
                            });
                    // Sets the count again just before showing, since filter results may have
                    // arrived after the popup was constructed.
                    showFilterPopupRunnable = () -> {
                        filterPopupWindow.setItemCount(filteredAdapter.getItemCountAsItemType());
                        filterPopupWindow.showAsDropDown(viewPopupAnchor);
                    };
                    // Posted on the anchor view so onDestroyView can remove it from that same
                    // view.
                    viewPopupAnchor.postDelayed(showFilterPopupRunnable, FILTER_DELAY);
                }
            });
        }
    }

    @Override
    public void fillItemList(ArrayList<Attendee> attendeeList) {
        super.fillItemList(attendeeList);

        // Reapplies the typed query to the newly filled list, which also sets the inner layout to
        // content or no data.
        filterList(searchView.getQuery().toString(), listadapter);
    }

    /**
     * Picks the icon from the number of unselected badges by building a drawable name; 4
     * unselected gives ic_filter_4, 10 gives ic_filter_9_plus, and an unfiltered state gives
     * ic_filter_0.
     */
    private void updateFilterImage(boolean isFiltered, ArrayList<Badge> wholeBadgeList) {
        try {
            if (isFiltered) {
                int unselectedSize = 0;
                final int size = wholeBadgeList.size();
                for (int i = 0; i < size; i++) {
                    if (wholeBadgeList.get(i).isNotSelected())
                        unselectedSize++;
                }

                final String iconKey = unselectedSize > MAX_FILTER_NO_TRACK_IMAGE_COUNT ? "ic_filter_" + "9_plus" : "ic_filter_" + String.valueOf(unselectedSize);

                imageFilter.setImageResource(ResourceHelper.getDrawableResByString(iconKey));
            } else {
                imageFilter.setImageResource(R.drawable.ic_filter_0);
            }
        } catch (Exception e) {
            BreadcrumbHelper.e(TAG, "updateFilterImage: ", e);
            imageFilter.setImageResource(R.drawable.ic_filter_0);
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // After the base retry handling, attendees are requested again for the same component.
        presenter.executeAttendeeList(componentId);
    }

    @Override
    public void onContentStateInner() {
        // content state
        setViewStateInner(0);
    }

    @Override
    public void onNoDataStateInner() {
        // no data state
        setViewStateInner(4);
    }


    private void setViewStateInner(int state) {
        multiStateFrameLayoutInner.setViewState(state);
    }

    /**
     * Empty query, so only badge selection and the no-track flag decide the count.
     */
    private synchronized void filterList(AttendeeListAdapter adapter) {
        filterList("", adapter);
    }

    /**
     * Both overloads are synchronized on the fragment, so calls that start filtering do not
     * overlap; the completion callback itself runs later.
     */
    private synchronized void filterList(final String query, final AttendeeListAdapter inputAdapter) {
        Logger.d(TAG, "filterList() called with: query = [" + query + "], inputAdapter = [" + inputAdapter + "]");

        // Blank or whitespace-only text becomes "", so "   " filters like no query; a non-blank
        // query is passed untrimmed, for example " ann".
        final String queryCopy = TextUtilsFrame.isNotEmptyTrimmed(query) ? query : "";

        // Filtering is asynchronous; the callback reads getItemCountAsItemType rather than using
        // the count argument.
        inputAdapter.getFilter().filter(queryCopy, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                try {
                    final int size = inputAdapter.getItemCountAsItemType();

                    Logger.d(TAG, "onFilterComplete() called with: size = [" + size + "] count = [" + count + "]");

                    // Reference comparison tells the live adapter apart from a scratch popup
                    // adapter; only the live one drives the inner state layout.
                    if (inputAdapter == listadapter) {
                        if (size <= 0) {
                            onNoDataStateInner();
                        } else {
                            onContentStateInner();
                        }
                    }

                    // An open popup's count follows the scratch adapter only.
                    if (inputAdapter != listadapter && filterPopupWindow != null && filterPopupWindow.isShowing()) {
                        filterPopupWindow.setItemCount(size);
                    }
                } catch (NullPointerException e) {
                    BreadcrumbHelper.e(TAG, "onFilterComplete: ", e);
                }
            }
        });
    }

    @OnClick(R.id.image_back)
    protected void onImageBackClick() {
        Logger.d(TAG, "onImageBackClick() called");
        getBaseActivity().onBackPressed();
    }

    @OnClick(R.id.image_sort)
    protected void onImageSortClick() {
        Logger.d(TAG, "onImageSortClick() called");

        KeyboardUtils.hideSoftKeyboard(getBaseActivity());

        // 1 = first name, 2 = last name, 3 = title and company
        final int orderType = AttendeeHelper.getOrderType(componentId);

        // Only the title for the current order receives the bullet and space; for order type 2 the
        // last name title gets it and the other two get "".
        final String bullet = ResourceHelper.getStringById(R.string.bullet) + " ";

        final String firstNameTitle = ResourceHelper.getStringById(R.string.sort_first_name, orderType == 1 ? bullet : "");
        final String lastNameTitle = ResourceHelper.getStringById(R.string.sort_last_name, orderType == 2 ? bullet : "");
        final String titleCompanyTitle = ResourceHelper.getStringById(R.string.sort_title_company, orderType == 3 ? bullet : "");


        // Three sort options and a cancel item; each option sets its text, colour and click
        // handler before addActionItem, and cancel only logs.
        dialogManager.showBottomSheetDialog(new BottomSheetBuilder()
                .title(ResourceHelper.getStringById(R.string.sort_title))
                .titleTextColorResId(R.color.light_grey)

                .setActionItemText(firstNameTitle)
                .setActionItemTextColorResId(R.color.action)
                .setActionOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.d(TAG, "onClick() called firstName with: v = [" + v + "]");
                        updateOrder(1);
                    }
                })
                .addActionItem()
                .setActionItemText(lastNameTitle)
                .setActionItemTextColorResId(R.color.action)
                .setActionOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.d(TAG, "onClick() called lastName with: v = [" + v + "]");
                        updateOrder(2);
                    }
                })
                .addActionItem()
                .setActionItemText(titleCompanyTitle)
                .setActionItemTextColorResId(R.color.action)
                .setActionOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.d(TAG, "onClick() called titleCompany with: v = [" + v + "]");
                        updateOrder(3);
                    }
                })
                .addActionItem()
                .setActionItemTextResId(R.string.cancel)
                .setActionItemTextColorResId(android.R.color.holo_red_light)
                .setActionOnClick(v -> Logger.d(TAG, "onClick() cancel called with: v = [" + v + "]"))
                .addActionItem()
        );
    }

    /**
     * Hands the presenter a copy of the whole item list, so sorting does not touch the list the
     * adapter holds.
     */
    private void updateOrder(int orderBy) {
        presenter.updateOrder(new ArrayList<>(listadapter.getWholeItemList()), orderBy);
    }

    @Override
    public void onDestroyView() {
        // Pending popup display is cancelled and an open popup dismissed before
        // super.onDestroyView, while the anchor field may still be bound; the null check covers an
        // anchor already cleared.
        KeyboardUtils.hideSoftKeyboard(getBaseActivity());
        if (viewPopupAnchor != null) {
            viewPopupAnchor.removeCallbacks(showFilterPopupRunnable);
        }
        if (filterPopupWindow != null && filterPopupWindow.isShowing()) {
            filterPopupWindow.dismiss();
        }
        super.onDestroyView();
    }

    protected void setEventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
        this.eventLandingSubComponent = eventLandingSubComponent;
    }

    /**
     * Falls back to the HomeActivity controller component when the Builder supplied none, such as
     * on a recreated fragment where the field starts null.
     */
    private EventLandingSubComponent getEventLandingSubComponent() {
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = HomeActivity.getHomeControllerComponent()
                    .createEventLandingSubComponent(new EventLandingModule());
        }
        return eventLandingSubComponent;
    }

    protected void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    /**
     * Collects the event landing subcomponent and component id, and applies both to the fragment
     * in build.
     */
    public static class Builder extends BaseAttendeeListFragment.Builder<Attendee,
            AttendeeListFragment.Builder,
            AttendeeListFragment> {

        private EventLandingSubComponent eventLandingSubComponent;
        private long componentId;

        public Builder eventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
            this.eventLandingSubComponent = eventLandingSubComponent;
            return this;
        }

        public Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
        }

        @Override
        protected Class<AttendeeListFragment> initClass() {
            return AttendeeListFragment.class;
        }

        /**
         * Both values are set on the instance after `super.build()`; the component id is also kept
         * in its arguments.
         */
        @Override
        public AttendeeListFragment build() {
            AttendeeListFragment attendeeListFragment = super.build();
            attendeeListFragment.setEventLandingSubComponent(eventLandingSubComponent);
            attendeeListFragment.setComponentId(componentId);
            // Reuses any arguments the base builder set, so its keys are kept alongside
            // ARG_COMPONENT_ID; a new Bundle is used only when there were none.
            Bundle arguments = attendeeListFragment.getArguments();
            if (arguments == null) {
                arguments = new Bundle();
            }
            arguments.putLong(ARG_COMPONENT_ID, componentId);
            attendeeListFragment.setArguments(arguments);
            return attendeeListFragment;
        }
    }
}
