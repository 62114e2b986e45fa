/*
 * Serves the search screen's view over one Realm instance, which attachView opens and detachView
 * closes, so every query here needs an attached view. The view calls prepareSearchEnvironment
 * first: it stores eventId, which clearSearchHistory later relies on, and sends the time zone and
 * schedule tracks. search saves the trimmed query to history and hands the grouped matches back
 * through fillItemList. The click handlers route attendees to the view's dialog or connection
 * action, run join toggles, connection changes and contact messages through the interactors, and
 * post bus events so other screens refresh.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.model.entity.Header;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.SearchHistory;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent;
import com.zalviren.carbon.model.event.UpdateAttendeeEvent;
import com.zalviren.carbon.model.event.UpdateSessionEvent;
import com.zalviren.carbon.provider.enums.ComponentType;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.MapHelper;
import com.zalviren.carbon.provider.helper.SearchHistoryHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.HomeActivity;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Search inside one event: the sessions, attendees, items and locations stored in Realm whose
 * name holds the query (any case), grouped under their component's name. Each search is kept in
 * the event's search history. It owns a Realm instance from attachView until detachView.
 */
public class GlobalSearchToolbarPresenterImpl extends BaseListFragmentPresenterImpl<GlobalSearchItem, GlobalSearchToolbarView>
        implements GlobalSearchToolbarPresenter {

    private final EventInteractor eventInteractor;
    private final SessionInteractor sessionInteractor;
    private final ConnectionInteractor connectionInteractor;
    private final AttendeeInteractor attendeeInteractor;
    /**
     * All queries and transactions use this instance. Realm instances belong to the thread that
     * opened them, so work that uses it must stay on that thread.
     */
    private Realm realm;
    /**
     * Set only by prepareSearchEnvironment and read by clearSearchHistory.
     */
    private long eventId;
    /**
     * The last trimmed query, passed as the search term when a map opens. It stays empty until the
     * first search.
     */
    private String lastQuery = "";

    public GlobalSearchToolbarPresenterImpl(EventInteractor eventInteractor,
                                            SessionInteractor sessionInteractor,
                                            ConnectionInteractor connectionInteractor,
                                            AttendeeInteractor attendeeInteractor) {
        this.eventInteractor = eventInteractor;
        this.sessionInteractor = sessionInteractor;
        this.connectionInteractor = connectionInteractor;
        this.attendeeInteractor = attendeeInteractor;
    }

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    public void attachView(GlobalSearchToolbarView view, CompositeDisposable compositeDisposable) {
        // Each attach opens its own instance, balanced by the close in detachView, because Realm
        // counts open instances per thread.
        realm = Realm.getDefaultInstance();
        super.attachView(view, compositeDisposable);
    }

    /**
     * Nothing is searched yet: the list stays empty, without the no-data text.
     */
    @Override
    public void initItemList() {
        view.onContentState();
    }

    @Override
    public void detachView(boolean retainInstance) {
        // The instance is closed before the base class detaches.
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }

    //--------------------------------- Search ---------------------------------

    /**
     * Gives the view the event's time zone and the tracks of its schedules.
     */
    @Override
    public void prepareSearchEnvironment(long eventId) {
        this.eventId = eventId;
        Event event = EventHelper.getEvent(realm, eventId);
        if (event == null) {
            // A missing event is logged and the view leaves for Home, so no time zone or tracks
            // are sent.
            Logger.e(TAG, "prepareSearchEnvironment", new NullPointerException("no stored event " + eventId));
            view.goToHome();
            return;
        }
        EventLocation eventLocation = event.getEventLocation();
        // An event without a location gives an empty zone, not null.
        view.setTimezone(eventLocation != null ? eventLocation.getTimezone() : "");

        // Only schedule components are used; their tracks are fetched, copied out of Realm and
        // gathered into one list. For example, two schedules with 3 and 2 tracks give a single
        // list of 5.
        addDisposable(Observable.fromIterable(getComponents(eventId))
                .filter(component -> component.getTypeId() == ComponentType.SCHEDULE)
                .flatMapSingle(component -> eventInteractor.getComponentTracks(realm, component.getId()))
                .flatMapIterable(tracks -> RealmInteractorImpl.copyArrayListProperties(realm, tracks))
                .toList()
                .subscribeWith(new WorkerDisposableSingleObserver<List<Track>>(view, false) {
                    @Override
                    public void onSuccess(List<Track> tracks) {
                        super.onSuccess(tracks);
                        view.setTrackList(new ArrayList<>(tracks));
                    }
                }));
    }

    @Override
    public void search(long eventId, String query) {
        Logger.d(TAG, "search() called with: eventId = [" + eventId + "], query = [" + query + "]");
        // A null or blank query ends here: nothing is saved and no results change.
        if (!TextUtilsFrame.isNotEmptyTrimmed(query)) {
            return;
        }
        String trimmedQuery = query.trim();
        this.lastQuery = trimmedQuery;
        // The history is saved before searching, so a query that matches nothing is still kept.
        saveSearchHistory(eventId, trimmedQuery);

        // No scheduler is set, so the callable runs on the calling thread, the same one that
        // opened realm. The query is lower-cased once with the default locale, the same locale
        // used on the names.
        addDisposable(Single.fromCallable(() -> findSearchItems(eventId, trimmedQuery.toLowerCase(Locale.getDefault())))
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<GlobalSearchItem>>(view, true) {
                    @Override
                    public void onSuccess(ArrayList<GlobalSearchItem> searchItems) {
                        super.onSuccess(searchItems);
                        view.fillItemList(searchItems);
                    }
                }));
    }

    /**
     * Matches of every visible component of the event, in component order, each group headed by
     * the component's name.
     */
    private ArrayList<GlobalSearchItem> findSearchItems(long eventId, String lowerCaseQuery) {
        ArrayList<GlobalSearchItem> searchItems = new ArrayList<>();
        for (Component component : getComponents(eventId)) {
            List<? extends GlobalSearchItem> matches;
            // Only four kinds of component are searched. The continue in the default branch skips
            // the rest of the for loop's body, so other components add neither a header nor
            // matches.
            switch (component.getTypeId()) {
                case ComponentType.SCHEDULE:
                    matches = findMatches(realm.where(Session.class).equalTo("componentId", component.getId()).findAll(), lowerCaseQuery);
                    break;
                case ComponentType.ATTENDEES:
                    matches = findMatches(realm.where(Attendee.class)
                            .equalTo("componentId", component.getId())
                            .equalTo("isBanned", false)
                            .findAll(), lowerCaseQuery);
                    break;
                case ComponentType.LIST_ITEMS:
                // List items and sponsors are both stored as Item and searched the same way.
                case ComponentType.SPONSORS:
                    matches = findMatches(realm.where(Item.class).equalTo("componentId", component.getId()).findAll(), lowerCaseQuery);
                    break;
                case ComponentType.REGIONS:
                    matches = findMatches(realm.where(Region.class).equalTo("componentId", component.getId()).findAll(), lowerCaseQuery);
                    break;
                default:
                    continue;
            }
            // A header is added only when there are matches, so components without matches leave
            // no trace. For example, a schedule with 2 hits and an attendee list with none give
            // [Header(schedule name), session, session].
            if (ListUtils.isListNotEmpty(matches)) {
                searchItems.add(new Header(component.getName()));
                searchItems.addAll(matches);
            }
        }
        return searchItems;
    }

    private <T extends RealmModel & GlobalSearchItem> ArrayList<T> findMatches(RealmResults<T> results, String lowerCaseQuery) {
        ArrayList<T> matches = new ArrayList<>();
        // Every stored entry of the component is checked in memory with a substring test. For
        // example, the query "keynote" matches a session named "Opening KEYNOTE".
        for (T item : results) {
            String name = getSearchName(item);
            // Entries with no name never match.
            if (name != null && name.toLowerCase(Locale.getDefault()).contains(lowerCaseQuery)) {
                matches.add(item);
            }
        }
        // The matches are passed through copyArrayListProperties with this realm before they leave
        // the presenter.
        return RealmInteractorImpl.copyArrayListProperties(realm, matches);
    }

    /**
     * The text a search item is found by: an attendee by the user's full name, others by name.
     */
    private static String getSearchName(GlobalSearchItem item) {
        if (item instanceof Session) {
            return ((Session) item).getName();
        } else if (item instanceof Attendee) {
            User user = ((Attendee) item).getUser();
            // An attendee with no user gets no name, so it can't be found.
            return user != null ? user.getFirstName() + " " + user.getLastName() : null;
        } else if (item instanceof Item) {
            return ((Item) item).getName();
        } else if (item instanceof Region) {
            return ((Region) item).getName();
        }
        return null;
    }

    private RealmResults<Component> getComponents(long eventId) {
        return eventInteractor.getComponentsQuery(realm, eventId).findAll();
    }

    private void saveSearchHistory(long eventId, String query) {
        // Each save records the current time with the query and event. copyToRealmOrUpdate
        // replaces an existing row with the same primary key instead of failing.
        realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(new SearchHistory(query, eventId, System.currentTimeMillis())));
    }

    @Override
    public void clearSearchHistory() {
        // Runs synchronously, so the view can read the emptied history right after this call. It
        // uses the stored eventId, not a parameter.
        realm.executeTransaction(realm -> SearchHistoryHelper.getSearchHistoryListFromRealm(realm, eventId).deleteAllFromRealm());
    }

    //--------------------------------- Items ---------------------------------

    @Override
    public void fetchMapDetail(long eventId, Region region) {
        MapHelper.fetchMapDetail(realm, eventId, region, new MapHelper.MapHelperCallback() {
            @Override
            public void openMapDetail(long componentId, Region region, Map map, long eventId, String timeZone) {
                // The region's own id is sent as the marker key, along with the last query.
                view.openMapDetail(eventId, region, map, region.getId(), lastQuery);
            }

            @Override
            public void onError() {
                // A failed map lookup only shows a retry snackbar.
                view.showSnackbarError(R.string.please_try_again);
            }
        });
    }

    /**
     * With openDialog the attendee's user dialog opens, else its connection action runs.
     */
    @Override
    public void findItemForAction(Attendee attendee, long eventId, boolean openDialog) {
        Logger.d(TAG, "findItemForAction() called with: attendee = [" + attendee + "], eventId = [" + eventId + "], openDialog = [" + openDialog + "]");
        if (openDialog) {
            view.openUserDialog(attendee, attendee.getId());
        } else {
            view.checkAction(attendee);
        }
    }

    /**
     * The connection detail needs the attendee's connection id.
     */
    @Override
    public void findConnectionForDetail(Attendee attendee) {
        Connection connection = attendee.getConnection();
        if (connection != null) {
            view.openConnectionDetail(connection.getId());
        } else {
            view.showSnackbarError(R.string.please_try_again);
        }
    }

    /**
     * Joins or leaves the session (the opposite of its current state).
     */
    @Override
    public void updateJoinStatus(long eventId, Session session) {
        // This is the target state, the opposite of the current one. For example, a joined session
        // gives false and the user leaves it.
        boolean isJoined = !SessionHelper.isJoined(session);
        addDisposable(sessionInteractor.updateJoinStatus(eventId, session.getComponentId(), session.getId(), isJoined)
                .subscribeWith(new WorkerDisposableSingleObserver<Session>(view, true, false) {
                    @Override
                    public void onSuccess(Session updatedSession) {
                        super.onSuccess(updatedSession);
                        view.updateItem(updatedSession);
                        // The row is updated in place, and the bus event lets other screens
                        // showing the session refresh.
                        eventBusManager.post(new UpdateSessionEvent(updatedSession));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An OnPurposeException carries a title and message for a dialog; any
                        // other error shows the generic retry snackbar.
                        if (e instanceof OnPurposeException) {
                            OnPurposeException exception = (OnPurposeException) e;
                            view.showSessionJoinErrorDialog(exception.getTitle(), exception.getMessage());
                        } else {
                            view.showSnackbarError(R.string.please_try_again);
                        }
                    }
                }));
    }

    @Override
    public void contactAttendee(long eventId, long attendeeId, String comment) {
        addDisposable(attendeeInteractor.contact(eventId, attendeeId, comment)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Only a completed request shows the success snackbar.
                        view.showSnackbar(R.string.contact_success_message);
                    }
                }));
    }

    @Override
    public void addConnection(long userId) {
        addDisposable(connectionInteractor.addConnection(userId)
                .subscribeWith(new WorkerDisposableSingleObserver<>(view, true)));
    }

    /**
     * A stored connection is removed on the server; without one only the attendee is updated.
     */
    @Override
    public void removeConnection(long userId) {
        // Stays true when a server call is started. Only a false result from the local update
        // shows the retry snackbar here.
        boolean status = true;
        Connection connection = ConnectionHelper.getConnectionByUserId(realm, userId);
        if (connection != null) {
            addDisposable(connectionInteractor.removeConnection(userId)
                    .subscribeWith(new WorkerDisposableCompletableObserver(view, true)));
        } else {
            // With no stored connection, such as a request that was only sent, the attendee's
            // state is updated locally instead.
            status = AttendeeHelper.updateConnectionInteract(realm, eventBusManager, userId);
        }
        if (!status) {
            view.showSnackbarError(R.string.please_try_again);
        }
    }

    /**
     * Inside HomeActivity the profile opens at once; elsewhere Home starts first.
     */
    @Override
    public void openMeWithEdit() {
        if (view.getBaseActivity() instanceof HomeActivity) {
            eventBusManager.post(new OpenMePageWithEditEvent());
        } else {
            // Home starts first. The event is posted 800 ms later on the main thread, giving the
            // new Home screen time to come up before it arrives.
            Completable.create(emitter -> {
                view.goToHome();
                emitter.onComplete();
            }).concatWith(Completable.timer(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                    .concatWith(Completable.create(emitter -> {
                        eventBusManager.post(new OpenMePageWithEditEvent());
                        emitter.onComplete();
                    }))
                    .subscribe(new WorkerDisposableCompletableObserver(view, true));
        }
    }

    //--------------------------------- Event bus ---------------------------------

    @Subscribe
    protected void handleUpdateAttendeeEvent(UpdateAttendeeEvent updateAttendeeEvent) {
        Logger.d(TAG, "handleUpdateAttendeeEvent() called with: updateAttendeeEvent = [" + updateAttendeeEvent + "]");
        AttendeeItem attendeeItem = updateAttendeeEvent.getObject();
        // Only attendee items that are also search items can replace their row in this list.
        if (attendeeItem instanceof GlobalSearchItem) {
            view.updateItem((GlobalSearchItem) attendeeItem);
        }
    }
}
