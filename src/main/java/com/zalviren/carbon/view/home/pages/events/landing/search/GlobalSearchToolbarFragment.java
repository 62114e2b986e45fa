/*
 * Runs the search inside one event: queries typed into the SearchView go to the presenter, and the
 * grouped results come back through fillItemList. The fragment keeps the whole result in
 * searchItemList and shows only the items of the chosen filter type. While the field is empty, the
 * list is swapped for the event's stored query history. The eventId comes from the Builder and is
 * kept in the arguments so it survives recreation, and onViewCreated has the presenter prepare the
 * time zone and tracks before any search. Row and action clicks branch on the item's class and
 * either open a detail fragment in parentBaseContainerId or go to the presenter, which calls back
 * into the view methods here (checkAction, openUserDialog, openMapDetail).
 */
package com.zalviren.carbon.view.home.pages.events.landing.search;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.SearchHistory;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.provider.helper.SearchHistoryHelper;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.UserDialogFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.landing.search.adapter.GlobalSearchAdapter;
import com.zalviren.carbon.view.home.pages.events.landing.search.adapter.SearchHistoryAdapter;
import com.zalviren.carbon.view.home.pages.events.maps.MapListFragment;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Search inside the event, opened from the landing: a search field, the earlier queries while it
 * is empty, and the found sessions, attendees, items and locations, which the filter narrows to
 * one type. The options menu clears the search history.
 */
