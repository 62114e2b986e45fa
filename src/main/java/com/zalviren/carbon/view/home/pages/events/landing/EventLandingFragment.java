/*
 * Shows one event's landing page. loadEvent either shows a completely loaded stored event at once,
 * or first runs loadEventCompletely with a progress bar. showEvent then marks the event as the one
 * the user is inside, places the component grid and what's-up cards, and registers Firebase
 * realtime listeners. Each listener change calls checkUpdates, whose checking and checkAgain flags
 * keep one hard-refresh and badge check running at a time. Component screens and search open as
 * child fragments in this fragment's container, and a back-stack listener hides the page while any
 * is stacked. The bus, listeners and pending posts are released in onDestroyView.
 */
package com.zalviren.carbon.view.home.pages.events.landing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.EventLoadingEvent;
import com.zalviren.carbon.model.event.OpenComponentDetailEvent;
import com.zalviren.carbon.provider.enums.ComponentType;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.GamificationHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaFragment;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementActivity;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.customlist.CustomListFragment;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.maps.MapListFragment;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment;
import com.zalviren.carbon.view.home.pages.events.qr.fragment.QrToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.regions.RegionListFragment;
import com.zalviren.carbon.view.home.pages.events.social.SocialAccountListFragment;
import com.zalviren.carbon.view.home.pages.events.webitem.WebItemFragment;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment;
import com.google.common.eventbus.Subscribe;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.BaseFragmentPresenter;
import com.drarerex.frame.view.fragment.BaseFragmentView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Landing page of an event (Home tab 0 once inside an event). An event not yet loaded completely
 * is loaded first, with its progress shown; then the component grid and the what's-up cards show.
 * A tapped component (OpenComponentDetailEvent) opens its screen on top of the page, in this
 * fragment's container, like the in-event search; back closes them.
 */
public class EventLandingFragment extends BaseFragment<BaseFragmentView, BaseFragmentPresenter<BaseFragmentView>> {

    /**
     * Bundle key shared by Builder.addExtras and getExtras.
     */
    private static final String ARG_EVENT_ID = "eventId";

    /**
     * Graph of the open landing (null while none is open), used by the screens it opens.
     */
    private static EventLandingSubComponent eventLandingSubComponent;

    /**
     * This instance's own graph. The static field may later point at a newer landing's graph,
     * which onDestroy checks by comparing against this one.
     */
    private EventLandingSubComponent ownEventLandingSubComponent;
    private EventInteractor eventInteractor;
    /**
     * -1 until getExtras reads the arguments, and it stays -1 when the key is missing.
     */
    private long eventId = -1;
    /**
     * Set only by showEvent. openComponentDetail does nothing while it is null, so no component
     * can open before the event has been shown.
     */
    private Event event;

    private MultiStateFrameLayout multiStateFrameLayout;
    private TextView textTitle;
    private View viewProgress;
    private ProgressBar progressBar;
    private TextView textProgress;

    /**
     * Progress entries may arrive off the main thread and are posted here. onDestroyView drops any
     * posts that have not run yet.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Built once as a field so that the very same listener object can be removed in onDestroyView.
     */
    private final FragmentManager.OnBackStackChangedListener onBackStackChangedListener = this::updateContentVisibility;