public class GlobalSearchToolbarFragment extends BaseListFragment<GlobalSearchItem, RecyclerView, GlobalSearchAdapter, GlobalSearchToolbarView, GlobalSearchToolbarPresenter>
        implements GlobalSearchToolbarView {

    /**
     * Filter choices: 0 shows every type, the others a search type of GlobalSearchItem.
     */
    private static final int FILTER_ALL = 0;
    /**
     * Each value is both the id of a popup menu item and the type compared with getSearchItemType.
     * Index i pairs with FILTER_NAMES[i], so both arrays must keep the same length and order.
     */
    private static final int[] FILTER_TYPES = {FILTER_ALL, 1, 3, 4, 6};
    private static final int[] FILTER_NAMES = {R.string.events_search_filter_all, R.string.sessions,
            R.string.events_search_filter_attendees, R.string.events_search_filter_items, R.string.locations_title};

    /**
     * Injected in initDagger through the landing's subcomponent and handed to the base class by
     * initPresenter.
     */
    @Inject
    protected GlobalSearchToolbarPresenter presenter;

    @BindView(R.id.multiStateFrameLayout_search_global)
    protected MultiStateFrameLayout multiStateFrameLayoutGlobal;
    @BindView(R.id.multiStateFrameLayout_search_global_inner)
    protected MultiStateFrameLayout multiStateFrameLayout;
    @BindView(R.id.recycler_global_search_list)
    protected RecyclerView recyclerGlobalSearchList;
    @BindView(R.id.text_title)
    protected TextView textTitle;
    @BindView(R.id.image_filter)
    protected ImageView imageFilter;
    @BindView(R.id.search_view)
    protected SearchView searchView;
    @BindView(R.id.frame_search_history)
    protected FrameLayout frameSearchHistory;
    @BindView(R.id.view_popup_anchor)
    protected View viewPopupAnchor;
    @BindView(R.id.view_options_anchor)
    protected View viewOptionsAnchor;

    private static final String ARG_EVENT_ID = "arg_event_id";

    /**
     * Set directly by the Builder and restored from ARG_EVENT_ID in onCreate. Every presenter call
     * that needs the event passes this value.
     */
    private long eventId;
    /**
     * Received through setTimezone once prepareSearchEnvironment has found the event. It is
     * forwarded to the session, connection and map detail screens.
     */
    private String timezone;
    private ArrayList<Track> trackList = new ArrayList<>();
    /**
     * Every item of the last search; the list shows those of the chosen type.
     */
    private ArrayList<GlobalSearchItem> searchItemList = new ArrayList<>();
    /**
     * Id of the chosen filter's menu item. It is kept across searches, so a new result is filtered
     * by the last choice.
     */
    private int filterType = FILTER_ALL;
    /**
     * Built in postCreateView, so showSearchHistory must not run before that.
     */
    private SearchHistoryAdapter searchHistoryAdapter;

    /**
     * Row clicks hide the keyboard first, then the item's class picks what opens: a session opens
     * its detail, an attendee opens the connection detail or the user dialog, an item opens its
     * component's screen, and a region opens its map.
     */
    private final BaseRecyclerAdapter.ItemClickListener<GlobalSearchItem> itemClickListener = new BaseRecyclerAdapter.ItemClickListener<GlobalSearchItem>() {
        @Override
        public void onItemClicked(GlobalSearchItem item) {
            Logger.d(TAG, "onItemClicked() called with: item = [" + item + "]");
            KeyboardUtils.hideSoftKeyboard(getBaseActivity());
            if (item instanceof Session) {
                openSessionDetail((Session) item);
            } else if (item instanceof Attendee) {
                Attendee attendee = (Attendee) item;
                // A friend opens the connection detail. Any other attendee goes through
                // findItemForAction with openDialog true, which opens the user dialog.
                if (attendee.isFriend()) {
                    presenter.findConnectionForDetail(attendee);
                } else {
                    presenter.findItemForAction(attendee, eventId, true);
                }
            } else if (item instanceof Item) {
                Component component = ((Item) item).getComponent();
                // An item with no component does nothing on click.
                if (component != null) {
                    openComponentDetail(component.getTypeId(), component.getId());
                }
            } else if (item instanceof Region) {
                // The presenter looks up the map and then calls openMapDetail.
                presenter.fetchMapDetail(eventId, (Region) item);
            }
        }
    };

    /**
     * A session's action toggles its join state. An attendee's action runs checkAction through
     * findItemForAction with openDialog false. Items and regions have no action here.
     */
    private final BaseRecyclerAdapter.ItemClickListener<GlobalSearchItem> actionClickListener = new BaseRecyclerAdapter.ItemClickListener<GlobalSearchItem>() {
        @Override
        public void onItemClicked(GlobalSearchItem item) {
            if (item instanceof Session) {
                presenter.updateJoinStatus(eventId, (Session) item);
            } else if (item instanceof Attendee) {
                presenter.findItemForAction((Attendee) item, eventId, false);
            }
        }
    };

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The arguments hold eventId when the system recreates the fragment without the Builder.
        // With no arguments, the value from setEventId is kept as the default.
        Bundle args = getArguments();
        if (args != null) {
            eventId = args.getLong(ARG_EVENT_ID, eventId);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_global_search_toolbar;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Injection goes through EventLandingFragment's static subcomponent, not through a
        // component of this fragment.
        EventLandingFragment.getEventLandingSubComponent().inject(this);
    }

    @Override
    protected GlobalSearchToolbarPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected GlobalSearchToolbarView initBaseView() {
        return this;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerGlobalSearchList;
    }

    @Override
    protected GlobalSearchAdapter initRecyclerAdapter() {
        return new GlobalSearchAdapter(itemClickListener, actionClickListener);
    }

    /**
     * The inner layout shows the state of the results; the outer one only holds them.
     */
    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        multiStateFrameLayoutGlobal.setRetryListener(this);
        multiStateFrameLayout.setNoDataIcon(-1);
        multiStateFrameLayout.setNoDataText(R.string.events_search_nothing_found);
        return multiStateFrameLayout;
    }

    @Override
    protected View postCreateView(View rootView) {
        rootView = super.postCreateView(rootView);
        // With no stored event, the title gets an empty name; the presenter handles the missing
        // event separately by going home.
        Event event = EventHelper.getEvent(eventId);
        textTitle.setText(ResourceHelper.getStringById(R.string.search_hint_global, event != null ? event.getName() : ""));

        RecyclerView recyclerSearchHistory = rootView.findViewById(R.id.recycler_search_history);
        recyclerSearchHistory.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // Tapping a past query writes it into the field and submits it. That fires
        // onQueryTextSubmit and so starts a new search.
        searchHistoryAdapter = new SearchHistoryAdapter(searchHistory -> searchView.setQuery(searchHistory.getQuery(), true));
        recyclerSearchHistory.setAdapter(searchHistoryAdapter);

        // Keeps the field expanded, not collapsed to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Logger.d(TAG, "onQueryTextSubmit() called with: query = [" + query + "]");
                KeyboardUtils.hideSoftKeyboard(getBaseActivity());
                // The presenter ignores blank queries, so submitting spaces changes nothing on
                // screen.
                presenter.search(eventId, query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // an emptied field shows the earlier queries again
                if (!TextUtilsFrame.isNotEmptyTrimmed(newText)) {
                    showSearchHistory();
                }
                // Returning false leaves the rest to the SearchView's default handling. Typing
                // text that isn't blank only edits the field; the results change only on submit.
                return false;
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super.onViewCreated, and it needs the history adapter built in
        // postCreateView. The history shows first because nothing has been searched yet.
        presenter.prepareSearchEnvironment(eventId);
        showSearchHistory();
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden while the activity is still reachable, before the base class
        // tears the view down.
        KeyboardUtils.hideSoftKeyboard(getBaseActivity());
        super.onDestroyView();
    }

    //--------------------------------- Search list ---------------------------------

    /**
     * Keeps the whole result and shows the part of the chosen type.
     */
    @Override
    public void fillItemList(ArrayList<GlobalSearchItem> items) {
        // A null result counts as an empty list, so a later filter change still has a list to
        // walk.
        searchItemList = items != null ? items : new ArrayList<>();
        frameSearchHistory.setVisibility(View.GONE);
        multiStateFrameLayout.setVisibility(View.VISIBLE);
        // Only the filtered subset reaches the base list, while searchItemList keeps every type
        // for later filter changes.
        super.fillItemList(getFilteredList());
    }

    /**
     * Items of the chosen type, each group still under its header.
     */
    private ArrayList<GlobalSearchItem> getFilteredList() {
        ArrayList<GlobalSearchItem> filteredList = new ArrayList<>();
        for (GlobalSearchItem item : searchItemList) {
            int type = item.getSearchItemType();
            // Items of type -1 pass any filter. For example, with filterType 3 an item of type 1
            // is dropped and items of type 3 or -1 are kept; with FILTER_ALL every item stays.
            if (filterType == FILTER_ALL || type == -1 || type == filterType) {
                filteredList.add(item);
            }
        }
        ListItemHelper.checkFilteredSearchList(filteredList);
        return filteredList;
    }

    private void showSearchHistory() {
        // The history is read fresh for this event on each call and copied into a new list before
        // it goes to the adapter.
        ArrayList<SearchHistory> searchHistoryList = new ArrayList<>(SearchHistoryHelper.getSearchHistoryList(eventId));
        searchHistoryAdapter.swapItems(searchHistoryList);
        frameSearchHistory.setVisibility(View.VISIBLE);
        // Only the result layout is hidden; searchItemList keeps the last result until the next
        // fillItemList.
        multiStateFrameLayout.setVisibility(View.GONE);
    }

    //--------------------------------- Clicks ---------------------------------

    @OnClick(R.id.image_back)
    protected void onImageBackClick() {
        Logger.d(TAG, "onImageBackClick() called");
        getBaseActivity().onBackPressed();
    }

    /**
     * Chooses the type of found items shown.
     */
    @OnClick(R.id.image_filter)
    protected void onImageFilterClick() {
        Logger.d(TAG, "onImageFilterClick() called");
        PopupMenu popupMenu = new PopupMenu(getBaseActivity(), viewPopupAnchor);
        Menu menu = popupMenu.getMenu();
        for (int i = 0; i < FILTER_TYPES.length; i++) {
            // The menu order is the array index, the item id is the filter type, and the current
            // filter starts checked.
            menu.add(Menu.NONE, FILTER_TYPES[i], i, FILTER_NAMES[i])
                    .setCheckable(true)
                    .setChecked(FILTER_TYPES[i] == filterType);
        }
        // Makes the group exclusive, so only one filter is shown as checked.
        menu.setGroupCheckable(Menu.NONE, true, true);
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            filterType = menuItem.getItemId();
            // While the history is showing, only filterType changes, and the next fillItemList
            // applies it.
            if (frameSearchHistory.getVisibility() != View.VISIBLE) {
                // The base method is called so that searchItemList is not replaced by the subset.
                // Replacing it would lose the other types when switching back to all.
                super.fillItemList(getFilteredList());
            }
            return true;
        });
        popupMenu.show();
    }

    @OnClick(R.id.image_options)
    protected void onImageOptionsClick() {
        Logger.d(TAG, "onImageOptionsClick() called");
        PopupMenu popupMenu = new PopupMenu(getBaseActivity(), viewOptionsAnchor);
        // This is the only entry, so any click clears the history.
        popupMenu.getMenu().add(R.string.events_search_clear_history);
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            presenter.clearSearchHistory();
            // clearSearchHistory runs a synchronous Realm transaction, so the history read here is
            // already empty. This also switches from the results back to the history view.
            showSearchHistory();
            return true;
        });
        popupMenu.show();
    }

    //--------------------------------- View ---------------------------------

    @Override
    public void setTimezone(String timezone) {
        this.timezone = timezone;
        // The adapter also gets the zone, besides the detail screens that read it from the field.
        listadapter.setTimezone(timezone);
    }

    @Override
    public void setTrackList(ArrayList<Track> trackList) {
        this.trackList = trackList;
    }

    @Override
    public void showSessionJoinErrorDialog(String title, String message) {
        // An empty or null title falls back to the generic join error text.
        dialogManager.showDialog(new AlertDialogBuilder()
                .titleText(TextUtilsFrame.isNotEmpty(title) ? title : ResourceHelper.getStringById(R.string.session_join_error))
                .messageText(message)
                .onPositiveText(R.string.ok));
    }

    @Override
    public void openConnectionDetail(long connectionId) {
        // A new connections subcomponent is made for each detail that opens.
        addFragmentToParent(parentBaseContainerId, new ConnectionDetailToolbarFragment.Builder()
                .parentBaseContainerId(parentBaseContainerId)
                .connectionId(connectionId)
                .connectionsSubComponent(HomeActivity.getHomeControllerComponent().createConnectionsSubComponent(new ConnectionsModule()))
                .timezone(timezone)
                .build());
    }

    @Override
    public void goToHome() {
        // The presenter calls this when the event isn't stored, and before opening the user's own
        // profile outside HomeActivity.
        new HomeActivity.Builder()
                .clearTask(true)
                .start(getBaseActivity());
    }

    @Override
    public void openUserDialog(Attendee attendee, long attendeeId) {
        // Tapping the user inside the dialog runs the same connection action as the row's action
        // button.
        new UserDialogFragment.Builder()
                .user(attendee.getUser())
                .attendeeId(attendeeId)
                .itemClickListener(new BaseRecyclerAdapter.ItemClickListener<User>() {
                    @Override
                    public void onItemClicked(User user) {
                        presenter.findItemForAction(attendee, eventId, false);
                    }
                })
                .show();
    }

    /**
     * The maps of the region's map component; the region and query are not used by that screen.
     */
    @Override
    public void openMapDetail(long eventId, Region region, Map map, long markerKey, String searchTerm) {
        addFragmentToParent(parentBaseContainerId, new MapListFragment.Builder()
                .componentId(map.getComponentId())
                .eventId(eventId)
                .timezone(timezone)
                .parentBaseContainerId(parentBaseContainerId)
                .build());
    }

    /**
     * Same rules as the attendee list: yourself opens your profile, a ghost user gets a message,
     * a connection or your own pending request is removed, anyone else is asked to connect.
     */
    @Override
    public void checkAction(Attendee attendee) {
        // The attendee's user is compared with the logged-in user through equals.
        User sessionUser = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
        User attendeeUser = attendee.getUser();
        // An attendee with no user has no action, so the tap is ignored.
        if (attendeeUser == null) {
            return;
        }
        if (attendeeUser.equals(sessionUser)) {
            presenter.openMeWithEdit();
        } else if (attendeeUser.isGhost()) {
            // A ghost user gets a message dialog with a free-text field instead of a connection
            // change.
            dialogManager.showDialog(new AlertDialogBuilder()
                    .titleText(ResourceHelper.getStringById(R.string.contact_holder, attendeeUser.getFirstName()))
                    .onPositiveText(R.string.send)
                    .hasEditText(true)
                    .isSingleLineInput(false)
                    .editTextHint(ResourceHelper.getStringById(R.string.message_hint))
                    .onEditTextInputPostListener(message -> {
                        // An empty message sends nothing and shows an error snackbar.
                        if (TextUtilsFrame.isNotEmpty(message)) {
                            presenter.contactAttendee(eventId, attendee.getId(), message);
                        } else {
                            showSnackbarError(R.string.contact_no_input_error);
                        }
                    })
                    .onNeutralClickListener((DialogInterface dialog, int which) -> Logger.d(TAG, "contact dialog cancelled")));
        } else if (attendee.isFriend() || (attendee.isPending() && attendee.isSourceMyself())) {
            presenter.removeConnection(attendeeUser.getId());
        } else {
            presenter.addConnection(attendeeUser.getId());
        }
    }

    //--------------------------------- Navigation ---------------------------------

    private void openSessionDetail(Session session) {
        // A new agenda subcomponent is built from the landing's subcomponent for each session that
        // opens.
        addFragmentToParent(parentBaseContainerId, new AgendaDetailToolbarFragment.Builder()
                .agendaSubComponent(EventLandingFragment.getEventLandingSubComponent().createAgendaSubComponent(new AgendaModule()))
                .eventId(eventId)
                .session(session)
                .timezone(timezone)
                .parentBaseContainerId(parentBaseContainerId)
                .build());
    }

    /**
     * The landing that holds this search opens the component's screen.
     */
    private void openComponentDetail(int typeId, long componentId) {
        Fragment parent = getParentFragment();
        // If the parent is not an EventLandingFragment, the click has no effect.
        if (parent instanceof EventLandingFragment) {
            ((EventLandingFragment) parent).openComponentDetail(typeId, componentId);
        }
    }

    /**
     * Called by the Builder; the same value is also stored in the arguments for recreation.
     */
    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    //--------------------------------- Builder ---------------------------------

    public static class Builder extends BaseFragment.CoreBuilder<Builder, GlobalSearchToolbarFragment> {

        private long eventId;

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        @Override
        protected Class<GlobalSearchToolbarFragment> initClass() {
            return GlobalSearchToolbarFragment.class;
        }

        @Override
        public GlobalSearchToolbarFragment build() {
            // super.build may already have set arguments. They are reused, so the base class's
            // entries stay and eventId is added to them.
            GlobalSearchToolbarFragment fragment = super.build();
            fragment.setEventId(eventId);
            Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            args.putLong(ARG_EVENT_ID, eventId);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