    /**
     * Where the backend asks for a hard refresh or a badge update (listenForUpdates).
     */
    private final List<DatabaseReference> checkReferences = new ArrayList<>();
    /**
     * One listener shared by every reference in checkReferences. A change at any of them starts a
     * full checkUpdates.
     */
    private final ValueEventListener checkListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            checkUpdates();
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            Logger.e(TAG, "checkListener: ", databaseError.toException());
        }
    };
    /**
     * True while a check chain runs. checkAgain records that a change arrived meanwhile, so any
     * number of changes during one run leads to just one more run.
     */
    private boolean checking;
    private boolean checkAgain;

    /**
     * Progress of loadEventCompletely and of a hard refresh, shown on the main thread. The entries
     * that only say a step is done (100% with a step other than LOADING) are not progress.
     */
    private final OnAsyncSetter<EventProgress> eventProgressSetter = new OnAsyncSetter<EventProgress>() {
        @Override
        public void onObjectResult(EventProgress eventProgress) {
            // Example: an entry with no event name and step LOADING shows the generic loading text
            // with its percentage. With no name and any other step it is skipped, and an entry
            // with a name is always shown.
            if (eventProgress.getEventName() == null && eventProgress.getStep() != EventProgress.LOADING) {
                return;
            }
            // showProgress touches views, hence the post to the main looper; it returns early if
            // the layout has not been bound.
            mainHandler.post(() -> showProgress(eventProgress.getProgress(), eventProgress.getEventName()));
        }
    };

    /**
     * Null before any landing has run initDagger, and after the owning landing is destroyed, so
     * callers have to handle null.
     */
    public static EventLandingSubComponent getEventLandingSubComponent() {
        return eventLandingSubComponent;
    }

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    protected void getExtras(@NonNull Bundle arguments) {
        super.getExtras(arguments);
        // A missing key leaves -1, which loadEvent then uses as the event id.
        eventId = arguments.getLong(ARG_EVENT_ID, -1);
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // A fresh subcomponent is made for each fragment instance and published statically right
        // away, so screens opened from this landing can reach it. A landing created later
        // overwrites the static reference.
        ownEventLandingSubComponent = HomeActivity.getHomeControllerComponent()
                .createEventLandingSubComponent(new EventLandingModule());
        eventLandingSubComponent = ownEventLandingSubComponent;
        // The interactor comes from the home graph, not from the event's own subcomponent.
        eventInteractor = HomeActivity.getHomeControllerComponent().eventInteractor();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_event_landing;
    }

    @Override
    protected BaseFragmentPresenter<BaseFragmentView> initPresenter() {
        // There is no presenter: this fragment loads on its own and acts as its own base view.
        return null;
    }

    @Override
    protected BaseFragmentView initBaseView() {
        return this;
    }

    @Override
    protected View postCreateView(View rootView) {
        rootView = super.postCreateView(rootView);
        multiStateFrameLayout = rootView.findViewById(R.id.multiStateFrameLayout_event_landing);
        textTitle = rootView.findViewById(R.id.text_event_landing_title);
        viewProgress = rootView.findViewById(R.id.linear_event_landing_progress);
        progressBar = rootView.findViewById(R.id.progress_event_landing);
        textProgress = rootView.findViewById(R.id.text_event_landing_progress);
        rootView.findViewById(R.id.image_event_landing_close).setOnClickListener(v -> closeEvent());
        rootView.findViewById(R.id.image_event_landing_search).setOnClickListener(v -> openGlobalSearch());
        return rootView;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back-stack listener and the bus are registered before loadEvent, so screens added
        // later toggle the page's visibility and EventLoadingEvent posts during the load reach
        // handleEventLoadingEvent.
        getChildFragmentManager().addOnBackStackChangedListener(onBackStackChangedListener);
        getEventBusManager().register(this);
        loadEvent();
    }

    @Override
    public void onDestroyView() {
        // Removing the listener from each reference and then clearing the list lets a recreated
        // view's listenForUpdates register again instead of returning early.
        for (DatabaseReference reference : checkReferences) {
            reference.removeEventListener(checkListener);
        }
        checkReferences.clear();
        getEventBusManager().unregister(this);
        getChildFragmentManager().removeOnBackStackChangedListener(onBackStackChangedListener);
        // A null token removes every pending callback, so no queued progress update runs against a
        // destroyed layout.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // a newer landing may have replaced the graph already
        if (eventLandingSubComponent == ownEventLandingSubComponent) {
            eventLandingSubComponent = null;
        }
        super.onDestroy();
    }

    /**
     * Retry of the error state loads the event again.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        // Retry takes the same path as the first load, so if the event has meanwhile become
        // completely loaded it shows without fetching.
        loadEvent();
    }

    //--------------------------------- Loading ---------------------------------

    /**
     * A completely loaded event shows at once; any other is loaded with all its components first.
     * The shown event is then checked for a hard refresh and for badge updates (listenForUpdates).
     */
    private void loadEvent() {
        Event storedEvent = EventHelper.getEvent(eventId);
        if (storedEvent != null && storedEvent.isSuccessfullyLoaded()) {
            showEvent(storedEvent);
            return;
        }

        // The content state shows with the progress bar instead of a loading state. The title is
        // the stored name, or blank for an event not yet stored.
        onContentState();
        textTitle.setText(storedEvent != null ? storedEvent.getName() : "");
        showProgress(0, null);
        // Progress entries go to eventProgressSetter while the load runs. The disposable joins
        // compositeDisposable, and the result arrives on the main thread.
        compositeDisposable.add(eventInteractor.loadEventCompletely(eventId, true, eventProgressSetter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Event>() {
                    @Override
                    public void onSuccess(Event loadedEvent) {
                        showEvent(loadedEvent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "loadEventCompletely: ", e);
                        hideProgress();
                        // The error state offers retry, which leads back here through onRetry.
                        onErrorState(ResourceHelper.getStringById(R.string.events_landing_load_error));
                    }
                }));
    }

    /**
     * A hard refresh the backend asked for reloads the event (EventLoadingEvent shows it); then the
     * badge entries are applied, and a change they brought marks the Events tab while another tab
     * shows. A change during the checks runs them again.
     */
    private void checkUpdates() {
        // A call while a chain is running only sets the flag; onUpdatesChecked starts the repeat
        // once the chain ends.
        if (checking) {
            checkAgain = true;
            return;
        }
        checking = true;
        compositeDisposable.add(eventInteractor.checkHardRefresh(eventId, eventProgressSetter)
                .onErrorReturn(e -> {
                    Logger.e(TAG, "checkHardRefresh: ", e);
                    return false;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(isRefreshed -> {
                    // The title and cards are redrawn only when a refresh happened and the event
                    // is found in the store afterwards.
                    Event refreshedEvent = isRefreshed ? EventHelper.getEvent(eventId) : null;
                    if (refreshedEvent != null) {
                        textTitle.setText(refreshedEvent.getName());
                        showWhatsUp(refreshedEvent);
                    }
                })
                .flatMap(isRefreshed -> eventInteractor.checkBadgeUpdate(eventId, eventProgressSetter))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onUpdatesChecked)
                .subscribeWith(new DisposableSingleObserver<Pair<Boolean, Event>>() {
                    @Override
                    public void onSuccess(Pair<Boolean, Event> badgeUpdate) {
                        hideProgress();
                        // first says whether the badge data changed, second is the event; the
                        // title and cards are redrawn only when both are set.
                        if (badgeUpdate.first && badgeUpdate.second != null) {
                            textTitle.setText(badgeUpdate.second.getName());
                            showWhatsUp(badgeUpdate.second);
                            // The badge goes on Home tab 0 only while the Home activity currently
                            // shows a different tab.
                            if (getBaseActivity() instanceof HomeActivity
                                    && ((HomeActivity) getBaseActivity()).getHomePageItemId() != 0) {
                                ((HomeActivity) getBaseActivity()).enableBadge(0, true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "checkBadgeUpdate: ", e);
                        hideProgress();
                    }
                }));
    }

    private void onUpdatesChecked() {
        // Called from doFinally after the main-thread observeOn, so the flags are read and written
        // on the same thread as checkUpdates.
        checking = false;
        if (checkAgain) {
            checkAgain = false;
            checkUpdates();
        }
    }

    /**
     * The event's badge and hard-refresh tables, and the user's own hard-refresh table of the
     * event: the checks run at once and on each change there.
     */
    private void listenForUpdates() {
        // showEvent can run more than once for one view, for example after a check. This guard
        // keeps listeners from being registered twice until onDestroyView clears the list.
        if (!checkReferences.isEmpty()) {
            return;
        }
        DatabaseReference root = CarbonApp.getInstance().getAppComponent().realtimeManager().getDatabaseReference();
        // Example: event 42 and user 7 give event_dependent/42/badge,
        // event_dependent/42/hard_refresh and user_dependent/7/event_dependent/42/hard_refresh.
        DatabaseReference event = root.child("event_dependent").child(String.valueOf(eventId));
        checkReferences.add(event.child("badge"));
        checkReferences.add(event.child("hard_refresh"));
        User user = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
        if (user != null) {
            checkReferences.add(root.child("user_dependent").child(String.valueOf(user.getId()))
                    .child("event_dependent").child(String.valueOf(eventId)).child("hard_refresh"));
        }
        // Firebase delivers each reference's current value right after registration, so two or
        // three checks start at once. The checking flag folds them into one run plus one repeat.
        for (DatabaseReference reference : checkReferences) {
            reference.addValueEventListener(checkListener);
        }
    }

    private void showProgress(int progress, @Nullable String eventName) {
        // Null before postCreateView has bound the layout, which protects calls made before the
        // views exist.
        if (viewProgress == null) {
            return;
        }
        viewProgress.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
        // Uses the name-and-percentage text when the event name is known, otherwise the generic
        // text with the percentage only.
        textProgress.setText(eventName != null
                ? ResourceHelper.getStringById(R.string.events_landing_loading_name, eventName, progress)
                : ResourceHelper.getStringById(R.string.events_landing_loading, progress));
    }

    private void hideProgress() {
        if (viewProgress != null) {
            viewProgress.setVisibility(View.GONE);
        }
    }

    /**
     * The user is inside this event from now on; the grid and the cards show.
     */
    private void showEvent(Event event) {
        this.event = event;
        hideProgress();
        onContentState();
        textTitle.setText(event.getName());

        // Every event is marked outside before this one is set inside and written synchronously,
        // so the store records this event as the current one.
        EventHelper.makeEventsOutside();
        event.setInside(true);
        RealmInteractorImpl.copyToRealmOrUpdateSync(event);

        // The grid is added only once per view, while showWhatsUp replaces the cards on each call
        // so they pick up refreshed data.
        if (getChildFragmentManager().findFragmentById(R.id.frame_event_landing_components) == null) {
            replaceFragment(R.id.frame_event_landing_components, new ComponentsFragment.Builder()
                    .eventId(eventId)
                    .eventHomeSubComponent(ownEventLandingSubComponent)
                    .parentBaseContainerId(R.id.frame_event_landing)
                    .build());
        }
        showWhatsUp(event);
        listenForUpdates();
    }

    private void showWhatsUp(Event event) {
        // A new fragment replaces the old cards each time, using the timezone of the event passed
        // in.
        replaceFragment(R.id.frame_event_landing_whats_up, new WhatsUpFragment.Builder()
                .eventId(eventId)
                .timezone(getTimezone(event))
                .parentBaseContainerId(R.id.frame_event_landing)
                .build());
    }

    @Subscribe
    protected void handleEventLoadingEvent(EventLoadingEvent eventLoadingEvent) {
        Logger.d(TAG, "handleEventLoadingEvent() called with: eventLoadingEvent = [" + eventLoadingEvent + "]");
        Event loadingEvent = eventLoadingEvent.getEvent();
        // Progress shows only for this landing's event; loading events for other events are
        // ignored.
        if (loadingEvent != null && loadingEvent.getId() == eventId) {
            showProgress(0, loadingEvent.getName());
        }
    }

    //--------------------------------- Navigation ---------------------------------

    @Subscribe
    protected void handleOpenComponentDetailEvent(OpenComponentDetailEvent openComponentDetailEvent) {
        Logger.d(TAG, "handleOpenComponentDetailEvent() called with: openComponentDetailEvent = [" + openComponentDetailEvent + "]");
        openComponentDetail(openComponentDetailEvent.getTypeId(), openComponentDetailEvent.getComponentId());
    }

    /**
     * Opens the screen of a component of this event, by its type (ComponentType).
     */
    public void openComponentDetail(int typeId, long componentId) {
        // Bus events can arrive while the fragment is detached or before the event is shown; both
        // cases are ignored.
        if (event == null || !isAdded()) {
            return;
        }
        String timezone = getTimezone(event);
        Fragment fragment = null;
        // Most types add a fragment over the page in R.id.frame_event_landing. ANNOUNCEMENTS, WALL
        // and GAME open elsewhere and leave fragment null.
        switch (typeId) {
            case ComponentType.DETAILS:
                fragment = new EventOverviewFragment.Builder()
                        .event(event)
                        .insideEvent(true)
                        .parentBaseContainerId(R.id.frame_event_landing)
                        .build();
                break;
            case ComponentType.SCHEDULE:
                fragment = new AgendaFragment.Builder()
                        .componentId(componentId)
                        .eventId(eventId)
                        .timezone(timezone)
                        .parentBaseContainerId(R.id.frame_event_landing)
                        .build();
                break;
            case ComponentType.ATTENDEES:
                fragment = new AttendeeListFragment.Builder()
                        .eventLandingSubComponent(ownEventLandingSubComponent)
                        .componentId(componentId)
                        .eventId(eventId)
                        .timezone(timezone)
                        .parentBaseContainerId(R.id.frame_event_landing)
                        .build();
                break;
            case ComponentType.ANNOUNCEMENTS:
                new AnnouncementActivity.Builder()
                        .componentId(componentId)
                        .timezone(timezone)
                        .start(getBaseActivity());
                break;
            case ComponentType.SOCIAL_ACCOUNTS:
                fragment = new SocialAccountListFragment.Builder()
                        .componentId(componentId)
                        .eventId(eventId)
                        .timezone(timezone)
                        .parentBaseContainerId(R.id.frame_event_landing)
                        .build();
                break;
            // List-items and sponsors components share the same list screen.
            case ComponentType.LIST_ITEMS:
            case ComponentType.SPONSORS:
                fragment = new CustomListFragment.Builder()
                        .componentId(componentId)
                        .eventId(eventId)
                        .timezone(timezone)
                        .parentBaseContainerId(R.id.frame_event_landing)
                        .build();
                break;
            case ComponentType.WALL:
                // The wall opens only when the host is HomeActivity; otherwise nothing happens.
                if (getBaseActivity() instanceof HomeActivity) {
                    ((HomeActivity) getBaseActivity()).openWall(componentId, eventId, timezone);
                }
                break;
            case ComponentType.WEB_ITEM:
                fragment = new WebItemFragment.Builder()
                        .componentId(componentId)
                        .eventId(eventId)
                        .timezone(timezone)
                        .parentBaseContainerId(R.id.frame_event_landing)
                        .build();
                break;
            case ComponentType.MAPS:
                fragment = new MapListFragment.Builder()
                        .componentId(componentId)
                        .eventId(eventId)
                        .timezone(timezone)
                        .parentBaseContainerId(R.id.frame_event_landing)
                        .build();
                break;
            case ComponentType.REGIONS:
                fragment = new RegionListFragment.Builder()
                        .componentId(componentId)
                        .eventId(eventId)
                        .timezone(timezone)
                        .parentBaseContainerId(R.id.frame_event_landing)
                        .build();
                break;
            case ComponentType.GAME:
                CarbonApp.getInstance().getAppComponent().inAppBrowserProvider()
                        .openUrl(GamificationHelper.getGamificationPageUrl(eventId, componentId));
                break;
            case ComponentType.QR:
                fragment = new QrToolbarFragment.Builder()
                        .eventId(eventId)
                        .componentId(componentId)
                        .parentBaseContainerId(R.id.frame_event_landing)
                        .build();
                break;
            default:
                // An unknown type is logged rather than thrown, and nothing opens.
                Logger.e(TAG, "openComponentDetail: ", new IllegalArgumentException("unknown component type " + typeId));
        }
        if (fragment != null) {
            addFragment(R.id.frame_event_landing, fragment);
        }
    }

    private void openGlobalSearch() {
        // Search opens in the same container as the component screens, so the back-stack listener
        // also hides the page while it is open.
        addFragment(R.id.frame_event_landing, new GlobalSearchToolbarFragment.Builder()
                .eventId(eventId)
                .parentBaseContainerId(R.id.frame_event_landing)
                .build());
    }

    /**
     * Leaves the event: Home shows the Events tab again.
     */
    private void closeEvent() {
        // Events are marked outside before Home switches tabs. This also happens when the host is
        // not HomeActivity.
        EventHelper.makeEventsOutside();
        if (getBaseActivity() instanceof HomeActivity) {
            ((HomeActivity) getBaseActivity()).openEventsHome();
        }
    }

    /**
     * The page itself is hidden while a screen is open on top of it.
     */
    private void updateContentVisibility() {
        if (multiStateFrameLayout != null) {
            // Example: with 0 back-stack entries the page is visible; with 1 or more it is GONE.
            multiStateFrameLayout.setVisibility(getChildFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private static String getTimezone(Event event) {
        EventLocation eventLocation = event.getEventLocation();
        // Without a location the timezone is an empty string, which is passed on to every screen
        // opened from here.
        return eventLocation != null ? eventLocation.getTimezone() : "";
    }

    private static EventBusManager getEventBusManager() {
        // This fragment registers on the bus obtained from BasePresenterImpl.
        return BasePresenterImpl.getEventBusManager();
    }

    //--------------------------------- Builder ---------------------------------

    public static class Builder extends BaseFragment.CoreBuilder<Builder, EventLandingFragment> {

        /**
         * Stays -1 when eventId() is never called, which getExtras then reads back as -1.
         */
        private long eventId = -1;

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        @Override
        protected Class<EventLandingFragment> initClass() {
            return EventLandingFragment.class;
        }

        @Override
        protected Bundle addExtras(Bundle arguments) {
            arguments = super.addExtras(arguments);
            // Written under ARG_EVENT_ID, the key getExtras reads.
            arguments.putLong(ARG_EVENT_ID, eventId);
            return arguments;
        }
    }
}
