/*
 * Fetches event data from the REST service, mirrors it into the local Realm store and keeps that
 * copy current through listeners on a realtime database tree. Most fetch methods share one shape:
 * take the EventService from eventServiceSingle, call one endpoint, save the result through
 * RealmInteractorImpl, sometimes post a list bus event, and on an offline error fall back to what
 * Realm already holds. Larger operations are built from those fetches: loadEventCompletely fetches
 * every component's contents in parallel with progress reports, removeEventCompletely deletes
 * them, and doHardRefresh chains the two. Per-event listener registration is tracked in
 * watchingEventIds so an id is not registered twice while it stays in that set. Per-user board
 * timestamps in the realtime tree decide which badge and hard-refresh entries still need handling.
 */
package com.zalviren.carbon.provider.network.interactor.event;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Badge;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Description;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.PageData;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.QrItem;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.Version;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.model.entity.realtime.SessionJoin;
import com.zalviren.carbon.model.entity.realtime.SessionRating;
import com.zalviren.carbon.model.event.BadgeUpdateProgressEvent;
import com.zalviren.carbon.model.event.EventLoadingEvent;
import com.zalviren.carbon.model.event.InsertPostItemEvent;
import com.zalviren.carbon.model.event.QuitBannedAttendeeFromEvent;
import com.zalviren.carbon.model.event.UpdateAnnouncementListEvent;
import com.zalviren.carbon.model.event.UpdateAttendeeListEvent;
import com.zalviren.carbon.model.event.UpdateComponentListEvent;
import com.zalviren.carbon.model.event.UpdateItemListEvent;
import com.zalviren.carbon.model.event.UpdateSessionListEvent;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.model.request.ContactPlannerRequest;
import com.zalviren.carbon.model.request.JoinEventRequest;
import com.zalviren.carbon.model.request.RoomRequest;
import com.zalviren.carbon.model.response.AnnouncementResponse;
import com.zalviren.carbon.model.response.AnnouncementsResponse;
import com.zalviren.carbon.model.response.AttendeeResponse;
import com.zalviren.carbon.model.response.AttendeesResponse;
import com.zalviren.carbon.model.response.BaseUserResponse;
import com.zalviren.carbon.model.response.ComponentResponse;
import com.zalviren.carbon.model.response.ComponentsResponse;
import com.zalviren.carbon.model.response.EventDetailResponse;
import com.zalviren.carbon.model.response.EventListResponse;
import com.zalviren.carbon.model.response.EventOverviewResponse;
import com.zalviren.carbon.model.response.IdentifierResponse;
import com.zalviren.carbon.model.response.ItemResponse;
import com.zalviren.carbon.model.response.ItemsResponse;
import com.zalviren.carbon.model.response.MapResponse;
import com.zalviren.carbon.model.response.MapsResponse;
import com.zalviren.carbon.model.response.QrItemResponse;
import com.zalviren.carbon.model.response.RegionResponse;
import com.zalviren.carbon.model.response.RegionsResponse;
import com.zalviren.carbon.model.response.RoomResponse;
import com.zalviren.carbon.model.response.SessionResponse;
import com.zalviren.carbon.model.response.SessionsResponse;
import com.zalviren.carbon.model.response.SocialAccountResponse;
import com.zalviren.carbon.model.response.SocialAccountsResponse;
import com.zalviren.carbon.model.response.TrackResponse;
import com.zalviren.carbon.model.response.TracksResponse;
import com.zalviren.carbon.model.response.VersionCheckResponse;
import com.zalviren.carbon.model.response.WallPostResponse;
import com.zalviren.carbon.model.response.WallPostsResponse;
import com.zalviren.carbon.model.response.WebItemResponse;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.error.OfflineErrorManager;
import com.zalviren.carbon.provider.manager.intercom.IntercomManager;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.service.EventService;
import com.zalviren.carbon.provider.service.remote.fcm.FIIS;
import com.zalviren.carbon.view.home.HomeActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.base.BasePresenterImpl;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Public fetches return cold Singles or Completables, so no request goes out until a caller
 * subscribes. The exceptions are the listener registrations started by the constructor,
 * addGlobalChangeListeners and addEventDependentChangeListenersSync, which subscribe themselves on
 * the computation scheduler and only log their outcome. Several methods are synchronized on this
 * instance, and watchingEventIds plus the badge success array rely on that same monitor, so new
 * code that touches them should take the same lock.
 */
public class EventInteractorImpl implements EventInteractor {

    /**
     * Seconds to wait before an event's listeners are attached when its board entries are not
     * stamped first. Both registration paths pass it to Completable.timer on the computation
     * scheduler, so the wait runs off the caller's thread.
     */
    protected static final int ADD_CHANGE_LISTENER_DELAY = 2;
    /**
     * Seconds loadEventCompletely waits on the main-thread scheduler after the event has been
     * written to Realm and before it emits the event to its subscriber.
     */
    protected static final int LOAD_EVENT_DELAY = 1;

    /**
     * Relative URL templates for String.format: %1$s receives the event id and %2$s the component
     * id. The paging fetches format one of these paths and then append the next-page suffix
     * returned by the server, so the templates must stay without a trailing query string.
     */
    private static final String V2_EVENTS = "v2/events";
    private static final String V2_EVENTS_ID = "v2/events/%1$s";
    private static final String V2_COMPONENTS = "v2/events/%1$s/components";
    private static final String V2_COMPONENTS_ID = "v2/events/%1$s/components/%2$s";
    private static final String V2_ATTENDEES = "v2/events/%1$s/attendees";
    private static final String V2_SESSIONS = "v2/events/%1$s/components/%2$s/sessions";
    private static final String V2_ITEMS = "v2/events/%1$s/components/%2$s/items";

    /**
     * Supplies the service for every network call. Each fetch flatMaps from this Single, so if
     * obtaining the service fails, that fetch fails with the same error before any request is
     * made.
     */
    private final Single<EventService> eventServiceSingle;
    /**
     * Used for the list records (my events, featured events, all events) and for writing the
     * joined user; single objects are saved through static RealmInteractorImpl helpers instead.
     */
    private final RealmInteractor realmInteractor;
    /**
     * Only consulted by joinEvent, to fall back to the current user and to save the joined one;
     * getUser reads the application-wide session manager instead.
     */
    private final SessionManager sessionManager;
    /**
     * Ids of events whose dependent listeners are registered or being registered. It is read and
     * written only under this instance's monitor. The Sync path removes an id again when its
     * registration fails, so a later call can retry; the Async path keeps the id even after a
     * failure.
     */
    private final Set<Long> watchingEventIds;
    /**
     * Root of the realtime tree. The global event listener, the board stamps and both hard-refresh
     * lookups all start from this reference.
     */
    private final DatabaseReference databaseReferenceRoot;
    /**
     * Points at root/event_dependent; each event's per-type subtrees and its badge node hang below
     * it under the event id.
     */
    private final DatabaseReference databaseReferenceEvent;

    /**
     * Uses the runtime class name, so subclasses log under their own name rather than this one.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * With addListeners false only the fields are set. With true, listeners are queued for the
     * event the user is currently inside and for every stored my-event, and the global event
     * listener is added afterwards.
     */
    public EventInteractorImpl(SessionManager sessionManager,
                               RealmInteractor realmInteractor,
                               Single<EventService> eventServiceSingle,
                               RealTimeManager realTimeManager,
                               boolean addListeners) {
        this.sessionManager = sessionManager;
        this.realmInteractor = realmInteractor;
        this.eventServiceSingle = eventServiceSingle;
        // A plain HashSet, safe here only because every access to it is made while holding this
        // instance's lock.
        this.watchingEventIds = new HashSet<>();
        this.databaseReferenceRoot = realTimeManager.getDatabaseReference();
        // Child node that addEventDependentChangeListenersAsync,
        // addEventDependentChangeListenersSync and checkBadgeUpdate extend with an event id.
        this.databaseReferenceEvent = databaseReferenceRoot.child("event_dependent");

        if (addListeners) {
            // This Realm is only read to build the list of registrations; the queued Singles never
            // use this instance, so closing it at the end of the block does not affect them when
            // they run later.
            try (Realm realm = Realm.getDefaultInstance()) {
                // Reads the newest stored my-events record; when none has been saved yet, no
                // per-event listeners are queued, although the global listener below is still
                // added.
                RealmMyEvents realmMyEvents =
                        RealmInteractorImpl.copyObjectProperties(realm,
                                RealmInteractorImpl.getLastObject(realm, RealmMyEvents.class));
                if (realmMyEvents != null) {
                    List<Event> events = realmMyEvents.getEvents();
                    if (ListUtils.isListNotEmpty(events)) {
                        List<Single<Boolean>> addAllEventChangeListener = new ArrayList<>();
                        // The inside event is queued first so its listeners come up before the
                        // others. If it is also one of my events, its second registration is
                        // rejected with the already-added OnPurposeException, which
                        // addEventDependentChangeListenersAsync turns into plain completion.
                        Event inEvent = EventHelper.getInsideEvent(realm);
                        if (inEvent != null) {
                            addAllEventChangeListener
                                    .add(addEventDependentChangeListenersAsync(inEvent.getId(), false));
                        }
                        // my events are walked from the last one to the first
                        for (int i = events.size() - 1; i >= 0; i--) {
                            Event event = events.get(i);
                            if (event != null) {
                                addAllEventChangeListener
                                        .add(addEventDependentChangeListenersAsync(event.getId(), false));
                            }
                        }
                        // concat subscribes the queued Singles one after another. Each passes
                        // false, so every newly registered event waits ADD_CHANGE_LISTENER_DELAY
                        // seconds first; three new events mean the last listeners attach after at
                        // least six seconds. If every entry was null and there is no inside event,
                        // the list is empty and lastOrError fails with NoSuchElementException,
                        // which is only logged.
                        Single.concat(addAllEventChangeListener)
                                .lastOrError()
                                .subscribe(new FrameSingleObserver<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                        super.onSuccess(aBoolean);
                                        Logger.d(EventInteractorImpl.this.TAG, "onSuccess() called with: aBoolean = [" + aBoolean + "]");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        Logger.e(EventInteractorImpl.this.TAG, "onError: ", e);
                                    }
                                });
                    }
                }
            }
            // Runs whenever addListeners is true, even when no my-events record exists or the list
            // is empty.
            addGlobalChangeListeners();
        }
    }

    /**
     * Convenience constructor for instances that must not register any realtime listeners.
     */
    public EventInteractorImpl(SessionManager sessionManager,
                               RealmInteractor realmInteractor,
                               Single<EventService> eventServiceSingle,
                               RealTimeManager realTimeManager) {
        this(sessionManager, realmInteractor, eventServiceSingle, realTimeManager, false);
    }

    /**
     * Stamps the signed-in user's board under the root event node, then attaches the app-wide
     * event listener. The chain subscribes itself on the computation scheduler, so this method
     * returns at once and any failure only reaches the log.
     */
    private synchronized void addGlobalChangeListeners() {
        Logger.d(TAG, "addGlobalChangeListeners() called");

        // The getUser() passed further down is read while the chain is being built, not when the
        // listener later fires, so a sign-in that happens afterwards is not seen by this
        // registration.
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                // Without a signed-in user no board stamp is written, but the listener
                // registration still goes ahead with a null user.
                User user = getUser();
                if (user != null) {
                    String userTrigger = String.valueOf(user.getId());
                    long lastUpdated =
                            DateHelper.getNowMillis("Etc/UTC") - 60;
                    // Writes the timestamp to root/event/board/<user id>, the board child for the
                    // global event node.
                    RealTimeManager.setAndPushValue(databaseReferenceRoot
                            .child("event")
                            .child("board")
                            .child(userTrigger), lastUpdated);
                }
                emitter.onComplete();
            }
        })
                .concatWith(RealTimeManager.addItemChangeListenersCompletable(databaseReferenceRoot
                                .child("event"),
                        Event.class,
                        new OnAsyncGetter<Completable, RealTime>() {
                            @Override
                            public Completable onGet(RealTime realTime) {
                                // Callback that refetches the whole event list for this app id,
                                // which also rewrites the stored all-events list through
                                // getAllEventList.
                                return getAllEventList(CarbonAppInfoHelper.getAppId()).toCompletable();
                            }
                        },
                        new OnAsyncGetter<Completable, RealTime>() {
                            @Override
                            public Completable onGet(RealTime realTime) {
                                // Callback for a single changed event: it refetches the detail
                                // only when an Event row with that id already exists locally, so
                                // events the device has never stored are not pulled in by a change
                                // notification.
                                return Single.create(new SingleOnSubscribe<Boolean>() {
                                    @Override
                                    public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                                        // The Realm is opened and closed inside the subscription
                                        // so the lookup runs on whichever thread subscribes.
                                        try (Realm realm = Realm.getDefaultInstance()) {
                                            emitter.onSuccess(RealmInteractorImpl.getRealmObjectById(realm, Event.class, realTime.getId()) != null);
                                        }
                                    }
                                }).flatMapCompletable(new io.reactivex.functions.Function<Boolean, CompletableSource>() {
                                    @Override
                                    public CompletableSource apply(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            return getEventDetail(realTime.getId()).toCompletable();
                                        }
                                        return Completable.complete();
                                    }
                                });
                            }
                        },
                        getUser(),
                        false)
                        .toSingleDefault(true)
                        .toCompletable())
                .onErrorResumeNext(new io.reactivex.functions.Function<Throwable, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Throwable throwable) throws Exception {
                        Logger.e(TAG, "addGlobalChangeListeners apply: ", throwable);
                        // NoSuchElementException, which lastOrError-style operators raise on an
                        // empty source, ends the chain normally; every other error goes to onError
                        // and is logged there.
                        if (throwable instanceof NoSuchElementException) {
                            return Completable.complete();
                        } else {
                            return Completable.error(throwable);
                        }
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        Logger.d(TAG, "onComplete() called");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "onError: ", e);
                    }
                });
    }

    /**
     * Writes one timestamp to the user's board child under each listed key of the event's subtree,
     * under the four badge keys, and under the global and per-user hard-refresh nodes for eventId.
     * The badge boards are the same board/<user id> children that doBadgeUpdate advances, so this
     * stamp becomes the starting point for later badge queries of that event. Without a signed-in
     * user nothing is written.
     */
    final synchronized void setReadAtFirst(final DatabaseReference databaseReference, long eventId) {
        User user = getUser();
        if (user != null) {
            String userTrigger = String.valueOf(user.getId());
            long lastUpdated =
                    DateHelper.getNowMillis("Etc/UTC") - 60;
            // Keys of the per-type subtrees below the event's node; the stamp lands at
            // <key>/board/<user id> for each of them.
            for (String key : new String[]{
                    "item",
                    "post",
                    "session",
                    "session_join",
                    "session_rating",
                    "track",
                    "region",
                    "component",
                    "attendee",
                    "description",
                    "social_account",
                    "web_item",
                    "map",
                    "account",
                    "announcement",
            }) {
                RealTimeManager.setAndPushValue(databaseReference.child(key).child("board").child(userTrigger), lastUpdated);
            }
            DatabaseReference databaseReferenceBadge = databaseReference.child("badge");
            // The same four keys that checkBadgeUpdate later queries, so their boards share the
            // timestamp written here.
            for (String key : new String[]{
                    "track",
                    "announcement",
                    "component",
                    "attendee",
            }) {
                RealTimeManager.setAndPushValue(databaseReferenceBadge.child(key).child("board").child(userTrigger), lastUpdated);
            }

            // Global node root/event_dependent/<eventId>/hard_refresh, the first place
            // checkHardRefresh looks.
            RealTimeManager.setAndPushValue(getReferenceForHardEventDependent(databaseReferenceRoot, eventId)
                            .child("board").child(userTrigger),
                    lastUpdated);

            // Per-user node root/user_dependent/<userId>/event_dependent/<eventId>/hard_refresh,
            // which checkHardRefresh reads only when the global node reports nothing.
            RealTimeManager.setAndPushValue(getReferenceForHardEventDependent(databaseReferenceRoot.child("user_dependent").child(userTrigger), eventId)
                            .child("board").child(userTrigger),
                    lastUpdated);
        }
    }

    /**
     * Builds, without subscribing, one Single per realtime key under databaseReference; each
     * registers a listener through RealTimeManager and emits true when that registration
     * completes. The caller chooses the order: the Async path concats them, the Sync path zips
     * them. Every block passes the same user and flag, and the callbacks reuse this class's
     * fetches, which save to Realm and post the list bus events.
     */
    private synchronized List<Single<Boolean>> initChangeListenerList(final DatabaseReference databaseReference, boolean setReadAndPushLatestValue) {
        List<Single<Boolean>> addItemChangeListeners = new ArrayList<>();

        {
            // The first callback refetches every announcement of the entry's component; the second
            // refetches only the announcement whose id the entry carries.
            addItemChangeListeners
                    .add(RealTimeManager.addItemChangeListenersCompletable(databaseReference.child("announcement"),
                            Announcement.class,
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    return getAnnouncements(realTime.getEventId(), realTime.getComponentId()).toCompletable();
                                }
                            },
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    return getAnnouncement(realTime.getEventId(),
                                            realTime.getComponentId(),
                                            realTime.getId())
                                            .toCompletable();
                                }
                            },
                            getUser(),
                            setReadAndPushLatestValue)
                            .toSingleDefault(true));
        }
        {
            // The first callback walks all wall pages with getWallPostsWhole; because
            // getWallPostList clears the component's stored posts when it asks for offset 0, the
            // cache is rebuilt from that full fetch.
            addItemChangeListeners
                    .add(RealTimeManager.addItemChangeListenersCompletable(databaseReference.child("post"),
                            Post.class,
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    return getWallPostsWhole(realTime.getEventId(), realTime.getComponentId()).toCompletable();
                                }
                            },
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    // An open wall shows the new or changed post (WallListFragment).
                                    return getWallPost(realTime.getEventId(), realTime.getComponentId(), realTime.getId())
                                            .doOnSuccess(new Consumer<Post>() {
                                                @Override
                                                public void accept(Post post) throws Exception {
                                                    // Posted only after getWallPost succeeds, which
                                                    // includes the case where an offline error was
                                                    // answered with the cached post, so the wall may
                                                    // receive a stored copy.
                                                    postBusEvent(new InsertPostItemEvent(post));
                                                }
                                            })
                                            .toCompletable();
                                }
                            },
                            getUser(),
                            setReadAndPushLatestValue)
                            .toSingleDefault(true));
        }
        {
            // The first callback reloads every page of the component's sessions; the second
            // refetches one session by the entry's id.
            addItemChangeListeners
                    .add(RealTimeManager.addItemChangeListenersCompletable(databaseReference.child("session"),
                            Session.class,
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    return getSessions(realTime.getEventId(), realTime.getComponentId()).toCompletable();
                                }
                            },
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    return getSession(realTime.getEventId(),
                                            realTime.getComponentId(),
                                            realTime.getId()).toCompletable();
                                }
                            },
                            getUser(),
                            setReadAndPushLatestValue)
                            .toSingleDefault(true));
        }
        {
            // Uses the overload that takes a separate payload class and no list callback, so each
            // entry is read as a SessionJoin and handled individually.
            addItemChangeListeners
                    .add(RealTimeManager.addItemChangeListenersCompletable(databaseReference.child("session_join"),
                            Session.class,
                            SessionJoin.class,
                            null,
                            new OnAsyncGetter<Completable, SessionJoin>() {
                                @Override
                                public Completable onGet(SessionJoin realTime) {
                                    // No request is made here; the change is applied straight to
                                    // the stored session.
                                    return Completable.create(new CompletableOnSubscribe() {
                                        @Override
                                        public void subscribe(CompletableEmitter emitter) throws Exception {
                                            // Only a session already stored locally is changed; an
                                            // entry for an unknown session is ignored and the
                                            // Completable still completes.
                                            try (Realm realm = Realm.getDefaultInstance()) {
                                                Session session =
                                                        RealmInteractorImpl.getAndCopyFromRealmById(realm, Session.class, realTime.getId());
                                                if (session != null) {
                                                    // The attendee ids are replaced, not merged: an
                                                    // entry with a null or empty id list leaves the
                                                    // session with an empty list.
                                                    RealmList<Long> attendeeIds = new RealmList<>();
                                                    List<Long> attendeeIdList = realTime.getAttendeeIdList();
                                                    if (ListUtils.isListNotEmpty(attendeeIdList)) {
                                                        attendeeIds.addAll(attendeeIdList);
                                                    }
                                                    session.setAttendeeIds(attendeeIds);
                                                    RealmInteractorImpl.copyToRealmOrUpdateSync(session);
                                                }
                                            }
                                            emitter.onComplete();
                                        }
                                    });
                                }
                            },
                            getUser(),
                            setReadAndPushLatestValue)
                            .toSingleDefault(true));
        }
        {
            // Same shape as session_join, reading the payload as SessionRating and only touching
            // the rating fields of a stored session.
            addItemChangeListeners
                    .add(RealTimeManager.addItemChangeListenersCompletable(databaseReference.child("session_rating"),
                            Session.class,
                            SessionRating.class,
                            null,
                            new OnAsyncGetter<Completable, SessionRating>() {
                                @Override
                                public Completable onGet(SessionRating realTime) {
                                    return Completable.create(new CompletableOnSubscribe() {
                                        @Override
                                        public void subscribe(CompletableEmitter emitter) throws Exception {
                                            try (Realm realm = Realm.getDefaultInstance()) {
                                                Session session =
                                                        RealmInteractorImpl.getAndCopyFromRealmById(realm, Session.class, realTime.getId());
                                                // Average and count both come from the entry and are
                                                // written together; when the session is not stored,
                                                // nothing is written and the Completable completes.
                                                if (session != null) {
                                                    session.setAverageRating(realTime.getAverageRating());
                                                    session.setRatingCount(realTime.getRatingCount());
                                                    RealmInteractorImpl.copyToRealmOrUpdateSync(session);
                                                }
                                            }
                                            emitter.onComplete();
                                        }
                                    });
                                }
                            },
                            getUser(),
                            setReadAndPushLatestValue)
                            .toSingleDefault(true));
        }
        {
            // Component changes are applied by refetching components rather than by reading the
            // payload.
            addItemChangeListeners
                    .add(RealTimeManager.addItemChangeListenersCompletable(databaseReference.child("component"),
                            Component.class,
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    // After every component of the event is refetched and saved,
                                    // only those of type 13 have their contents fetched again, one
                                    // after another through concat; other types keep what the list
                                    // fetch stored. Example: types [1, 13, 13] give two fetches
                                    // run in order. With no type-13 component, or none that
                                    // returns an event, the callback completes at once.
                                    return getComponents(realTime.getEventId())
                                            .flatMapCompletable(new io.reactivex.functions.Function<List<Component>, CompletableSource>() {
                                                @Override
                                                public CompletableSource apply(List<Component> components) throws Exception {
                                                    List<Single<Component>> componentSingles = new ArrayList<>();
                                                    for (Component component : components) {
                                                        int typeId = component.getTypeId();
                                                        // QR code components are refetched
                                                        if (13 == typeId) {
                                                            Event event = component.getEvent();
                                                            if (event != null) {
                                                                Single<Component> componentSingle = executeFetchingComponent(event, component);
                                                                componentSingles.add(componentSingle);
                                                            }
                                                        }
                                                    }
                                                    if (ListUtils.isListNotEmpty(componentSingles)) {
                                                        // lastOrError never sees an empty source here
                                                        // because the list was checked just above.
                                                        return Single.concat(componentSingles).lastOrError().toCompletable();
                                                    } else {
                                                        return Completable.complete();
                                                    }
                                                }
                                            });
                                }
                            },
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    // Fetches and saves the one component; a type-13 component
                                    // with an event also has its contents fetched, any other type
                                    // is passed through unchanged.
                                    return getComponent(realTime.getEventId(), realTime.getId())
                                            .flatMap(new io.reactivex.functions.Function<Component, SingleSource<Component>>() {
                                                @Override
                                                public SingleSource<Component> apply(Component component) throws Exception {
                                                    int typeId = component.getTypeId();
                                                    if (13 == typeId) {
                                                        Event event = component.getEvent();
                                                        if (event != null) {
                                                            return executeFetchingComponent(event, component);
                                                        }
                                                    }
                                                    return Single.just(component);
                                                }
                                            }).toCompletable();
                                }
                            },
                            getUser(),
                            setReadAndPushLatestValue)
                            .toSingleDefault(true));
        }
        {
            // The first callback pages through every item of the component; the second refetches
            // one item by id.
            addItemChangeListeners
                    .add(RealTimeManager.addItemChangeListenersCompletable(databaseReference.child("item"),
                            Item.class,
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    return getItems(realTime.getEventId(), realTime.getComponentId()).toCompletable();
                                }
                            },
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    return getItem(realTime.getEventId(),
                                            realTime.getComponentId(),
                                            realTime.getId())
                                            .toCompletable();
                                }
                            },
                            getUser(),
                            setReadAndPushLatestValue)
                            .toSingleDefault(true));
        }
        {
            // The first callback refetches the component's tracks; the second refetches one track
            // by id.
            addItemChangeListeners
                    .add(RealTimeManager.addItemChangeListenersCompletable(databaseReference.child("track"),
                            Track.class,
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    return getTracks(realTime.getEventId(), realTime.getComponentId()).toCompletable();
                                }
                            },
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    return getTrack(realTime.getEventId(),
                                            realTime.getComponentId(),
                                            realTime.getId())
                                            .toCompletable();
                                }
                            },
                            getUser(),
                            setReadAndPushLatestValue)
                            .toSingleDefault(true));
        }
        {
            // Attendee changes may concern the signed-in user, so both callbacks look for the
            // user's own attendee after refetching.
            addItemChangeListeners
                    .add(RealTimeManager.addItemChangeListenersCompletable(databaseReference.child("attendee"),
                            Attendee.class,
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    // The list callback scans the refetched attendees for the
                                    // signed-in user's entry and checks only the first match; if
                                    // the user is not among them, or no one is signed in, the list
                                    // is passed on and nothing else happens.
                                    return getAttendees(realTime.getEventId())
                                            .flatMap(new io.reactivex.functions.Function<List<Attendee>, SingleSource<?>>() {
                                                @Override
                                                public SingleSource<?> apply(List<Attendee> resultList) throws Exception {
                                                    {
                                                        User user = getUser();
                                                        if (user != null && ListUtils.isListNotEmpty(resultList)) {
                                                            for (int i = 0, resultListSize = resultList.size(); i < resultListSize; i++) {
                                                                Attendee resultUser = resultList.get(i);
                                                                if (resultUser != null && user.equals(resultUser.getUser())) {
                                                                    // checkMyAttendeeIsBanned either posts the quit
                                                                    // event for a banned user or re-registers listeners
                                                                    // for all of the user's events.
                                                                    return checkMyAttendeeIsBanned(resultUser, realTime.getEventId());
                                                                }
                                                            }
                                                        }
                                                    }
                                                    return Single.just(resultList);
                                                }
                                            })
                                            .toCompletable();
                                }
                            },
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    // The single-entry callback applies the same own-attendee
                                    // check to the one attendee fetched by id.
                                    return getAttendee(realTime.getEventId(), realTime.getId())
                                            .flatMap(new io.reactivex.functions.Function<Attendee, SingleSource<?>>() {
                                                @Override
                                                public SingleSource<?> apply(Attendee resultUser) throws Exception {
                                                    User user = getUser();
                                                    if (user != null && user.equals(resultUser.getUser())) {
                                                        return checkMyAttendeeIsBanned(resultUser, realTime.getEventId());
                                                    }
                                                    return Single.just(resultUser);
                                                }
                                            })
                                            .toCompletable();
                                }
                            },
                            getUser(),
                            setReadAndPushLatestValue)
                            .toSingleDefault(true));
        }
        {
            // The first callback refetches the component's regions; the second refetches one
            // region by id.
            addItemChangeListeners
                    .add(RealTimeManager.addItemChangeListenersCompletable(databaseReference.child("region"),
                            Region.class,
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    return getRegions(realTime.getEventId(), realTime.getComponentId()).toCompletable();
                                }
                            },
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    return getRegion(realTime.getEventId(),
                                            realTime.getComponentId(),
                                            realTime.getId()).toCompletable();
                                }
                            },
                            getUser(),
                            setReadAndPushLatestValue)
                            .toSingleDefault(true));
        }
        {
            // No list callback; any entry refetches the event detail and then its overview, which
            // writes the description into the stored event.
            addItemChangeListeners
                    .add(RealTimeManager.addItemChangeListenersCompletable(databaseReference.child("description"),
                            Description.class,
                            null,
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    return getEventDetail(realTime.getEventId())
                                            .flatMap(EventInteractorImpl.this::getEventOverview)
                                            .toCompletable();
                                }
                            },
                            getUser(),
                            setReadAndPushLatestValue)
                            .toSingleDefault(true));
        }
        {
            // The first callback refetches the component's social accounts; the second refetches
            // one account by id.
            addItemChangeListeners
                    .add(RealTimeManager.addItemChangeListenersCompletable(databaseReference.child("social_account"),
                            SocialAccount.class,
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    return getSocialAccounts(realTime.getEventId(), realTime.getComponentId()).toCompletable();
                                }
                            },
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    return getSocialAccount(realTime.getEventId(),
                                            realTime.getComponentId(),
                                            realTime.getId())
                                            .toCompletable();
                                }
                            },
                            getUser(),
                            setReadAndPushLatestValue)
                            .toSingleDefault(true));
        }
        {
            // No list callback; any entry refetches the component's single web item, so the entry
            // id is not used.
            addItemChangeListeners
                    .add(RealTimeManager.addItemChangeListenersCompletable(databaseReference.child("web_item"),
                            WebItem.class,
                            null,
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    return getWebItem(realTime.getEventId(), realTime.getComponentId()).toCompletable();
                                }
                            },
                            getUser(),
                            setReadAndPushLatestValue)
                            .toSingleDefault(true));
        }
        {
            // The first callback refetches the component's maps; the second refetches one map by
            // id.
            addItemChangeListeners
                    .add(RealTimeManager.addItemChangeListenersCompletable(databaseReference.child("map"),
                            Map.class,
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    return getMaps(realTime.getEventId(), realTime.getComponentId()).toCompletable();
                                }
                            },
                            new OnAsyncGetter<Completable, RealTime>() {
                                @Override
                                public Completable onGet(RealTime realTime) {
                                    return getMap(realTime.getEventId(),
                                            realTime.getComponentId(),
                                            realTime.getId()).toCompletable();
                                }
                            },
                            getUser(),
                            setReadAndPushLatestValue)
                            .toSingleDefault(true));
        }
        return addItemChangeListeners;
    }

    /**
     * Returns a cold Single that registers all listeners of one event when subscribed. The id is
     * reserved in watchingEventIds at subscription, not when this method is called, so several
     * Singles built for one id register only once. On success, or when the id was already watched,
     * the Single emits true.
     */
    private synchronized Single<Boolean> addEventDependentChangeListenersAsync(final long eventId,
                                                                               final boolean setReadAndPushLatestValue) {
        // The message embeds both arguments so the error handler below can tell this exact
        // rejection apart from any other OnPurposeException that may come out of the chain.
        final String alreadyAddedError =
                "ALREADY ADDED addEventDependentChangeListenersSync() called with: " +
                        "eventId = [" + eventId + "], " +
                        "isSetReadAtFirst = [" + setReadAndPushLatestValue + "]";

        return Single.create(new SingleOnSubscribe<DatabaseReference>() {
            @Override
            public void subscribe(SingleEmitter<DatabaseReference> emitter) throws Exception {
                // Check and insert share one lock with the Sync path, so the two paths cannot both
                // claim the same event id.
                synchronized (EventInteractorImpl.this) {
                    if (!watchingEventIds.contains(eventId)) {
                        watchingEventIds.add(eventId);
                        emitter.onSuccess(databaseReferenceEvent.child(String.valueOf(eventId)));
                    } else {
                        emitter.onError(new OnPurposeException(alreadyAddedError));
                    }
                }
            }
        })
                .flatMap(new io.reactivex.functions.Function<DatabaseReference, SingleSource<DatabaseReference>>() {
                    @Override
                    public SingleSource<DatabaseReference> apply(final DatabaseReference databaseReference) throws Exception {
                        // With the flag set, the event's board entries are stamped before
                        // listening starts; otherwise the chain waits ADD_CHANGE_LISTENER_DELAY
                        // seconds on the computation scheduler and then carries on.
                        if (setReadAndPushLatestValue) {
                            return Single.create(new SingleOnSubscribe<DatabaseReference>() {
                                @Override
                                public void subscribe(SingleEmitter<DatabaseReference> emitter) throws Exception {
                                    setReadAtFirst(databaseReference, eventId);
                                    emitter.onSuccess(databaseReference);
                                }
                            });
                        } else {
                            return Completable.timer(ADD_CHANGE_LISTENER_DELAY, TimeUnit.SECONDS, Schedulers.computation())
                                    .andThen(Single.just(databaseReference));
                        }
                    }
                })
                .flatMapCompletable(new io.reactivex.functions.Function<DatabaseReference, CompletableSource>() {
                    @Override
                    public CompletableSource apply(DatabaseReference databaseReference) throws Exception {
                        // The listener Singles are subscribed one at a time, each after the
                        // previous registration completes; lastOrError would only fail with
                        // NoSuchElementException on an empty list, which the handler below maps to
                        // completion.
                        return Single.concat(initChangeListenerList(databaseReference, setReadAndPushLatestValue))
                                .lastOrError()
                                .toCompletable();
                    }
                })
                .onErrorResumeNext(new io.reactivex.functions.Function<Throwable, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Throwable throwable) throws Exception {
                        Logger.e(TAG, "addEventDependentChangeListenersSync apply: ", throwable);
                        if (throwable instanceof NoSuchElementException) {
                            return Completable.complete();
                        } else if (throwable instanceof OnPurposeException
                                && alreadyAddedError.equals(throwable.getMessage())) {
                            // The already-added rejection completes normally so callers queuing
                            // many events, like the constructor, are not stopped by a duplicate
                            // id.
                            return Completable.complete();
                        } else {
                            return Completable.error(throwable);
                        }
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .toSingleDefault(true);
    }

    @Override
    public synchronized void addEventDependentChangeListenersSync(final long eventId) {
        // joinEvent calls this after saving the user; passing true stamps the boards before the
        // listeners attach, with no delay.
        addEventDependentChangeListenersSync(eventId, true);
    }

    /**
     * Unlike the Async path, the id is claimed at call time under the method's lock, registration
     * starts at once on the computation scheduler, and a failure removes the id so a later call
     * can try again. A repeated id is only logged and nothing is subscribed.
     */
    final synchronized void addEventDependentChangeListenersSync(final long eventId,
                                                                 final boolean setReadAndPushLatestValue) {
        Logger.d(TAG, "addEventDependentChangeListenersSync() called with: eventId = [" + eventId + "], isSetReadAtFirst = [" + setReadAndPushLatestValue + "]");
        if (!watchingEventIds.contains(eventId)) {
            watchingEventIds.add(eventId);
            // The event's own node, root/event_dependent/<eventId>, under which every per-type key
            // is watched.
            final DatabaseReference databaseReferenceOfEvent = databaseReferenceEvent.child(String.valueOf(eventId));
            Completable unsetRegisterEventsCompletable;
            if (setReadAndPushLatestValue) {
                unsetRegisterEventsCompletable = Completable.create(new CompletableOnSubscribe() {
                    @Override
                    public void subscribe(CompletableEmitter emitter) throws Exception {
                        setReadAtFirst(databaseReferenceOfEvent, eventId);
                        emitter.onComplete();
                    }
                });
            } else {
                // Without stamping, the chain only waits ADD_CHANGE_LISTENER_DELAY seconds before
                // the listeners are added.
                unsetRegisterEventsCompletable =
                        Completable.timer(ADD_CHANGE_LISTENER_DELAY, TimeUnit.SECONDS, Schedulers.computation());
            }

            // Single.zip subscribes every listener Single together instead of one by one; the
            // zipper just returns the array because only the completion matters here.
            unsetRegisterEventsCompletable
                    .concatWith(Single.zip(initChangeListenerList(databaseReferenceOfEvent, setReadAndPushLatestValue), new io.reactivex.functions.Function<Object[], Object>() {
                        @Override
                        public Object apply(Object[] objects) throws Exception {
                            return objects;
                        }
                    })
                            .toCompletable())
                    .onErrorResumeNext(new io.reactivex.functions.Function<Throwable, CompletableSource>() {
                        @Override
                        public CompletableSource apply(Throwable throwable) throws Exception {
                            Logger.e(TAG, "addEventDependentChangeListenersSync apply: ", throwable);
                            // NoSuchElementException ends the chain normally; other errors reach
                            // onError, which frees the id.
                            if (throwable instanceof NoSuchElementException) {
                                return Completable.complete();
                            } else {
                                return Completable.error(throwable);
                            }
                        }
                    })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .subscribe(new DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            Logger.d(TAG, "onComplete() addEventDependentChangeListenersSync called");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.e(TAG, "onError: addEventDependentChangeListenersSync", e);
                            try {
                                // Removal takes the same lock the adding code uses, so it cannot
                                // interleave with a concurrent check-and-add for the same id.
                                synchronized (EventInteractorImpl.this) {
                                    watchingEventIds.remove(eventId);
                                }
                            } catch (Exception ex) {
                                Logger.e(TAG, "onError: addEventDependentChangeListenersSync removing eventId from watchingEventIds", e);
                            }
                        }
                    });
        } else {
            // A second call for a watched id changes nothing, whichever flag it carries.
            Logger.e(TAG, "ALREADY ADDED addEventDependentChangeListenersSync() called with: eventId = [" + eventId + "], isSetReadAtFirst = [" + setReadAndPushLatestValue + "]");
        }
    }

    /**
     * Reads the user from the application-wide session manager rather than the injected
     * sessionManager field; the result is null when no one is signed in, and several callers check
     * for that before using it.
     */
    private synchronized User getUser() {
        return CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
    }

    /**
     * For a banned attendee, posts QuitBannedAttendeeFromEvent and emits true. Otherwise it
     * refetches the user's events and calls the Sync registration with false for each, so events
     * not yet watched get listeners after the delay while watched ones are only logged; it then
     * emits false. A null attendee counts as not banned.
     */
    private Single<Boolean> checkMyAttendeeIsBanned(final Attendee resultUser, final long eventId) {
        Logger.d(TAG, "checkMyAttendeeIsBanned() called with: attendee = [" + resultUser + "], eventId = [" + eventId + "]");
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                if (resultUser != null && resultUser.isBanned()) {
                    postBusEvent(new QuitBannedAttendeeFromEvent(resultUser.getId(), eventId));
                    emitter.onSuccess(true);
                } else {
                    emitter.onSuccess(false);
                }
            }
        })
                .flatMap(new io.reactivex.functions.Function<Boolean, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            return Single.just(true);
                        }
                        // getMyEvents also rewrites the stored my-events record before the
                        // registrations run.
                        return getMyEvents()
                                .flatMap(new io.reactivex.functions.Function<List<Event>, SingleSource<Boolean>>() {
                                    @Override
                                    public SingleSource<Boolean> apply(List<Event> events) throws Exception {
                                        if (ListUtils.isListNotEmpty(events)) {
                                            for (int i = 0, eventsSize = events.size(); i < eventsSize; i++) {
                                                Event event = events.get(i);
                                                // Registration is fire-and-forget; this Single emits
                                                // false without waiting for the listeners to be
                                                // added.
                                                addEventDependentChangeListenersSync(event.getId(), false);
                                            }
                                        }
                                        return Single.just(false);
                                    }
                                });
                    }
                });
    }

    /**
     * Flattens the fetched list, merges each event with its stored row and collects the events
     * back into a list in their original order; an empty list yields an empty list.
     */
    private Single<List<Event>> updateEventListFromRealm(Single<List<Event>> resultListSingle) {
        return resultListSingle
                .toObservable()
                .flatMapIterable(new io.reactivex.functions.Function<List<Event>, Iterable<Event>>() {
                    @Override
                    public Iterable<Event> apply(List<Event> events) throws Exception {
                        return events;
                    }
                })
                .map(new io.reactivex.functions.Function<Event, Event>() {
                    @Override
                    public Event apply(Event event) throws Exception {
                        return updateEventFromRealm(event);
                    }
                })
                .toList();
    }

    /**
     * Copies the description, the successfully-loaded flag and the inside flag from the stored
     * event with the same id onto the given object, and returns that same object. Merging them
     * before a save keeps the stored values in the saved row. An event not in Realm is returned
     * untouched. Opens and closes its own Realm, so it can be called from any thread.
     */
    public static Event updateEventFromRealm(Event event) {
        try (Realm realm = Realm.getDefaultInstance()) {
            Event eventFromRealm = RealmInteractorImpl.getAndCopyFromRealmById(realm, Event.class, event.getId());
            if (eventFromRealm != null) {
                event.setDescription(eventFromRealm.getDescription());
                event.setSuccessfullyLoaded(eventFromRealm.isSuccessfullyLoaded());
                event.setInside(eventFromRealm.isInside());
            }
        }
        return event;
    }

    @Override
    public Single<List<Event>> getMyEvents() {
        // Steps run in order: fetch, merge the stored fields into each event, save the list as a
        // new RealmMyEvents record through loadMyEvents, then emit the merged list. Only offline
        // errors fall back to the newest stored record; a missing or empty cache, or any other
        // error, is passed on to the caller.
        return updateEventListFromRealm(eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<EventListResponse>>() {
                    @Override
                    public Single<EventListResponse> apply(EventService eventService) throws Exception {
                        return eventService.getMyEvents().singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<EventListResponse, SingleSource<List<Event>>>() {
                    @Override
                    public SingleSource<List<Event>> apply(EventListResponse eventListResponse) throws Exception {
                        return Single.just(eventListResponse.getEvents());
                    }
                }))
                .flatMap(new io.reactivex.functions.Function<List<Event>, SingleSource<List<Event>>>() {
                    @Override
                    public SingleSource<List<Event>> apply(final List<Event> events) throws Exception {
                        Logger.d(TAG, "flatMap events to realm called");
                        // RealmMyEvents is constructed from a RealmList, so the fetched events are
                        // wrapped before saving.
                        RealmList<Event> realmList = new RealmList<>();
                        realmList.addAll(events);
                        return realmInteractor
                                .loadMyEvents(new RealmMyEvents(realmList))
                                .andThen(Single.just(events));
                    }
                })
                .onErrorResumeNext(new io.reactivex.functions.Function<Throwable, SingleSource<? extends List<Event>>>() {
                    @Override
                    public SingleSource<? extends List<Event>> apply(Throwable throwable) throws Exception {
                        Logger.d(TAG, "apply() called with: throwable = [" + throwable + "]");
                        // The offline check decides the fallback; errors that are not offline
                        // errors skip the cache entirely.
                        if (OfflineErrorManager.checkIfOfflineError(throwable)) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                // Takes the newest my-events record, the same one the constructor
                                // reads when registering listeners.
                                RealmMyEvents realmMyEvents = RealmInteractorImpl.getLastObject(realm, RealmMyEvents.class);
                                if (realmMyEvents != null) {
                                    List<Event> events = realmMyEvents.getEvents();
                                    if (events != null) {
                                        ArrayList<Event> arrayList = RealmInteractorImpl.copyArrayListProperties(realm, events);
                                        if (ListUtils.isListNotEmpty(arrayList)) {
                                            return Single.just(arrayList);
                                        }
                                    }
                                }
                            }
                        }
                        return Single.error(throwable);
                    }
                });
    }

    @Override
    public Single<List<Event>> getFeaturedEvents() {
        // Same flow as getMyEvents, saving through loadFeaturedEvents and falling back offline to
        // the newest RealmFeaturedEvents record.
        return updateEventListFromRealm(eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<EventListResponse>>() {
                    @Override
                    public Single<EventListResponse> apply(EventService eventService) throws Exception {
                        return eventService.getFeaturedEvents().singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<EventListResponse, SingleSource<List<Event>>>() {
                    @Override
                    public SingleSource<List<Event>> apply(EventListResponse eventListResponse) throws Exception {
                        return Single.just(eventListResponse.getEvents());
                    }
                }))
                .flatMap(new io.reactivex.functions.Function<List<Event>, SingleSource<List<Event>>>() {
                    @Override
                    public SingleSource<List<Event>> apply(final List<Event> events) throws Exception {
                        Logger.d(TAG, "flatMap events to realm called");
                        RealmList<Event> realmList = new RealmList<>();
                        realmList.addAll(events);
                        return realmInteractor.loadFeaturedEvents(new RealmFeaturedEvents(realmList))
                                .andThen(Single.just(events));
                    }
                })
                .onErrorResumeNext(new io.reactivex.functions.Function<Throwable, SingleSource<? extends List<Event>>>() {
                    @Override
                    public SingleSource<? extends List<Event>> apply(Throwable throwable) throws Exception {
                        Logger.d(TAG, "apply() called with: throwable = [" + throwable + "]");
                        if (OfflineErrorManager.checkIfOfflineError(throwable)) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                RealmFeaturedEvents realmFeaturedEvents = RealmInteractorImpl.getLastObject(realm, RealmFeaturedEvents.class);
                                if (realmFeaturedEvents != null) {
                                    List<Event> events = realmFeaturedEvents.getEvents();
                                    if (events != null) {
                                        ArrayList<Event> arrayList = RealmInteractorImpl.copyArrayListProperties(realm, events);
                                        if (ListUtils.isListNotEmpty(arrayList)) {
                                            return Single.just(arrayList);
                                        }
                                    }
                                }
                            }
                        }
                        return Single.error(throwable);
                    }
                });
    }

    @Override
    public Single<RealmResults<RealmFeaturedEvents>> getFeaturedEvents(Realm realm) {
        // Hands back query results bound to the caller's Realm; the caller owns that instance and
        // its thread.
        return RealmInteractorImpl.fetchRealmResults(realm, RealmFeaturedEvents.class);
    }

    @Override
    public Single<RealmResults<RealmMyEvents>> getMyEvents(Realm realm) {
        return RealmInteractorImpl.fetchRealmResults(realm, RealmMyEvents.class);
    }

    @Override
    public Single<RealmResults<Event>> getAllEventList(Realm realm) {
        return RealmInteractorImpl.fetchRealmResults(realm, Event.class);
    }

    @Override
    public Single<List<Event>> getAllEventList() {
        // Uses the app id from CarbonAppInfoHelper, the same id the global event listener
        // refetches with.
        return getAllEventList(CarbonAppInfoHelper.getAppId());
    }

    @Override
    public Single<List<Event>> getAllEventList(long appId) {
        // Same fetch, merge and save flow as getMyEvents, saving through loadAllEventList; the
        // offline fallback reads Event rows through getLastResult rather than from a wrapper
        // record.
        return updateEventListFromRealm(eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<EventListResponse>>() {
                    @Override
                    public Single<EventListResponse> apply(EventService eventService) throws Exception {
                        return eventService.getAllEventsOfApp(appId).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<EventListResponse, SingleSource<List<Event>>>() {
                    @Override
                    public SingleSource<List<Event>> apply(EventListResponse eventListResponse) throws Exception {
                        return Single.just(eventListResponse.getEvents());
                    }
                }))
                .flatMap(new io.reactivex.functions.Function<List<Event>, SingleSource<List<Event>>>() {
                    @Override
                    public SingleSource<List<Event>> apply(final List<Event> events) throws Exception {
                        RealmList<Event> realmList = new RealmList<>();
                        realmList.addAll(events);
                        return realmInteractor.loadAllEventList(realmList)
                                .andThen(Single.just(events));
                    }
                })
                .onErrorResumeNext(new io.reactivex.functions.Function<Throwable, SingleSource<? extends List<Event>>>() {
                    @Override
                    public SingleSource<? extends List<Event>> apply(Throwable throwable) throws Exception {
                        if (OfflineErrorManager.checkIfOfflineError(throwable)) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                RealmResults<Event> events = RealmInteractorImpl.getLastResult(realm, Event.class);
                                if (ListUtils.isListNotEmpty(events)) {
                                    ArrayList<Event> copies = RealmInteractorImpl.copyArrayListProperties(realm, events);
                                    if (ListUtils.isListNotEmpty(copies)) {
                                        return Single.just(copies);
                                    }
                                }
                            }
                        }
                        return Single.error(throwable);
                    }
                });
    }

    @Override
    public Single<List<Event>> search(final String query) {
        // Search results are neither merged with stored fields nor saved. Offline, stored events
        // whose name contains the query are returned instead; when none match, the original error
        // is passed on.
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<EventListResponse>>() {
                    @Override
                    public Single<EventListResponse> apply(EventService eventService) throws Exception {
                        return eventService.search(query).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<EventListResponse, SingleSource<List<Event>>>() {
                    @Override
                    public SingleSource<List<Event>> apply(EventListResponse eventListResponse) throws Exception {
                        return Single.just(eventListResponse.getEvents());
                    }
                })
                .onErrorResumeNext(new io.reactivex.functions.Function<Throwable, SingleSource<? extends List<Event>>>() {
                    @Override
                    public SingleSource<? extends List<Event>> apply(Throwable throwable) throws Exception {
                        if (OfflineErrorManager.checkIfOfflineError(throwable)) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                RealmResults<Event> events = realm.where(Event.class).contains("name", query).findAll();
                                if (ListUtils.isListNotEmpty(events)) {
                                    ArrayList<Event> arrayList = RealmInteractorImpl.copyArrayListProperties(realm, events);
                                    if (ListUtils.isListNotEmpty(arrayList)) {
                                        return Single.just(arrayList);
                                    }
                                }
                            }
                        }
                        return Single.error(throwable);
                    }
                });
    }

    @Override
    public Single<Description> getEventOverview(final Event event) {
        // Fetches the description, sets it on the passed event and writes that event with
        // insertOrUpdate, so the caller's object is changed as well. Offline, the description of
        // the last stored event row with this id is returned; without such a row or description
        // the original error is passed on.
        Single<Description> eventDetailResponseSingle = eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<EventOverviewResponse>>() {
                    @Override
                    public Single<EventOverviewResponse> apply(EventService eventService) throws Exception {
                        return eventService.getEventOverview(event.getId()).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<EventOverviewResponse, SingleSource<Description>>() {
                    @Override
                    public SingleSource<Description> apply(EventOverviewResponse eventOverviewResponse)
                            throws Exception {
                        return Single.just(eventOverviewResponse.getDescription());
                    }
                })
                .flatMap(new io.reactivex.functions.Function<Description, SingleSource<Description>>() {
                    @Override
                    public SingleSource<Description> apply(final Description description) throws Exception {
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(@NonNull Realm realm) {
                                    // Setting the description on the caller's event before
                                    // insertOrUpdate means the whole event object, as the caller
                                    // holds it, is written, not just the description.
                                    event.setDescription(description);
                                    realm.insertOrUpdate(event);
                                }
                            });
                        }
                        return Single.just(description);
                    }
                })
                .onErrorResumeNext(new io.reactivex.functions.Function<Throwable, SingleSource<? extends Description>>() {
                    @Override
                    public SingleSource<? extends Description> apply(Throwable throwable) throws Exception {
                        if (OfflineErrorManager.checkIfOfflineError(throwable)) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                RealmResults<Event> events = RealmInteractorImpl.getRealmResultsById(realm, Event.class, event.getId());
                                if (events != null && !events.isEmpty()) {
                                    // The last row of the id query is used when several are
                                    // returned.
                                    Event eventFromRealm = events.last();
                                    if (eventFromRealm != null) {
                                        Description description = eventFromRealm.getDescription();
                                        if (description != null) {
                                            Description descriptionCopy = RealmInteractorImpl.copyObjectProperties(realm, description);
                                            if (descriptionCopy != null) {
                                                return Single.just(descriptionCopy);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return Single.error(throwable);
                    }
                });
        return eventDetailResponseSingle;
    }

    @Override
    public Completable contactPlanner(final long eventId, final String email) {
        // Sends the email to the planner endpoint; the response body is dropped and only success
        // or failure reaches the caller.
        ContactPlannerRequest contactPlannerRequest = new ContactPlannerRequest();
        contactPlannerRequest.setEmail(email);
        return eventServiceSingle
                .flatMap(eventService -> eventService.contactPlanner(eventId, contactPlannerRequest).singleOrError())
                .toCompletable();
    }

    @Override
    public Single<User> joinEvent(final Event event, final String passphrase) {
        // Steps run in order: join request, result-code check, add the event to the stored
        // my-events, save the user in the session manager, write that user to Realm, register the
        // event's listeners with board stamping, then report to Intercom. Any failure stops the
        // later steps.
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<BaseUserResponse>>() {
                    @Override
                    public Single<BaseUserResponse> apply(EventService eventService) throws Exception {
                        JoinEventRequest joinEventRequest = new JoinEventRequest();
                        joinEventRequest.setPassphrase(passphrase);
                        Single<BaseUserResponse> baseUserResponseSingle = eventService
                                .joinEvent(event.getId(), joinEventRequest).singleOrError();
                        return baseUserResponseSingle;
                    }
                })
                .flatMap(new io.reactivex.functions.Function<BaseUserResponse, SingleSource<User>>() {
                    @Override
                    public SingleSource<User> apply(BaseUserResponse baseUserResponse) throws Exception {
                        int retCode = baseUserResponse.getRetCode();
                        // result codes that count as a successful join
                        if (retCode == 2407
                                || retCode == 2408
                                || retCode == 2412) {
                            User user = baseUserResponse.getUser();
                            // A response without a user falls back to the user already held by
                            // sessionManager, so the chain always carries a user object on success
                            // unless the session holds none.
                            return Single.just(user != null ? user : sessionManager.getUser());
                        } else {
                            // Any other code fails the join with the server's message wrapped in
                            // an OnPurposeException, which callers can show as is.
                            return Single.error(new OnPurposeException(baseUserResponse.getRetMessage()));
                        }
                    }
                })
                .flatMap(new io.reactivex.functions.Function<User, SingleSource<User>>() {
                    @Override
                    public SingleSource<User> apply(User user) throws Exception {
                        // The event is added to the stored my-events before the user is saved, so
                        // it is there even if a later step fails.
                        addMyEvents(event);
                        return Single.just(user);
                    }
                })
                .flatMap(new io.reactivex.functions.Function<User, SingleSource<User>>() {
                    @Override
                    public SingleSource<User> apply(User user) throws Exception {
                        Single<User> userSingle = sessionManager
                                .setUserAsync(user)
                                .flatMapCompletable(new io.reactivex.functions.Function<User, CompletableSource>() {
                                    @Override
                                    public CompletableSource apply(User savedUser)
                                            throws Exception {
                                        return realmInteractor.loadUser(user);
                                    }
                                })
                                .concatWith(Completable.create(new CompletableOnSubscribe() {
                                    @Override
                                    public void subscribe(CompletableEmitter emitter) throws Exception {
                                        // Runs only after the user has been saved and loaded into
                                        // Realm, and stamps the boards for this event before its
                                        // listeners attach.
                                        addEventDependentChangeListenersSync(event.getId());
                                        emitter.onComplete();
                                    }
                                }))
                                .concatWith(Completable.create(emitter -> {
                                    // The join is reported to Intercom.
                                    IntercomManager.logJoinedEvent(event.getId(), event.getName());
                                    emitter.onComplete();
                                }))
                                .andThen(Single.just(user));
                        return userSingle;
                    }
                });
    }

    /**
     * Appends the event to the newest stored my-events list inside one transaction and skips it
     * when the list already contains it. When no my-events record exists, nothing is written.
     */
    private void addMyEvents(final Event event) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    RealmMyEvents realmMyEvents = RealmInteractorImpl.getLastObject(realm, RealmMyEvents.class);
                    if (realmMyEvents != null) {
                        List<Event> myEvents = realmMyEvents.getEvents();
                        if (myEvents == null) {
                            myEvents = new RealmList<>();
                        }
                        if (!myEvents.contains(event)) {
                            myEvents.add(event);
                        }
                    }
                }
            });
        }
    }

    @Override
    public Single<Event> loadEventCompletely(final long id) {
        // Loads without adding the event to my events and without progress reports.
        return loadEventCompletely(id, false);
    }

    @Override
    public Single<Event> loadEventCompletely(final long id, final boolean isMyEvent) {
        // Loads with the given my-events choice but no progress reports.
        return loadEventCompletely(id, isMyEvent, null);
    }

    @Override
    public Single<Event> loadEventCompletely(final long id, final OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {
        // Reports progress without adding the event to my events.
        return loadEventCompletely(id, false, eventProgressOnAsyncSetter);
    }

    @Override
    public Single<Event> loadEventCompletely(final long id, final boolean isMyEvent, final OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {
        // Fetches the component list, then the event detail, then every component's contents in
        // parallel on new threads. A component whose fetch fails is logged and counted as done, so
        // one bad component does not fail the load. When all finish, the event is flagged
        // successfully loaded and written to Realm, then emitted after LOAD_EVENT_DELAY seconds on
        // the main thread.
        Logger.d(TAG, "loadEventCompletely() called with: id = [" + id + "], willBeAddedMyEvents = [" + isMyEvent + "], eventProgressOnAsyncSetter = [" + eventProgressOnAsyncSetter + "]");
        // FIIS.deleteInstanceId has to complete before the component fetch starts; an error from
        // it ends the load before any request for this event is made.
        return FIIS.deleteInstanceId().andThen(eventServiceSingle.flatMap(new io.reactivex.functions.Function<EventService, Single<List<Component>>>() {
            @Override
            public Single<List<Component>> apply(EventService eventService) throws Exception {
                return EventInteractorImpl.this.getComponents(id);
            }
        }))
                .flatMap(new io.reactivex.functions.Function<List<Component>, SingleSource<Event>>() {
                    @Override
                    public SingleSource<Event> apply(final List<Component> components) throws Exception {
                        // An event without components fails here with a NullPointerException
                        // carrying this message, before the detail is fetched or any progress is
                        // reported.
                        if (ListUtils.isListEmpty(components)) {
                            return Single.error(new NullPointerException("Component list is empty"));
                        }
                        // Two fixed progress reports are sent: this one after the component list
                        // arrives, the next after the event detail arrives; per-component reports
                        // follow.
                        if (eventProgressOnAsyncSetter != null) {
                            eventProgressOnAsyncSetter.onObjectResult(new EventProgress(100, 2));
                        }
                        return getEventDetail(id)
                                .flatMap(new io.reactivex.functions.Function<Event, SingleSource<Event>>() {
                                    @Override
                                    public SingleSource<Event> apply(final Event event) throws Exception {
                                        if (eventProgressOnAsyncSetter != null) {
                                            eventProgressOnAsyncSetter.onObjectResult(new EventProgress(100, 3));
                                        }

                                        // With isMyEvent set, the event joins the stored my-events
                                        // list before any component is fetched.
                                        if (isMyEvent) {
                                            addMyEvents(event);
                                        }

                                        List<Single<Integer>> eventSingles = new ArrayList<>();

                                        int eventProgressOnAsyncSetterCount = 0;
                                        for (int i = 0, componentsSize = components.size(); i < componentsSize; i++) {
                                            final Component component = components.get(i);
                                            int typeId = component.getTypeId();
                                            // diffCount is the component's weight in the progress
                                            // total; types 2, 6 and 8 weigh 2 because
                                            // executeFetchingComponent makes two fetches for them,
                                            // every other type weighs 1.
                                            int diffCount = 1;
                                            // these component types fetch two lists
                                            if (typeId == 2 || typeId == 6 || typeId == 8) {
                                                diffCount = 2;
                                            }
                                            eventProgressOnAsyncSetterCount += diffCount;

                                            final int finalDiffCount = diffCount;
                                            // Errors are swallowed per component by resuming with
                                            // the component itself, and subscribeOn(newThread)
                                            // gives each component its own thread, so zip runs
                                            // them in parallel.
                                            Single<Integer> componentSingle = executeFetchingComponent(event, component)
                                                    .onErrorResumeNext(new io.reactivex.functions.Function<Throwable, SingleSource<? extends Component>>() {
                                                        @Override
                                                        public SingleSource<? extends Component> apply(Throwable throwable) throws Exception {
                                                            Logger.e(TAG, "apply() called with: throwable = [" + throwable + "] componentType: " + component.getTypeId());
                                                            return Single.just(component);
                                                        }
                                                    })
                                                    .subscribeOn(Schedulers.newThread())
                                                    .map(new io.reactivex.functions.Function<Component, Integer>() {
                                                        @Override
                                                        public Integer apply(Component component) throws Exception {
                                                            // Emits the weight instead of the component so the
                                                            // progress step below knows how much to subtract.
                                                            return finalDiffCount;
                                                        }
                                                    });
                                            eventSingles.add(componentSingle);
                                        }

                                        // Each completion subtracts its weight from the remaining
                                        // count and reports 100 minus the remaining share. Example
                                        // with types 2, 3 and 6: total 5; type 3 finishes,
                                        // remaining 4, progress 100 − 80 = 20; type 2 finishes,
                                        // remaining 2, progress 60; type 6 finishes, remaining 0,
                                        // progress 100.
                                        if (eventProgressOnAsyncSetter != null && ListUtils.isListNotEmpty(eventSingles)) {
                                            final int totalCount = eventProgressOnAsyncSetterCount;
                                            final int[] finalEventProgressOnAsyncSetterCount = {eventProgressOnAsyncSetterCount};
                                            for (int i = 0, eventSinglesSize = eventSingles.size(); i < eventSinglesSize; i++) {
                                                eventSingles.set(i, eventSingles.get(i).doOnSuccess(new Consumer<Integer>() {
                                                    @Override
                                                    public void accept(Integer integer) throws Exception {
                                                        int progress;
                                                        // Completions arrive on different threads, so the
                                                        // decrement and the division are done under a lock
                                                        // on the shared one-element array.
                                                        synchronized (finalEventProgressOnAsyncSetterCount) {
                                                            progress = (int) (100F - ((finalEventProgressOnAsyncSetterCount[0] -= integer) / (float) totalCount) * 100);
                                                        }
                                                        eventProgressOnAsyncSetter.onObjectResult(new EventProgress(progress, event.getName()));
                                                    }
                                                }));
                                            }
                                        }

                                        // zip waits for every component; the combined value is
                                        // unused, only the completion moves on to saving the
                                        // event.
                                        return Single.zip(eventSingles, new io.reactivex.functions.Function<Object[], Integer>() {
                                            @Override
                                            public Integer apply(Object[] objects) throws Exception {
                                                return 0;
                                            }
                                        })
                                                .flatMap(new io.reactivex.functions.Function<Integer, SingleSource<? extends Event>>() {
                                                    @Override
                                                    public SingleSource<? extends Event> apply(Integer integer) throws Exception {
                                                        return Single.create(new SingleOnSubscribe<Event>() {
                                                            @Override
                                                            public void subscribe(final SingleEmitter<Event> emitter) throws Exception {
                                                                // The flag is set on the detail object before the
                                                                // write so the stored row carries it;
                                                                // updateEventListFromRealm and updateEventFromRealm
                                                                // later copy it onto fetched events.
                                                                event.setSuccessfullyLoaded(true);
                                                                try (Realm realm = Realm.getDefaultInstance()) {
                                                                    realm.executeTransaction(new Realm.Transaction() {
                                                                        @Override
                                                                        public void execute(@NonNull Realm realm) {
                                                                            realm.insertOrUpdate(event);
                                                                        }
                                                                    });
                                                                }
                                                                emitter.onSuccess(event);
                                                            }
                                                        });
                                                    }
                                                });
                                    }
                                });
                    }
                })
                .flatMap(new io.reactivex.functions.Function<Event, SingleSource<Event>>() {
                    @Override
                    public SingleSource<Event> apply(Event event) throws Exception {
                        // The delayed emission runs on the main thread, so subscribers receive the
                        // event there unless they change schedulers.
                        return Completable.timer(LOAD_EVENT_DELAY, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                .andThen(Single.just(event));
                    }
                });
    }

    /**
     * Maps a component's type id to the fetch that stores its contents and, on success, emits the
     * same component, so callers can count completions without caring about the payload. Type 1
     * fetches the overview, 2 tracks then sessions, 3 the event's attendees, 4 announcements, 5
     * social accounts, 6 and 8 tracks then items, 7 the first wall page, 9 the web item, 10 maps,
     * 11 regions and 13 the QR item.
     */
    private synchronized Single<Component> executeFetchingComponent(final Event event, final Component component) {
        Single<Component> componentSingle;
        final long eventId = event.getId();
        int typeId = component.getTypeId();
        final long componentId = component.getId();
        switch (typeId) {
            case 1:
                componentSingle = getEventOverview(event)
                        .map(new io.reactivex.functions.Function<Description, Component>() {
                            @Override
                            public Component apply(Description description) throws Exception {
                                return component;
                            }
                        });
                break;
            case 2:
                // The sessions are fetched only after the tracks have been saved; the tracks
                // themselves are not passed on.
                componentSingle = getTracks(eventId, componentId)
                        .flatMap(new io.reactivex.functions.Function<List<Track>,
                                SingleSource<List<Session>>>() {
                            @Override
                            public SingleSource<List<Session>> apply(List<Track> tracks)
                                    throws Exception {
                                return getSessions(eventId, componentId);
                            }
                        })
                        .map(new io.reactivex.functions.Function<List<Session>, Component>() {
                            @Override
                            public Component apply(List<Session> agendas) throws Exception {
                                return component;
                            }
                        });
                break;
            case 3:
                // Attendees are fetched per event, not per component, so the component id is not
                // used here.
                componentSingle = getAttendees(eventId)
                        .map(new io.reactivex.functions.Function<List<Attendee>, Component>() {
                            @Override
                            public Component apply(List<Attendee> attendees) throws Exception {
                                return component;
                            }
                        });
                break;
            case 4:
                componentSingle = getAnnouncements(eventId, componentId)
                        .map(new io.reactivex.functions.Function<List<Announcement>,
                                Component>() {
                            @Override
                            public Component apply(List<Announcement> announcements)
                                    throws Exception {
                                return component;
                            }
                        });
                break;
            case 7:
                // Only the first wall page is loaded here; it clears the component's stored posts
                // before saving.
                componentSingle = getWallPostsFirstPage(eventId, componentId)
                        .map(new io.reactivex.functions.Function<List<Post>, Component>() {
                            @Override
                            public Component apply(List<Post> posts) throws Exception {
                                return component;
                            }
                        });
                break;
            case 5:
                componentSingle = getSocialAccounts(eventId, componentId)
                        .map(new io.reactivex.functions.Function<List<SocialAccount>,
                                Component>() {
                            @Override
                            public Component apply(List<SocialAccount> accounts) throws Exception {
                                return component;
                            }
                        });
                break;
            case 6:
                componentSingle = getTracks(eventId, componentId)
                        .flatMap(new io.reactivex.functions.Function<List<Track>,
                                SingleSource<List<Item>>>() {
                            @Override
                            public SingleSource<List<Item>> apply(List<Track> tracks)
                                    throws Exception {
                                return getItems(eventId, componentId);
                            }
                        })
                        .map(new io.reactivex.functions.Function<List<Item>, Component>() {
                            @Override
                            public Component apply(List<Item> items) throws Exception {
                                return component;
                            }
                        });
                break;
            case 9:
                componentSingle = getWebItem(eventId, componentId)
                        .map(new io.reactivex.functions.Function<WebItem, Component>() {
                            @Override
                            public Component apply(WebItem item) throws Exception {
                                return component;
                            }
                        });
                break;
            case 10:
                componentSingle = getMaps(eventId, componentId)
                        .map(new io.reactivex.functions.Function<List<Map>, Component>() {
                            @Override
                            public Component apply(List<Map> maps) throws Exception {
                                return component;
                            }
                        });
                break;
            case 11:
                componentSingle = getRegions(eventId, componentId)
                        .map(new io.reactivex.functions.Function<List<Region>, Component>() {
                            @Override
                            public Component apply(List<Region> regions) throws Exception {
                                return component;
                            }
                        });
                break;
            case 8:
                componentSingle = getTracks(eventId, componentId)
                        .flatMap(new io.reactivex.functions.Function<List<Track>,
                                SingleSource<List<Item>>>() {
                            @Override
                            public SingleSource<List<Item>> apply(List<Track> tracks)
                                    throws Exception {
                                return getItems(eventId, componentId);
                            }
                        })
                        .map(new io.reactivex.functions.Function<List<Item>, Component>() {
                            @Override
                            public Component apply(List<Item> items) throws Exception {
                                return component;
                            }
                        });
                break;
            case 13:
                componentSingle = getQrItem(eventId, componentId)
                        .map(new io.reactivex.functions.Function<QrItem, Component>() {
                            @Override
                            public Component apply(QrItem qrItem) throws Exception {
                                return component;
                            }
                        });
                break;
            default:
                // Unknown types complete immediately with the component so they still count toward
                // progress in loadEventCompletely.
                componentSingle = Single.just(component);
                Logger.e(TAG, "loadEventCompletely: componentType is not recognized: " + typeId);
                break;
        }
        return componentSingle;
    }

    // COMPONENTS
    @Override
    public Single<List<Component>> getComponents(final long eventId) {
        // Saves the fetched components and posts UpdateComponentListEvent once they are stored.
        // There is no offline fallback, so an offline error reaches the caller, and
        // loadEventCompletely fails on it.
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<ComponentsResponse>>() {
                    @Override
                    public Single<ComponentsResponse> apply(EventService eventService) throws Exception {
                        return eventService.getComponents(eventId).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<ComponentsResponse,
                        SingleSource<List<Component>>>() {
                    @Override
                    public SingleSource<List<Component>> apply(final ComponentsResponse resultList) throws Exception {
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultList.getComponents());
                    }
                })
                .flatMap(new io.reactivex.functions.Function<List<Component>, SingleSource<List<Component>>>() {
                    @Override
                    public SingleSource<List<Component>> apply(final List<Component> components) throws Exception {
                        postBusEvent(new UpdateComponentListEvent());
                        return Single.just(components);
                    }
                });
    }

    @Override
    public Single<Component> getComponent(final long eventId, final long id) {
        // Saves the single component and posts no bus event.
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<ComponentResponse>>() {
                    @Override
                    public Single<ComponentResponse> apply(EventService eventService) throws Exception {
                        return eventService.getComponent(eventId, id).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<ComponentResponse,
                        SingleSource<Component>>() {
                    @Override
                    public SingleSource<Component> apply(final ComponentResponse resultList) throws Exception {
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultList.getComponent());
                    }
                });
    }

    @Override
    public RealmQuery<Component> getComponentsQuery(Realm realm, long eventId) {
        // Defaults to the visible components.
        return getComponentsQuery(realm, eventId, false);
    }

    @Override
    public RealmQuery<Component> getComponentsQuery(Realm realm, long eventId, boolean isHidden) {
        // Ordered by orderValue ascending; isHidden selects either the visible or the hidden set,
        // never both at once.
        return realm.where(Component.class)
                .equalTo("eventId", eventId)
                .equalTo("isHidden", isHidden)
                .sort("orderValue", Sort.ASCENDING);
    }

    /**
     * Filters one model class by componentId with no sort; callers add their own ordering or extra
     * filters.
     */
    final <T extends RealmModel> RealmQuery<T> getComponentItemsQuery(Class<T> clazz, Realm realm, long componentId) {
        RealmQuery<T> realmQuery = realm.where(clazz)
                .equalTo("componentId", componentId);
        return realmQuery;
    }

    /**
     * Adds componentId == id conditions joined by or(), one per component. Example: components 5
     * and 9 give componentId == 5 OR componentId == 9. With no components the query gets
     * componentId == -1 instead of being left without a component filter. The query object is
     * changed in place and also returned.
     */
    private synchronized <T> RealmQuery<T> filterByComponentId(List<Component> components, RealmQuery<T> realmQuery) {
        if (ListUtils.isListNotEmpty(components)) {
            for (int i = 0, componentsSize = components.size(); i < componentsSize; i++) {
                Component component = components.get(i);
                if (component != null) {
                    realmQuery.equalTo("componentId",
                            component.getId());
                    if (i != componentsSize - 1) {
                        realmQuery.or();
                    }
                }
            }
        } else {
            realmQuery.equalTo("componentId", -1);
        }
        return realmQuery;
    }

    @Override
    public Single<RealmResults<Component>> getComponents(final Realm realm, final long eventId) {
        // The query runs on the given Realm when the Single is subscribed, so it has to be
        // subscribed on the thread that owns that Realm, since Realm instances are confined to
        // their thread; the same holds for every method here that takes a Realm.
        return Single.create(new SingleOnSubscribe<RealmResults<Component>>() {
            @Override
            public void subscribe(SingleEmitter<RealmResults<Component>> emitter) throws Exception {
                emitter.onSuccess(getComponentsQuery(realm, eventId).findAll());
            }
        });
    }

    // EVENT
    @Override
    public Single<Event> getEventDetail(final long id) {
        // Merges the stored description and flags into the fetched event before saving it, then
        // emits what the save returns. Offline, the stored event with this id is returned; any
        // other error, or a missing row, is passed on.
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<EventDetailResponse>>() {
                    @Override
                    public Single<EventDetailResponse> apply(EventService eventService)
                            throws Exception {
                        return eventService.getEventDetail(id).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<EventDetailResponse,
                        SingleSource<Event>>() {
                    @Override
                    public SingleSource<Event> apply(EventDetailResponse eventDetailResponse) throws Exception {
                        Event event = eventDetailResponse.getEvent();
                        // Without this merge, saving the server copy would replace the stored
                        // description, loaded flag and inside flag.
                        updateEventFromRealm(event);
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(event);
                    }
                })
                .onErrorResumeNext(new io.reactivex.functions.Function<Throwable, SingleSource<? extends Event>>() {
                    @Override
                    public SingleSource<? extends Event> apply(Throwable throwable) throws Exception {
                        if (OfflineErrorManager.checkIfOfflineError(throwable)) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                Event eventFromRealm = RealmInteractorImpl.getAndCopyFromRealmById(realm, Event.class, id);
                                if (eventFromRealm != null) {
                                    return Single.just(eventFromRealm);
                                }
                            }
                        }
                        return Single.error(throwable);
                    }
                });
    }

    @Override
    public Single<List<Track>> getTracks(final long eventId, final long componentId) {
        // Saves the tracks; no bus event and no offline fallback.
        return eventServiceSingle.flatMap(new io.reactivex.functions.Function<EventService, Single<TracksResponse>>() {
            @Override
            public Single<TracksResponse> apply(EventService eventService) throws Exception {
                return eventService.getTracks(eventId, componentId).singleOrError();
            }
        }).flatMap(new io.reactivex.functions.Function<TracksResponse, SingleSource<List<Track>>>() {
            @Override
            public SingleSource<List<Track>> apply(TracksResponse resultList) throws Exception {
                return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultList.getTracks());
            }
        });
    }

    @Override
    public Single<Track> getTrack(final long eventId, final long componentId, final long id) {
        // Saves the single track and posts no bus event.
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<TrackResponse>>() {
                    @Override
                    public Single<TrackResponse> apply(EventService eventService)
                            throws Exception {
                        return eventService.getTrack(eventId, componentId, id).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<TrackResponse,
                        SingleSource<Track>>() {
                    @Override
                    public SingleSource<Track> apply(TrackResponse resultList)
                            throws Exception {
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultList.getTrack());
                    }
                });
    }

    @Override
    public Single<List<Session>> getSessions(final long eventId, final long componentId) {
        // Collects every page through getSessionList starting from an empty suffix, saves all
        // sessions in one call, then posts UpdateSessionListEvent.
        return getSessionList(eventId, componentId, new ArrayList<Session>(), "")
                .flatMap(new io.reactivex.functions.Function<List<Session>,
                        SingleSource<List<Session>>>() {
                    @Override
                    public SingleSource<List<Session>> apply(
                            List<Session> resultList)
                            throws Exception {
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultList);
                    }
                }).flatMap(new io.reactivex.functions.Function<List<Session>, SingleSource<List<Session>>>() {
                    @Override
                    public SingleSource<List<Session>> apply(final List<Session> sessions)
                            throws Exception {
                        postBusEvent(new UpdateSessionListEvent());
                        return Single.just(sessions);
                    }
                });
    }

    /**
     * Fetches one page, appends it to the shared sessionList, then recurses with the page's
     * next-URL suffix until the page data has none. Example: event 7 and component 3 give
     * v2/events/7/components/3/sessions; a nextUrl of "?page=2" makes the next call request that
     * path plus "?page=2". A failing page fails the whole chain and the caller receives only the
     * error.
     */
    private Single<List<Session>> getSessionList(final long eventId,
                                                 final long componentId,
                                                 final List<Session> sessionList,
                                                 final String extraParams) {
        // The suffix is appended to the freshly formatted base path, not to the previous URL, so
        // each nextUrl is expected to be relative to that base.
        String url = String.format(V2_SESSIONS, eventId, componentId) + extraParams;
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<SessionsResponse>>() {
                    @Override
                    public Single<SessionsResponse> apply(EventService eventService)
                            throws Exception {
                        return eventService.getSessions(url).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<SessionsResponse,
                        SingleSource<List<Session>>>() {
                    @Override
                    public SingleSource<List<Session>> apply(SessionsResponse resultList)
                            throws Exception {
                        sessionList.addAll(resultList.getSessions());
                        PageData pageData = resultList.getPageData();
                        if (pageData != null) {
                            String extraParamsNext = pageData.getNextUrl();
                            // An empty or missing next URL ends paging; the accumulated list,
                            // holding every page so far, is emitted.
                            if (TextUtilsFrame.isNotEmpty(extraParamsNext)) {
                                return getSessionList(eventId, componentId, sessionList, extraParamsNext);
                            }
                        }
                        return Single.just(sessionList);
                    }
                });
    }

    @Override
    public Single<Session> getSession(final long eventId, final long componentId, final long id) {
        // Saves the single session and posts no bus event.
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<SessionResponse>>() {
                    @Override
                    public Single<SessionResponse> apply(EventService eventService)
                            throws Exception {
                        return eventService.getSession(eventId, componentId, id).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<SessionResponse,
                        SingleSource<Session>>() {
                    @Override
                    public SingleSource<Session> apply(SessionResponse resultList) throws Exception {
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultList.getSession());
                    }
                });
    }

    /**
     * All sessions ordered by startTime ascending; callers narrow it by componentId.
     */
    private RealmQuery<Session> getSessionsQuery(Realm realm) {
        return realm.where(Session.class)
                .sort("startTime", Sort.ASCENDING);
    }

    @Override
    public Single<RealmResults<Session>> getComponentSessions(final Realm realm, final long componentId) {
        return Single.create(new SingleOnSubscribe<RealmResults<Session>>() {
            @Override
            public void subscribe(SingleEmitter<RealmResults<Session>> emitter) throws Exception {
                emitter.onSuccess(getSessionsQuery(realm)
                        .equalTo("componentId", componentId)
                        .findAll());
            }
        });
    }

    @Override
    public Single<ArrayList<Session>> getComponentSessionsCopy(final long componentId) {
        // Hands getCopyOfRealmNeededList a getter that builds the session query for whatever Realm
        // it supplies.
        return RealmInteractorImpl.getCopyOfRealmNeededList(new OnAsyncGetter<Single<RealmResults<Session>>, Realm>() {
            @Override
            public Single<RealmResults<Session>> onGet(Realm realm) {
                return getComponentSessions(realm, componentId);
            }
        });
    }

    @Override
    public Single<RealmResults<Session>> getEventSessions(Realm realm, long eventId) {
        // Defaults to the visible agenda components.
        return getEventSessions(realm, eventId, false);
    }

    @Override
    public Single<RealmResults<Session>> getEventSessions(final Realm realm, final long eventId, boolean isHidden) {
        // Finds the event's type-2 components with the given hidden flag, then the sessions
        // belonging to any of them, ordered by start time. When the event has no such component,
        // the session query is narrowed to componentId -1.
        return Single.create(new SingleOnSubscribe<RealmResults<Component>>() {
            @Override
            public void subscribe(SingleEmitter<RealmResults<Component>> emitter) throws Exception {
                emitter.onSuccess(getComponentsQuery(realm, eventId, isHidden)
                        .equalTo("typeId", 2)
                        .findAll());
            }
        })
                .flatMap(new io.reactivex.functions.Function<RealmResults<Component>, SingleSource<RealmResults<Session>>>() {
                    @Override
                    public SingleSource<RealmResults<Session>> apply(RealmResults<Component> components) throws Exception {
                        return Single.just(filterByComponentId(components, getSessionsQuery(realm)).findAll());
                    }
                });
    }

    // ATTENDEES

    private Attendee updateAttendeeFromRealm(Attendee resultUser) {
        // Attaches the stored Connection for the attendee's user, when one exists, so the saved
        // attendee keeps it. An attendee without a user is logged together with a
        // NullPointerException created only for the log and not thrown; the attendee is returned
        // as is.
        try (Realm realm = Realm.getDefaultInstance()) {
            User user = resultUser.getUser();
            if (user != null) {
                Connection connectionFromRealm =
                        ConnectionHelper.getConnectionByUserId(realm, user);
                if (connectionFromRealm != null) {
                    resultUser.setConnection(connectionFromRealm);
                }
            } else {
                String errorMessage = "There is no user for this attendee: [" + resultUser.getId() + "]";
                Logger.e(TAG, errorMessage, new NullPointerException(errorMessage));
            }
        }
        return resultUser;
    }

    @Override
    public Single<List<Attendee>> getAttendees(final long eventId) {
        // Gathers all pages, attaches stored connections to each attendee, saves the list, then
        // posts UpdateAttendeeListEvent.
        return getAttendeeList(eventId, new ArrayList<Attendee>(), "")
                .toObservable()
                .flatMapIterable(new io.reactivex.functions.Function<List<Attendee>, Iterable<Attendee>>() {
                    @Override
                    public Iterable<Attendee> apply(List<Attendee> attendees) throws Exception {
                        return attendees;
                    }
                })
                .map(new io.reactivex.functions.Function<Attendee, Attendee>() {
                    @Override
                    public Attendee apply(Attendee resultUser) throws Exception {
                        return updateAttendeeFromRealm(resultUser);
                    }
                })
                .toList()
                .flatMap(new io.reactivex.functions.Function<List<Attendee>, SingleSource<List<Attendee>>>() {
                    @Override
                    public SingleSource<List<Attendee>> apply(List<Attendee> resultList) throws Exception {
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultList);
                    }
                })
                .flatMap(new io.reactivex.functions.Function<List<Attendee>, SingleSource<List<Attendee>>>() {
                    @Override
                    public SingleSource<List<Attendee>> apply(final List<Attendee> attendees) throws Exception {
                        postBusEvent(new UpdateAttendeeListEvent());
                        return Single.just(attendees);
                    }
                });
    }

    /**
     * Same paging scheme as getSessionList, on the attendees path that takes only the event id.
     */
    private Single<List<Attendee>> getAttendeeList(final long eventId,
                                                   final List<Attendee> attendeeList,
                                                   final String extraParams) {
        String url = String.format(V2_ATTENDEES, eventId) + extraParams;
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<AttendeesResponse>>() {
                    @Override
                    public Single<AttendeesResponse> apply(EventService eventService) throws Exception {
                        return eventService.getAttendees(url).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<AttendeesResponse,
                        SingleSource<List<Attendee>>>() {
                    @Override
                    public SingleSource<List<Attendee>> apply(AttendeesResponse resultList) throws Exception {
                        attendeeList.addAll(resultList.getAttendees());
                        PageData pageData = resultList.getPageData();
                        if (pageData != null) {
                            String extraParamsNext = pageData.getNextUrl();
                            if (TextUtilsFrame.isNotEmpty(extraParamsNext)) {
                                return getAttendeeList(eventId, attendeeList, extraParamsNext);
                            }
                        }
                        return Single.just(attendeeList);
                    }
                });
    }

    @Override
    public Single<Attendee> getAttendee(final long eventId, final long id) {
        // Fetches one attendee, attaches the stored connection and saves it; no bus event is
        // posted.
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<AttendeeResponse>>() {
                    @Override
                    public Single<AttendeeResponse> apply(EventService eventService) throws Exception {
                        return eventService.getAttendee(eventId, id).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<AttendeeResponse, SingleSource<Attendee>>() {
                    @Override
                    public SingleSource<Attendee> apply(AttendeeResponse resultList) throws Exception {
                        return Single.just(resultList.getAttendee());
                    }
                })
                .flatMap(new io.reactivex.functions.Function<Attendee, SingleSource<Attendee>>() {
                    @Override
                    public SingleSource<Attendee> apply(Attendee resultUser) throws Exception {
                        return Single.just(updateAttendeeFromRealm(resultUser));
                    }
                })
                .flatMap(new io.reactivex.functions.Function<Attendee, SingleSource<Attendee>>() {
                    @Override
                    public SingleSource<Attendee> apply(Attendee resultList) throws Exception {
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultList);
                    }
                });
    }

    @Override
    public Single<RealmResults<Attendee>> getComponentAttendees(final Realm realm, final long componentId) {
        // Banned attendees are left out of the component's list.
        return Single.create(new SingleOnSubscribe<RealmResults<Attendee>>() {
            @Override
            public void subscribe(SingleEmitter<RealmResults<Attendee>> emitter) throws Exception {
                emitter.onSuccess(getComponentItemsQuery(Attendee.class, realm, componentId)
                        .equalTo("isBanned", false)
                        .findAll());
            }
        });
    }

    @Override
    public Single<ArrayList<Attendee>> getComponentAttendeesCopy(final long componentId) {
        // Same copy helper as getComponentSessionsCopy, over the non-banned attendee query.
        return RealmInteractorImpl.getCopyOfRealmNeededList(new OnAsyncGetter<Single<RealmResults<Attendee>>, Realm>() {
            @Override
            public Single<RealmResults<Attendee>> onGet(Realm realm) {
                return getComponentAttendees(realm, componentId);
            }
        });
    }

    @Override
    public Single<RealmResults<Attendee>> getEventAttendees(Realm realm, long eventId) {
        // Defaults to the visible attendee components.
        return getEventAttendees(realm, eventId, false);
    }

    @Override
    public Single<RealmResults<Attendee>> getEventAttendees(final Realm realm, final long eventId, boolean isHidden) {
        // Collects the event's type-3 components for the hidden flag, then their non-banned
        // attendees.
        return Single.create(new SingleOnSubscribe<RealmResults<Component>>() {
            @Override
            public void subscribe(SingleEmitter<RealmResults<Component>> emitter) throws Exception {
                emitter.onSuccess(getComponentsQuery(realm, eventId, isHidden)
                        .equalTo("typeId", 3)
                        .findAll());
            }
        })
                .flatMap(new io.reactivex.functions.Function<RealmResults<Component>,
                        SingleSource<RealmResults<Attendee>>>() {
                    @Override
                    public SingleSource<RealmResults<Attendee>> apply(RealmResults<Component> components)
                            throws Exception {
                        return Single.just(filterByComponentId(components, realm.where
                                (Attendee.class)).equalTo("isBanned", false)
                                .findAll());
                    }
                });
    }

    // ANNOUNCEMENTS
    @Override
    public Single<List<Announcement>> getAnnouncements(final long eventId, final long componentId) {
        // Saves the announcements and posts UpdateAnnouncementListEvent.
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<AnnouncementsResponse>>() {
                    @Override
                    public Single<AnnouncementsResponse> apply(EventService eventService)
                            throws Exception {
                        return eventService.getAnnouncements(eventId, componentId).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<AnnouncementsResponse,
                        SingleSource<List<Announcement>>>() {
                    @Override
                    public SingleSource<List<Announcement>> apply(
                            AnnouncementsResponse resultList)
                            throws Exception {
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultList.getAnnouncements());
                    }
                })
                .flatMap(new io.reactivex.functions.Function<List<Announcement>,
                        SingleSource<List<Announcement>>>() {
                    @Override
                    public SingleSource<List<Announcement>> apply(
                            final List<Announcement> announcements) throws Exception {
                        postBusEvent(new UpdateAnnouncementListEvent());
                        return Single.just(announcements);
                    }
                });
    }

    @Override
    public Single<Announcement> getAnnouncement(final long eventId,
                                                final long componentId,
                                                final long id) {
        // Saves the single announcement and posts no bus event.
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<AnnouncementResponse>>() {
                    @Override
                    public Single<AnnouncementResponse> apply(EventService eventService)
                            throws Exception {
                        return eventService.getAnnouncement(eventId, componentId, id).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<AnnouncementResponse, SingleSource<Announcement>>() {
                    @Override
                    public SingleSource<Announcement> apply(AnnouncementResponse resultList)
                            throws Exception {
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultList.getAnnouncement());
                    }
                });
    }

    @Override
    public Single<RealmResults<Announcement>> getComponentAnnouncements(final Realm realm,
                                                                        final long componentId) {
        // Builds the query on the caller's Realm, newest first, but looks up the component and its
        // event on a separate default instance that is opened and closed here.
        return Single.create(new SingleOnSubscribe<RealmResults<Announcement>>() {
            @Override
            public void subscribe(SingleEmitter<RealmResults<Announcement>> emitter) throws Exception {
                RealmQuery<Announcement> announcementRealmQuery = getComponentItemsQuery(Announcement.class, realm, componentId).sort("postTime", Sort.DESCENDING);
                try (Realm defaultRealm = Realm.getDefaultInstance()) {
                    Component component = RealmInteractorImpl.getAndCopyFromRealmById(defaultRealm, Component.class, componentId);
                    if (component != null) {
                        Event event = component.getEvent(defaultRealm);
                        if (event != null) {
                            EventLocation eventLocation = event.getEventLocation();
                            if (eventLocation != null) {
                                String timeZone = eventLocation.getTimezone();
                                // hide announcements scheduled for later in the event's time zone
                                if (TextUtilsFrame.isNotEmpty(timeZone)) {
                                    // An announcement whose postTime equals the current time in
                                    // that zone is also hidden, because the bound is strictly less
                                    // than. Without a component, event, location or time zone, no
                                    // time filter is added.
                                    announcementRealmQuery = announcementRealmQuery.lessThan("postTime", DateHelper.getNowMillis(timeZone));
                                }
                            }
                        }
                    }
                }
                emitter.onSuccess(announcementRealmQuery.findAll());
            }
        });
    }

    @Override
    public Single<RealmResults<Announcement>> getEventAnnouncements(Realm realm, long eventId) {
        // Defaults to the visible announcement components.
        return getEventAnnouncements(realm, eventId, false);
    }

    @Override
    public Single<RealmResults<Announcement>> getEventAnnouncements(final Realm realm, final long eventId, boolean isHidden) {
        // Uses type-4 components and takes the time-zone cutoff from the event itself rather than
        // from a component.
        return Single.create(new SingleOnSubscribe<RealmResults<Component>>() {
            @Override
            public void subscribe(SingleEmitter<RealmResults<Component>> emitter) throws Exception {
                emitter.onSuccess(getComponentsQuery(realm, eventId, isHidden)
                        .equalTo("typeId", 4)
                        .findAll());
            }
        })
                .flatMap(new io.reactivex.functions.Function<RealmResults<Component>, SingleSource<RealmResults<Announcement>>>() {
                    @Override
                    public SingleSource<RealmResults<Announcement>> apply(RealmResults<Component> components) throws Exception {
                        RealmQuery<Announcement> realmQuery = realm.where(Announcement.class)
                                .sort("postTime", Sort.DESCENDING);
                        try (Realm defaultRealm = Realm.getDefaultInstance()) {
                            Event event = RealmInteractorImpl.getAndCopyFromRealmById(defaultRealm, Event.class, eventId);
                            if (event != null) {
                                EventLocation eventLocation = event.getEventLocation();
                                if (eventLocation != null) {
                                    String timeZone = eventLocation.getTimezone();
                                    if (TextUtilsFrame.isNotEmpty(timeZone)) {
                                        realmQuery = realmQuery.lessThan("postTime", DateHelper.getNowMillis(timeZone));
                                    }
                                }
                            }
                        }
                        return Single.just(filterByComponentId(components, realmQuery).findAll());
                    }
                });
    }

    // SOCIAL ACCOUNT
    @Override
    public Single<List<SocialAccount>> getSocialAccounts(final long eventId,
                                                         final long componentId) {
        // Saves the social accounts; no bus event and no offline fallback.
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<SocialAccountsResponse>>() {
                    @Override
                    public Single<SocialAccountsResponse> apply(EventService eventService)
                            throws Exception {
                        return eventService.getSocialAccounts(eventId, componentId).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<SocialAccountsResponse,
                        SingleSource<List<SocialAccount>>>() {
                    @Override
                    public SingleSource<List<SocialAccount>> apply(
                            SocialAccountsResponse resultList)
                            throws Exception {
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultList.getSocialAccounts());
                    }
                });
    }

    @Override
    public Single<SocialAccount> getSocialAccount(final long eventId,
                                                  final long componentId,
                                                  final long id) {
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<SocialAccountResponse>>() {
                    @Override
                    public Single<SocialAccountResponse> apply(EventService eventService)
                            throws Exception {
                        return eventService.getSocialAccount(eventId, componentId, id).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<SocialAccountResponse,
                        SingleSource<SocialAccount>>() {
                    @Override
                    public SingleSource<SocialAccount> apply(SocialAccountResponse resultList)
                            throws Exception {
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultList.getSocialAccount());
                    }
                });
    }

    @Override
    public Single<RealmResults<SocialAccount>> getComponentSocialAccountList(final Realm realm,
                                                                             final long componentId) {
        return Single.create(new SingleOnSubscribe<RealmResults<SocialAccount>>() {
            @Override
            public void subscribe(SingleEmitter<RealmResults<SocialAccount>> emitter) throws Exception {
                // Ordered by id ascending.
                emitter.onSuccess(getComponentItemsQuery(SocialAccount.class, realm, componentId)
                        .sort("id", Sort.ASCENDING)
                        .findAll());
            }
        });
    }

    // ITEM
    @Override
    public Single<List<Item>> getItems(final long eventId, final long componentId) {
        // Pages through getItemList, saves all items, then posts UpdateItemListEvent.
        return getItemList(eventId, componentId, new ArrayList<Item>(), "")
                .flatMap(new io.reactivex.functions.Function<List<Item>, SingleSource<List<Item>>>() {
                    @Override
                    public SingleSource<List<Item>> apply(List<Item> resultList) throws Exception {
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultList);
                    }
                })
                .flatMap(new io.reactivex.functions.Function<List<Item>, SingleSource<List<Item>>>() {
                    @Override
                    public SingleSource<List<Item>> apply(List<Item> items) throws Exception {
                        postBusEvent(new UpdateItemListEvent());
                        return Single.just(items);
                    }
                });
    }

    /**
     * Same paging scheme as getSessionList, on the items path.
     */
    private Single<List<Item>> getItemList(final long eventId,
                                           final long componentId,
                                           final List<Item> itemList,
                                           final String extraParams) {
        String url = String.format(V2_ITEMS, eventId, componentId) + extraParams;
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<ItemsResponse>>() {
                    @Override
                    public Single<ItemsResponse> apply(EventService eventService) throws Exception {
                        return eventService.getItems(url).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<ItemsResponse,
                        SingleSource<List<Item>>>() {
                    @Override
                    public SingleSource<List<Item>> apply(ItemsResponse resultList) throws Exception {
                        itemList.addAll(resultList.getItems());
                        PageData pageData = resultList.getPageData();
                        if (pageData != null) {
                            String extraParamsNext = pageData.getNextUrl();
                            if (TextUtilsFrame.isNotEmpty(extraParamsNext)) {
                                return getItemList(eventId, componentId, itemList, extraParamsNext);
                            }
                        }
                        return Single.just(itemList);
                    }
                });
    }

    @Override
    public Single<Item> getItem(final long eventId, final long componentId, final long id) {
        // Saves the single item and posts no bus event.
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<ItemResponse>>() {
                    @Override
                    public Single<ItemResponse> apply(EventService eventService) throws Exception {
                        return eventService.getItem(eventId, componentId, id).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<ItemResponse,
                        SingleSource<Item>>() {
                    @Override
                    public SingleSource<Item> apply(ItemResponse resultList) throws Exception {
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultList.getItem());
                    }
                });
    }

    @Override
    public Single<RealmResults<Item>> getComponentItems(final Realm realm, final long componentId) {
        return Single.create(new SingleOnSubscribe<RealmResults<Item>>() {
            @Override
            public void subscribe(SingleEmitter<RealmResults<Item>> emitter) throws Exception {
                // Ordered by orderValue ascending.
                emitter.onSuccess(getComponentItemsQuery(Item.class, realm, componentId)
                        .sort("orderValue", Sort.ASCENDING)
                        .findAll());
            }
        });
    }

    @Override
    public Single<RealmResults<Item>> getEventItems(Realm realm, long eventId, int typeId) {
        // Defaults to the visible components of the given type.
        return getEventItems(realm, eventId, typeId, false);
    }

    @Override
    public Single<RealmResults<Item>> getEventItems(final Realm realm, final long eventId, final int typeId, boolean isHidden) {
        // Takes the component type as a parameter, so one method serves every item-based component
        // type; the items come back ordered by orderValue.
        return Single.create(new SingleOnSubscribe<RealmResults<Component>>() {
            @Override
            public void subscribe(SingleEmitter<RealmResults<Component>> emitter) throws Exception {
                emitter.onSuccess(getComponentsQuery(realm, eventId, isHidden)
                        .equalTo("typeId", typeId)
                        .findAll());
            }
        })
                .flatMap(new io.reactivex.functions.Function<RealmResults<Component>, SingleSource<RealmResults<Item>>>() {
                    @Override
                    public SingleSource<RealmResults<Item>> apply(RealmResults<Component> components)
                            throws Exception {
                        RealmQuery<Item> itemsQuery = realm.where(Item.class)
                                .sort("orderValue", Sort.ASCENDING);
                        return Single.just(filterByComponentId(components, itemsQuery).findAll());
                    }
                });
    }

    @Override
    public Single<RealmResults<Track>> getComponentTracks(Realm realm, final long componentId) {
        // Tracks of one component, unsorted.
        return Single.create(new SingleOnSubscribe<RealmResults<Track>>() {
            @Override
            public void subscribe(SingleEmitter<RealmResults<Track>> emitter) throws Exception {
                emitter.onSuccess(getComponentItemsQuery(Track.class, realm, componentId)
                        .findAll());
            }
        });
    }

    // Badge
    @Override
    public Single<RealmResults<Badge>> getEventBadges(Realm realm, long eventId) {
        // When the event is stored, returns the badges whose ids appear in its badge list,
        // skipping null entries. Otherwise it falls back to badges tagged with the event id,
        // ordered by id.
        return Single.create(new SingleOnSubscribe<RealmResults<Badge>>() {
            @Override
            public void subscribe(SingleEmitter<RealmResults<Badge>> emitter) throws Exception {
                Event event = RealmInteractorImpl.getAndCopyFromRealmById(realm, Event.class, eventId);
                if (event != null) {
                    List<Long> ids = new ArrayList<>();
                    List<Badge> badgeList = event.getBadges();
                    if (ListUtils.isListNotEmpty(badgeList)) {
                        for (int i = 0, badgeListSize = badgeList.size(); i < badgeListSize; i++) {
                            Badge badge = badgeList.get(i);
                            if (badge != null) {
                                ids.add(badge.getId());
                            }
                        }
                    }
                    emitter.onSuccess(RealmInteractorImpl.getRealmResultsByIds(realm, Badge.class, ids));
                } else {
                    RealmResults<Badge> badgeList = realm.where(Badge.class)
                            .equalTo("eventId", eventId)
                            .sort("id", Sort.ASCENDING)
                            .findAll();
                    emitter.onSuccess(badgeList);
                }
            }
        });
    }

    // POSTS
    private Single<List<Post>> filterWallPostList(Single<List<Post>> resultList) {
        // Drops posts flagged as reporting and keeps the rest in their order; an empty page yields
        // an empty list.
        return resultList
                .toObservable()
                .flatMapIterable(new io.reactivex.functions.Function<List<Post>, Iterable<Post>>() {
                    @Override
                    public Iterable<Post> apply(List<Post> posts) throws Exception {
                        return posts;
                    }
                })
                .filter(new Predicate<Post>() {
                    @Override
                    public boolean test(Post post) throws Exception {
                        return !post.isIsReporting();
                    }
                })
                .toList();
    }

    @Override
    public Single<List<Post>> getWallPosts(final long eventId,
                                           final long componentId,
                                           final int offset,
                                           final int limit) {
        // Any offset other than 0 keeps the stored posts and adds the page to them.
        return filterWallPostList(getWallPostList(eventId, componentId, offset, limit));
    }

    private Single<List<Post>> getWallPostsFirstPage(final long eventId, final long componentId) {
        // Offset 0 with limit 50, so getWallPostList first clears the component's stored posts.
        return filterWallPostList(getWallPostList(eventId, componentId, 0, 50));
    }

    private Single<List<Post>> getWallPostsWhole(final long eventId, final long componentId) {
        // Not filtered, so posts flagged as reporting stay in the result, unlike the first-page
        // and paged variants.
        return getWallPostListRecursion(eventId, componentId, new ArrayList<Post>(), 0, 50);
    }

    /**
     * When offset is 0, the component's stored posts are deleted in the same transaction that
     * inserts the page, so the first page replaces the cache and later offsets add to it.
     */
    private Single<List<Post>> getWallPostList(final long eventId,
                                               final long componentId,
                                               final int offset,
                                               final int limit) {
        Logger.d(TAG, "getWallPostList() called with: eventId = [" + eventId + "], componentId = [" + componentId + "], offset = [" + offset + "], limit = [" + limit + "]");
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<WallPostsResponse>>() {
                    @Override
                    public Single<WallPostsResponse> apply(EventService eventService)
                            throws Exception {
                        return eventService.getWallPosts(eventId, componentId, offset, limit)
                                .singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<WallPostsResponse,
                        SingleSource<List<Post>>>() {
                    @Override
                    public SingleSource<List<Post>> apply(WallPostsResponse postsResponse) throws Exception {
                        final List<Post> wallPostList = postsResponse.getPosts();
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(@NonNull Realm realm) {
                                    if (offset == 0) {
                                        realm.where(Post.class)
                                                .equalTo("componentId", componentId)
                                                .findAll()
                                                .deleteAllFromRealm();
                                    }
                                    realm.insertOrUpdate(wallPostList);
                                }
                            });
                        }
                        return Single.just(wallPostList);
                    }
                })
                .onErrorResumeNext(new io.reactivex.functions.Function<Throwable,
                        SingleSource<? extends List<Post>>>() {
                    @Override
                    public SingleSource<? extends List<Post>> apply(Throwable throwable)
                            throws Exception {
                        // Offline, the stored posts of the component, newest first, are cut with
                        // safeOffsetList using the same offset and limit; an empty cache passes
                        // the error on.
                        if (OfflineErrorManager.checkIfOfflineError(throwable)) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                RealmResults<Post> posts = getComponentItemsQuery(
                                        Post.class,
                                        realm,
                                        componentId)
                                        .sort("createdAt", Sort.DESCENDING)
                                        .findAll();
                                if (ListUtils.isListNotEmpty(posts)) {
                                    ArrayList<Post> arrayList = RealmInteractorImpl.copyArrayListProperties(realm, posts);
                                    if (ListUtils.isListNotEmpty(arrayList)) {
                                        return Single.just(ListUtils.safeOffsetList(arrayList, offset, limit));
                                    }
                                }
                            }
                        }
                        return Single.error(throwable);
                    }
                });
    }

    /**
     * Keeps requesting pages and appending them to inputList; the next offset is the list size and
     * the stop check compares that size with limit. Example with limit 50: a first page of 30
     * stops at 30; a first page of 50 leads to offset 50, a second page of 20 gives 70, still not
     * below 50, so offset 70 is requested and an empty page there ends it with 70 posts.
     */
    private Single<List<Post>> getWallPostListRecursion(final long eventId,
                                                        final long componentId,
                                                        final List<Post> inputList,
                                                        final int offset,
                                                        final int limit) {
        Logger.d(TAG, "getWallPostListRecursion() called with: eventId = [" + eventId + "], componentId = [" + componentId + "], inputList = [" + inputList + "], offset = [" + offset + "], limit = [" + limit + "]");
        return getWallPostList(eventId, componentId, offset, limit)
                .flatMap(new io.reactivex.functions.Function<List<Post>, SingleSource<List<Post>>>() {
                    @Override
                    public SingleSource<List<Post>> apply(List<Post> freshResultList)
                            throws Exception {
                        if (ListUtils.isListNotEmpty(freshResultList)) {
                            inputList.addAll(freshResultList);
                            if (inputList.size() < limit) {
                                return Single.just(inputList);
                            } else {
                                return getWallPostListRecursion(eventId,
                                        componentId,
                                        inputList,
                                        inputList.size(),
                                        limit);
                            }
                        }
                        return Single.just(inputList);
                    }
                });
    }

    @Override
    public Single<Post> getWallPost(final long eventId, final long componentId, final long id) {
        // Saves the fetched post; offline, the stored post with this id is returned, and without
        // one the error is passed on.
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<WallPostResponse>>() {
                    @Override
                    public Single<WallPostResponse> apply(EventService eventService)
                            throws Exception {
                        return eventService.getWallPost(eventId, componentId, id).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<WallPostResponse, SingleSource<Post>>() {
                    @Override
                    public SingleSource<Post> apply(WallPostResponse resultList)
                            throws Exception {
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultList.getPost());
                    }
                })
                .onErrorResumeNext(new io.reactivex.functions.Function<Throwable,
                        SingleSource<? extends Post>>() {
                    @Override
                    public SingleSource<? extends Post> apply(Throwable throwable)
                            throws Exception {
                        if (OfflineErrorManager.checkIfOfflineError(throwable)) {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                Post cachedPost = RealmInteractorImpl.getAndCopyFromRealmById(realm, Post.class, id);
                                if (cachedPost != null) {
                                    return Single.just(cachedPost);
                                }
                            }
                        }
                        return Single.error(throwable);
                    }
                });
    }

    @Override
    public Single<RealmResults<Post>> getComponentPosts(final Realm realm, final long componentId) {
        return Single.create(new SingleOnSubscribe<RealmResults<Post>>() {
            @Override
            public void subscribe(SingleEmitter<RealmResults<Post>> emitter) throws Exception {
                // Leaves out reporting posts and orders newest first, matching filterWallPostList.
                emitter.onSuccess(getComponentItemsQuery(Post.class, realm, componentId)
                        .equalTo("isReporting", false)
                        .sort("createdAt", Sort.DESCENDING)
                        .findAll());
            }
        });
    }

    // MAP
    @Override
    public Single<List<Map>> getMaps(final long eventId, final long componentId) {
        // Saves the component's maps; no bus event.
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<MapsResponse>>() {
                    @Override
                    public Single<MapsResponse> apply(EventService eventService) throws Exception {
                        return eventService.getMaps(eventId, componentId).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<MapsResponse,
                        SingleSource<List<Map>>>() {
                    @Override
                    public SingleSource<List<Map>> apply(MapsResponse resultList) throws Exception {
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultList.getMaps());
                    }
                });
    }

    @Override
    public Single<Map> getMap(final long eventId, final long componentId, final long id) {
        // Saves the single map and posts no bus event.
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<MapResponse>>() {
                    @Override
                    public Single<MapResponse> apply(EventService eventService) throws Exception {
                        return eventService.getMap(eventId, componentId, id).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<MapResponse,
                        SingleSource<Map>>() {
                    @Override
                    public SingleSource<Map> apply(MapResponse resultList) throws Exception {
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultList.getMap());
                    }
                });
    }

    @Override
    public Single<List<Map>> getComponentMaps(final Realm realm, final long componentId) {
        // Declared as List, but the emitted value is the query's results on the caller's Realm.
        return Single.create(new SingleOnSubscribe<List<Map>>() {
            @Override
            public void subscribe(SingleEmitter<List<Map>> emitter) throws Exception {
                emitter.onSuccess(getComponentItemsQuery(Map.class, realm, componentId)
                        .sort("orderValue", Sort.ASCENDING)
                        .findAll());
            }
        });
    }

    // REGIONS
    @Override
    public Single<List<Region>> getRegions(final long eventId, final long componentId) {
        // Saves the component's regions; no bus event.
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<RegionsResponse>>() {
                    @Override
                    public Single<RegionsResponse> apply(EventService eventService)
                            throws Exception {
                        return eventService.getRegions(eventId, componentId).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<RegionsResponse,
                        SingleSource<List<Region>>>() {
                    @Override
                    public SingleSource<List<Region>> apply(RegionsResponse resultList)
                            throws Exception {
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultList.getRegions());
                    }
                });
    }

    @Override
    public Single<Region> getRegion(final long eventId, final long componentId, final long id) {
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<RegionResponse>>() {
                    @Override
                    public Single<RegionResponse> apply(EventService eventService)
                            throws Exception {
                        return eventService.getRegion(eventId, componentId, id).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<RegionResponse,
                        SingleSource<Region>>() {
                    @Override
                    public SingleSource<Region> apply(RegionResponse resultList)
                            throws Exception {
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultList.getRegion());
                    }
                });
    }

    @Override
    public Single<RealmResults<Region>> getComponentRegions(final Realm realm,
                                                            final long componentId) {
        return Single.create(new SingleOnSubscribe<RealmResults<Region>>() {
            @Override
            public void subscribe(SingleEmitter<RealmResults<Region>> emitter) throws Exception {
                emitter.onSuccess(getComponentItemsQuery(Region.class, realm, componentId)
                        .findAll());
            }
        });
    }

    // WEB ITEM
    @Override
    public Single<WebItem> getWebItem(final long eventId, final long componentId) {
        // A component holds one web item, so this fetch has no id parameter.
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<WebItemResponse>>() {
                    @Override
                    public Single<WebItemResponse> apply(EventService eventService)
                            throws Exception {
                        return eventService.getWebItem(eventId, componentId).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<WebItemResponse,
                        SingleSource<WebItem>>() {
                    @Override
                    public SingleSource<WebItem> apply(WebItemResponse resultList)
                            throws Exception {
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultList.getWebItem());
                    }
                });
    }

    @Override
    public Single<RealmResults<WebItem>> getComponentWebItems(final Realm realm,
                                                              final long componentId) {
        return Single.create(new SingleOnSubscribe<RealmResults<WebItem>>() {
            @Override
            public void subscribe(SingleEmitter<RealmResults<WebItem>> emitter) throws Exception {
                emitter.onSuccess(getComponentItemsQuery(WebItem.class, realm, componentId)
                        .findAll());
            }
        });
    }

    // QR CODE

    @Override
    public Single<QrItem> getQrItem(final long eventId, final long componentId) {
        // Turns the returned code into a QR bitmap, stores it as a string in qrImage, then saves
        // the item; when no bitmap is produced, the item is saved without an image.
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<QrItemResponse>>() {
                    @Override
                    public Single<QrItemResponse> apply(EventService eventService)
                            throws Exception {
                        return eventService.getQrItem(eventId, componentId).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<QrItemResponse,
                        SingleSource<QrItem>>() {
                    @Override
                    public SingleSource<QrItem> apply(QrItemResponse qrItemResponse)
                            throws Exception {
                        QrItem resultList = qrItemResponse.getQrItem();
                        Bitmap bitmap = EventHelper.generateQr(resultList.getCode());
                        if (bitmap != null) {
                            String bitmapStr = EventHelper.bitmapToString(bitmap);
                            resultList.setQrImage(bitmapStr);
                        }
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(resultList);
                    }
                });
    }

    // DEFAULT
    @Override
    public Single<String> getReferIdentifier() {
        // Emits the identifier from the response; nothing is stored.
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<IdentifierResponse>>() {
                    @Override
                    public Single<IdentifierResponse> apply(EventService eventService) throws Exception {
                        return eventService.getReferIdentifier().singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<IdentifierResponse,
                        SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(IdentifierResponse resultList)
                            throws Exception {
                        return Single.just(resultList.getIdentifier());
                    }
                });
    }

    @Override
    public Single<String> checkAppVersion() {
        // Emits the store URL when an update applies and an empty string otherwise. An offline
        // error also gives an empty string; other errors pass on.
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<VersionCheckResponse>>() {
                    @Override
                    public Single<VersionCheckResponse> apply(EventService eventService)
                            throws Exception {
                        return eventService.checkAppVersion(CarbonAppInfoHelper.getAppId()).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<VersionCheckResponse,
                        SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(VersionCheckResponse resultList)
                            throws Exception {
                        Version version = resultList.getVersion();
                        String result = "";
                        if (version != null) {
                            String serverVersion = version.getCurrentAndroidVersion();
                            String appVersion = CarbonAppInfoHelper.getVersionName();
                            Logger.d(TAG, "checkAppVersion: serverVersion: " + serverVersion + " appVersion: " + appVersion);
                            // Skipped in developing builds, so those get an empty string on any
                            // successful response.
                            if (!ResourceHelper.getBooleanById(com.zalviren.carbon.R.bool.is_developing)) {
                                if (TextUtilsFrame.isNotEmpty(serverVersion) && TextUtilsFrame.isNotEmpty(appVersion)) {
                                    // Any result other than 1, including equal versions, leaves
                                    // the result empty.
                                    int versionCheckState = TextUtilsFrame.compareBuildVersions(serverVersion,
                                            appVersion);
                                    // a newer version is on the server
                                    if (versionCheckState == 1) {
                                        String url = version.getPlayStoreUrl();
                                        result = url;
                                    }
                                }
                            }
                        }
                        return Single.just(result);
                    }
                })
                .onErrorResumeNext(new io.reactivex.functions.Function<Throwable, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(Throwable throwable) throws Exception {
                        if (OfflineErrorManager.checkIfOfflineError(throwable)) {
                            return Single.just("");
                        }
                        return Single.error(throwable);
                    }
                });
    }

    @Override
    public Single<String> getRoomId(final String latitude,
                                    final String longitude) {
        // Sends the coordinates as the given strings and emits the room id from the response;
        // nothing is stored.
        RoomRequest roomRequest = new RoomRequest();
        roomRequest.setLatitude(latitude);
        roomRequest.setLongitude(longitude);
        return eventServiceSingle
                .flatMap(new io.reactivex.functions.Function<EventService, Single<RoomResponse>>() {
                    @Override
                    public Single<RoomResponse> apply(EventService eventService) throws Exception {
                        return eventService.getRoom(roomRequest).singleOrError();
                    }
                })
                .flatMap(new io.reactivex.functions.Function<RoomResponse,
                        SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(RoomResponse resultList) throws Exception {
                        return Single.just(resultList.getRoomId());
                    }
                });
    }

    /**
     * Resolves the interactor from HomeActivity's controller component and removes the event
     * through it.
     */
    public static synchronized Completable removeEventCompletelyGlobal(long eventId) {
        return HomeActivity.getHomeControllerComponent().eventInteractor().removeEventCompletely(eventId);
    }

    @Override
    public synchronized Completable removeEventCompletely(long eventId) {
        // Removes without progress reports.
        return removeEventCompletely(eventId, null);
    }

    @Override
    public synchronized Completable removeEventCompletely(final long eventId, final OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {
        // Reads the event's stored components, removes each with its members one after another
        // while reporting progress, then deletes the event row. The event row is deleted even when
        // no components are stored.
        Logger.d(TAG, "removeEventCompletely() called with: eventId = [" + eventId + "], eventProgressOnAsyncSetter = [" + eventProgressOnAsyncSetter + "]");
        return Single.create(new SingleOnSubscribe<List<Component>>() {
            @Override
            public void subscribe(SingleEmitter<List<Component>> emitter) throws Exception {
                try (Realm realm = Realm.getDefaultInstance()) {
                    RealmResults<Component> eventMembers = realm.where(Component.class)
                            .equalTo("eventId", eventId)
                            .findAll();
                    if (ListUtils.isListNotEmpty(eventMembers)) {
                        List<Component> components = RealmInteractorImpl.copyArrayListProperties(realm, eventMembers);
                        if (ListUtils.isListNotEmpty(components)) {
                            emitter.onSuccess(components);
                        } else {
                            emitter.onSuccess(new ArrayList<Component>());
                        }
                    } else {
                        emitter.onSuccess(new ArrayList<Component>());
                    }
                }
            }
        })
                .flatMapCompletable(new io.reactivex.functions.Function<List<Component>, CompletableSource>() {
                    @Override
                    public CompletableSource apply(List<Component> components) throws Exception {
                        if (ListUtils.isListNotEmpty(components)) {
                            // Each removal is turned into a Single carrying its 1-based position
                            // so the progress step knows how far along it is.
                            List<Single<Integer>> removeComponentWithItsMembers = new ArrayList<>();
                            final int size = components.size();
                            for (int i = 0; i < size; i++) {
                                Component component = components.get(i);
                                removeComponentWithItsMembers
                                        .add(removeComponentWithItsMembers(component.getId()).toSingleDefault(i + 1));
                            }
                            if (ListUtils.isListNotEmpty(removeComponentWithItsMembers)) {
                                // Progress is (1 − (size − position) / size) × 100. Example with 4
                                // components: positions 1 to 4 report 25, 50, 75 and 100.
                                return Single.concat(removeComponentWithItsMembers).doOnNext(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        if (eventProgressOnAsyncSetter != null) {
                                            eventProgressOnAsyncSetter
                                                    .onObjectResult(new EventProgress((int) ((1
                                                            - ((size - integer) / (float) size)) * 100), EventProgress.LOADING));
                                        }
                                    }
                                }).lastOrError().toCompletable();
                            } else {
                                return Completable.complete();
                            }
                        } else {
                            return Completable.complete();
                        }
                    }
                })
                .onErrorResumeNext(new io.reactivex.functions.Function<Throwable, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Throwable throwable) throws Exception {
                        Logger.e(TAG, "removeEventCompletely apply: ", throwable);
                        // NoSuchElementException from lastOrError counts as done, so the event row
                        // is still deleted.
                        if (throwable instanceof NoSuchElementException) {
                            return Completable.complete();
                        } else {
                            return Completable.error(throwable);
                        }
                    }
                })
                .concatWith(Completable.create(new CompletableOnSubscribe() {
                    @Override
                    public void subscribe(final CompletableEmitter emitter) throws Exception {
                        // Appended with concatWith, so the event row is deleted only after the
                        // component removals complete without error.
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(@NonNull Realm realm) {
                                    Event eventFromRealm = RealmInteractorImpl.getRealmObjectById(realm, Event.class, eventId);
                                    if (eventFromRealm != null) {
                                        RealmObject.deleteFromRealm(eventFromRealm);
                                    }
                                }
                            });
                        }
                        emitter.onComplete();
                    }
                }));
    }

    /**
     * Resolves the interactor from HomeActivity's controller component and removes the component
     * through it.
     */
    public static synchronized Completable removeComponentWithItsMembersGlobal(long componentId) {
        return HomeActivity.getHomeControllerComponent().eventInteractor().removeComponentWithItsMembers(componentId);
    }

    @Override
    public synchronized Completable removeComponentWithItsMembers(final long componentId) {
        // In one transaction, deletes the stored rows that belong to the component according to
        // its type, then the component itself. Type 1 clears Description rows tagged with the
        // component id, and 6 and 8 share one branch. An unknown type is only logged, but the
        // component row is still deleted. A component not in Realm changes nothing.
        Logger.d(TAG, "removeComponentWithItsMembers() called with: componentId = [" + componentId + "]");
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(final CompletableEmitter emitter) throws Exception {
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(@NonNull Realm realm) {
                            Component componentFromRealm = RealmInteractorImpl.getRealmObjectById(realm, Component.class, componentId);
                            if (componentFromRealm != null) {
                                int componentType = componentFromRealm.getTypeId();
                                long componentIdL = componentFromRealm.getId();
                                switch (componentType) {
                                    case 1:
                                        RealmResults<Description> events = getComponentItemsQuery(Description.class, realm, componentIdL).findAll();
                                        if (ListUtils.isListNotEmpty(events)) {
                                            events.deleteAllFromRealm();
                                        }
                                        break;
                                    case 2:
                                        RealmResults<Track> itemsTrack = getComponentItemsQuery(Track.class, realm, componentIdL).findAll();
                                        if (ListUtils.isListNotEmpty(itemsTrack)) {
                                            itemsTrack.deleteAllFromRealm();
                                        }
                                        RealmResults<Session> sessions = getComponentItemsQuery(Session.class, realm, componentIdL).findAll();
                                        if (ListUtils.isListNotEmpty(sessions)) {
                                            sessions.deleteAllFromRealm();
                                        }
                                        break;
                                    case 3:
                                        RealmResults<Attendee> attendees = getComponentItemsQuery(Attendee.class, realm, componentIdL).findAll();
                                        if (ListUtils.isListNotEmpty(attendees)) {
                                            attendees.deleteAllFromRealm();
                                        }
                                        break;
                                    case 4:
                                        RealmResults<Announcement> announcements = getComponentItemsQuery(Announcement.class, realm, componentIdL).findAll();
                                        if (ListUtils.isListNotEmpty(announcements)) {
                                            announcements.deleteAllFromRealm();
                                        }
                                        break;
                                    case 7:
                                        RealmResults<Post> posts = getComponentItemsQuery(Post.class, realm, componentIdL).findAll();
                                        if (ListUtils.isListNotEmpty(posts)) {
                                            posts.deleteAllFromRealm();
                                        }
                                        break;
                                    case 5:
                                        RealmResults<SocialAccount> accounts = getComponentItemsQuery(SocialAccount.class, realm, componentIdL).findAll();
                                        if (ListUtils.isListNotEmpty(accounts)) {
                                            accounts.deleteAllFromRealm();
                                        }
                                        break;
                                    case 6:
                                    case 8:
                                        RealmResults<Track> itemTracks = getComponentItemsQuery(Track.class, realm, componentIdL).findAll();
                                        if (ListUtils.isListNotEmpty(itemTracks)) {
                                            itemTracks.deleteAllFromRealm();
                                        }
                                        RealmResults<Item> items = getComponentItemsQuery(Item.class, realm, componentIdL).findAll();
                                        if (ListUtils.isListNotEmpty(items)) {
                                            items.deleteAllFromRealm();
                                        }
                                        break;
                                    case 9:
                                        RealmResults<WebItem> webItems = getComponentItemsQuery(WebItem.class, realm, componentIdL).findAll();
                                        if (ListUtils.isListNotEmpty(webItems)) {
                                            webItems.deleteAllFromRealm();
                                        }
                                        break;
                                    case 10:
                                        RealmResults<Map> maps = getComponentItemsQuery(Map.class, realm, componentIdL).findAll();
                                        if (ListUtils.isListNotEmpty(maps)) {
                                            maps.deleteAllFromRealm();
                                        }
                                        break;
                                    case 11:
                                        RealmResults<Region> regions = getComponentItemsQuery(Region.class, realm, componentIdL).findAll();
                                        if (ListUtils.isListNotEmpty(regions)) {
                                            regions.deleteAllFromRealm();
                                        }
                                        break;
                                    case 13:
                                        RealmResults<QrItem> qrItems = getComponentItemsQuery(QrItem.class, realm, componentIdL).findAll();
                                        if (ListUtils.isListNotEmpty(qrItems)) {
                                            qrItems.deleteAllFromRealm();
                                        }
                                        break;
                                    default:
                                        Logger.e(TAG, "removeComponentWithItsMembers: componentType is not recognized: " + componentType);
                                        break;
                                }
                                // The component is deleted last, after the rows that point at it
                                // by componentId.
                                RealmObject.deleteFromRealm(componentFromRealm);
                            }
                            emitter.onComplete();
                        }
                    });
                }
            }
        });
    }

    /**
     * Offline, emits (false, null) without touching the realtime tree. Otherwise the four badge
     * keys are handled in turn; if any of them handled at least one entry, the event detail and
     * overview are refetched and (true, event) is emitted, otherwise (false, null). Only the
     * attendee step receives the progress setter.
     */
    @Override
    public synchronized Single<Pair<Boolean, Event>> checkBadgeUpdate(long eventId, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {
        Logger.d(TAG, "checkBadgeUpdate() called with: eventId = [" + eventId + "], eventProgressOnAsyncSetter = [" + eventProgressOnAsyncSetter + "]");
        if (!NetworkUtil.isOnline()) {
            return Single.just(new Pair<>(false, null));
        }

        List<Single<Boolean>> badgeUpdateList = new ArrayList<>();
        DatabaseReference databaseReferenceBadge = databaseReferenceEvent.child(String.valueOf(eventId)).child("badge");
        badgeUpdateList.add(executeBadgeUpdate(databaseReferenceBadge, "track"));
        badgeUpdateList.add(executeBadgeUpdate(databaseReferenceBadge, "announcement"));
        badgeUpdateList.add(executeBadgeUpdate(databaseReferenceBadge, "component"));
        badgeUpdateList.add(executeBadgeUpdate(databaseReferenceBadge, "attendee", eventProgressOnAsyncSetter));

        int[] index = new int[1];
        Arrays.fill(index, 0);
        // successes records each key's result in concat order, and index points at the next slot.
        boolean[] successes = new boolean[badgeUpdateList.size()];
        Arrays.fill(successes, false);
        return Single.concat(badgeUpdateList)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        synchronized (EventInteractorImpl.this) {
                            successes[index[0]] = aBoolean;
                            index[0]++;
                        }
                    }
                })
                .lastOrError()
                .flatMap(new io.reactivex.functions.Function<Boolean, SingleSource<? extends Pair<Boolean, Event>>>() {
                    @Override
                    public SingleSource<? extends Pair<Boolean, Event>> apply(Boolean aBoolean) throws Exception {
                        boolean fetchAgain = false;
                        // Example: track false, announcement true, component false, attendee false
                        // gives fetchAgain true, so the event is refetched once.
                        for (boolean success : successes) {
                            if (success) {
                                fetchAgain = true;
                                break;
                            }
                        }
                        Logger.d(TAG, "checkBadgeUpdate: fetchNew: " + fetchAgain);
                        if (fetchAgain) {
                            return getEventDetail(eventId)
                                    .flatMap(new io.reactivex.functions.Function<Event, SingleSource<? extends Pair<Boolean, Event>>>() {
                                        @Override
                                        public SingleSource<? extends Pair<Boolean, Event>> apply(final Event event) throws Exception {
                                            return getEventOverview(event)
                                                    .flatMap(new io.reactivex.functions.Function<Description, SingleSource<? extends Pair<Boolean, Event>>>() {
                                                        @Override
                                                        public SingleSource<? extends Pair<Boolean, Event>> apply(Description description) throws Exception {
                                                            // The overview is also set on the emitted event so
                                                            // the caller sees the description without another
                                                            // read.
                                                            event.setDescription(description);
                                                            return Single.just(new Pair<>(true, event));
                                                        }
                                                    });
                                        }
                                    });
                        } else {
                            return Single.just(new Pair<>(false, null));
                        }
                    }
                });
    }

    private synchronized Single<Boolean> executeBadgeUpdate(DatabaseReference databaseReferenceBadge, String realtimeCommonKeys) {
        // Badge update without progress reports.
        return executeBadgeUpdate(databaseReferenceBadge, realtimeCommonKeys, null);
    }

    /**
     * Chooses, by key, the handler doBadgeUpdate runs for each new badge entry of that key.
     */
    private synchronized Single<Boolean> executeBadgeUpdate(DatabaseReference databaseReferenceBadge,
                                                            String realtimeCommonKeys,
                                                            OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {
        Logger.d(TAG, "executeBadgeUpdate() called with: databaseReferenceBadge = [" + databaseReferenceBadge + "], realtimeCommonKeys = [" + realtimeCommonKeys + "]");
        Single<Boolean> result = null;
        switch (realtimeCommonKeys) {
            case "track":
                result = doBadgeUpdate(databaseReferenceBadge,
                        realtimeCommonKeys,
                        new OnAsyncGetter<Completable, RealTime>() {
                            @Override
                            public Completable onGet(RealTime realTime) {
                                return Completable.create(new CompletableOnSubscribe() {
                                    @Override
                                    public void subscribe(CompletableEmitter emitter) throws Exception {
                                        try (Realm realm = Realm.getDefaultInstance()) {
                                            realm.executeTransaction(new Realm.Transaction() {
                                                @Override
                                                public void execute(@NonNull Realm realm) {
                                                    // Deletes every stored session of the entry's
                                                    // component and the track with the entry id in one
                                                    // transaction, then refetches the component's
                                                    // sessions.
                                                    realm.where(Session.class)
                                                            .equalTo("componentId", realTime.getComponentId())
                                                            .findAll()
                                                            .deleteAllFromRealm();
                                                    Track trackFromRealm = RealmInteractorImpl.getRealmObjectById(realm, Track.class, realTime.getId());
                                                    if (trackFromRealm != null) {
                                                        RealmObject.deleteFromRealm(trackFromRealm);
                                                    }
                                                    emitter.onComplete();
                                                }
                                            });
                                        }
                                    }
                                }).andThen(getSessions(realTime.getEventId(), realTime.getComponentId()).toCompletable());
                            }
                        });
                break;
            case "announcement":
                result = doBadgeUpdate(databaseReferenceBadge,
                        realtimeCommonKeys,
                        new OnAsyncGetter<Completable, RealTime>() {
                            @Override
                            public Completable onGet(RealTime realTime) {
                                return Completable.create(new CompletableOnSubscribe() {
                                    @Override
                                    public void subscribe(CompletableEmitter emitter) throws Exception {
                                        try (Realm realm = Realm.getDefaultInstance()) {
                                            realm.executeTransaction(new Realm.Transaction() {
                                                @Override
                                                public void execute(@NonNull Realm realm) {
                                                    // Deletes the stored announcement with the entry id,
                                                    // then refetches the component's announcements.
                                                    Announcement announcementFromRealm = RealmInteractorImpl.getRealmObjectById(realm, Announcement.class, realTime.getId());
                                                    if (announcementFromRealm != null) {
                                                        RealmObject.deleteFromRealm(announcementFromRealm);
                                                    }
                                                    emitter.onComplete();
                                                }
                                            });
                                        }
                                    }
                                }).andThen(getAnnouncements(realTime.getEventId(), realTime.getComponentId()).toCompletable());
                            }
                        });
                break;
            case "component":
                result = doBadgeUpdate(databaseReferenceBadge,
                        realtimeCommonKeys,
                        new OnAsyncGetter<Completable, RealTime>() {
                            @Override
                            public Completable onGet(RealTime realTime) {
                                // Removes the component and its rows, refetches the event detail,
                                // fetches the component again and then its contents through
                                // executeFetchingComponent.
                                return removeComponentWithItsMembers(realTime.getId())
                                        .andThen(getEventDetail(realTime.getEventId()))
                                        .flatMap(new io.reactivex.functions.Function<Event, SingleSource<Component>>() {
                                            @Override
                                            public SingleSource<Component> apply(final Event event) throws Exception {
                                                return getComponent(realTime.getEventId(), realTime
                                                        .getId())
                                                        .flatMap(
                                                                new io.reactivex.functions.Function
                                                                        <Component, SingleSource<Component>>() {
                                                                    @Override
                                                                    public SingleSource<Component> apply(
                                                                            Component component)
                                                                            throws Exception {
                                                                        return executeFetchingComponent(event,
                                                                                component);
                                                                    }
                                                                });
                                            }
                                        })
                                        .toCompletable();
                            }
                        });
                break;
            case "attendee":
                result = doBadgeUpdate(databaseReferenceBadge,
                        realtimeCommonKeys,
                        new OnAsyncGetter<Completable, RealTime>() {
                            @Override
                            public Completable onGet(final RealTime realTime) {
                                return Single.create(new SingleOnSubscribe<Boolean>() {
                                    @Override
                                    public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                                        try (Realm realm = Realm.getDefaultInstance()) {
                                            Logger.d(TAG, "subscribe: executeBadgeUpdate: starts");
                                            // Looks for stored attendees with the entry id that
                                            // belong to the signed-in user; the first match
                                            // decides.
                                            RealmResults<Attendee> attendees = realm.where(Attendee.class).equalTo("id", realTime.getId()).findAll();
                                            if (ListUtils.isListNotEmpty(attendees)) {
                                                for (int i = 0, attendeesSize = attendees.size(); i < attendeesSize; i++) {
                                                    Attendee attendee = attendees.get(i);
                                                    if (attendee != null) {
                                                        User user = attendee.getUser();
                                                        if (user != null && user.equals(getUser())) {
                                                            Logger.d(TAG, "subscribe: executeBadgeUpdate: user equals");
                                                            emitter.onSuccess(true);
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        emitter.onSuccess(false);
                                    }
                                })
                                        .flatMapCompletable(new io.reactivex.functions.Function<Boolean, CompletableSource>() {
                                            @Override
                                            public CompletableSource apply(Boolean aBoolean) throws Exception {
                                                // the own attendee changed, so the whole event is reloaded
                                                if (aBoolean) {
                                                    // In both cases the attendee with the entry id is
                                                    // then refetched and saved.
                                                    return doHardRefresh(realTime.getEventId(), eventProgressOnAsyncSetter).toCompletable();
                                                } else {
                                                    return Completable.complete();
                                                }
                                            }
                                        })
                                        .andThen(getAttendee(realTime.getEventId(), realTime.getId()))
                                        .toCompletable();
                            }
                        });
                break;
        }
        return result;
    }

    /**
     * Reads the user's board value for this key, queries children whose lastUpdatedAt is above it,
     * and runs onAsyncGetter for each in turn. After each success the board moves to that entry's
     * lastUpdatedAt, so it ends at the newest handled entry. Emits true when there was at least
     * one entry, false when there were none or the device is offline. A handler error is logged
     * and fails the whole check.
     */
    private synchronized Single<Boolean> doBadgeUpdate(DatabaseReference databaseReferenceBadge,
                                                       String realtimeCommonKeys,
                                                       OnAsyncGetter<Completable, RealTime> onAsyncGetter) {
        Logger.d(TAG, "doBadgeUpdate() called with: databaseReferenceBadge = [" + databaseReferenceBadge + "], realtimeCommonKeys = [" + realtimeCommonKeys + "], onAsyncGetter = [" + onAsyncGetter + "]");
        if (!NetworkUtil.isOnline()) {
            return Single.just(false);
        }
        final User user = getUser();
        final DatabaseReference databaseReference = databaseReferenceBadge.child(realtimeCommonKeys);
        return RealTimeManager.getUserBoard(databaseReference, user.getId())
                .flatMap(new io.reactivex.functions.Function<Long, SingleSource<DataSnapshot>>() {
                    @Override
                    public SingleSource<DataSnapshot> apply(final Long lastReadAt) throws Exception {
                        // Example: a board value of 1000 selects entries from lastUpdatedAt 1001
                        // upward; startAt is inclusive, hence the + 1.
                        return Single.create(new SingleOnSubscribe<DataSnapshot>() {
                            @Override
                            public void subscribe(SingleEmitter<DataSnapshot> emitter) throws Exception {
                                // entries updated after the user's last read time
                                databaseReference
                                        .orderByChild("lastUpdatedAt")
                                        .startAt(lastReadAt + 1)
                                        .addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(DataSnapshot dataSnapshot) {
                                                Logger.d(TAG, "onDataChange() called with: dataSnapshot = [" + dataSnapshot + "]");
                                                emitter.onSuccess(dataSnapshot);
                                            }

                                            @Override
                                            public void onCancelled(DatabaseError databaseError) {
                                                // A cancelled query fails the Single with the
                                                // database exception.
                                                emitter.onError(databaseError.toException());
                                            }
                                        });
                            }
                        });
                    }
                })
                .flatMap(new io.reactivex.functions.Function<DataSnapshot, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(DataSnapshot dataSnapshot) throws Exception {
                        boolean toDo = dataSnapshot.getChildrenCount() > 0;
                        if (toDo) {
                            List<Single<Boolean>> noSuchElementErrorList = new ArrayList<>();
                            for (final DataSnapshot childSnapshot : dataSnapshot.getChildren()) {
                                Single<RealTime> getSingle = RealTimeManager.getObject(childSnapshot, RealTime.class);
                                Single<Boolean> badgeSingle = getSingle
                                        .flatMap(new io.reactivex.functions.Function<RealTime, SingleSource<Boolean>>() {
                                            @Override
                                            public SingleSource<Boolean> apply(final RealTime realTime) throws Exception {
                                                // A BadgeUpdateProgressEvent is posted before each
                                                // entry is handled.
                                                postBusEvent(new BadgeUpdateProgressEvent());
                                                return onAsyncGetter.onGet(realTime).andThen(Single.just(true))
                                                        .onErrorResumeNext(new io.reactivex.functions.Function<Throwable, SingleSource<? extends Boolean>>() {
                                                            @Override
                                                            public SingleSource<? extends Boolean> apply(Throwable throwable) throws Exception {
                                                                Logger.e(TAG, "doBadgeUpdate error on asyncgetter: ", throwable);
                                                                return Single.error(throwable);
                                                            }
                                                        })
                                                        .doOnSuccess(new Consumer<Boolean>() {
                                                            @Override
                                                            public void accept(Boolean aBoolean) throws Exception {
                                                                if (aBoolean && realTime != null) {
                                                                    DatabaseReference databaseReferenceBadgeByTable = databaseReferenceBadge.child(realtimeCommonKeys).child("board");
                                                                    String userTrigger = String.valueOf(user.getId());
                                                                    long lastUpdated = realTime.getLastUpdatedAt();
                                                                    RealTimeManager.setAndPushValue(databaseReferenceBadgeByTable
                                                                            .child(userTrigger), lastUpdated);
                                                                }
                                                            }
                                                        });
                                            }
                                        });
                                noSuchElementErrorList.add(badgeSingle);
                            }
                            // The last value is replaced by true; reaching here means at least one
                            // entry was handled.
                            return Single.concat(noSuchElementErrorList)
                                    .lastOrError()
                                    .map(new io.reactivex.functions.Function<Boolean, Boolean>() {
                                        @Override
                                        public Boolean apply(Boolean aBoolean) throws Exception {
                                            return true;
                                        }
                                    });
                        } else {
                            return Single.just(false);
                        }
                    }
                });
    }

    // HARD REFRESH
    @Override
    public Single<Boolean> checkHardRefresh(long eventId, OnAsyncSetter<EventProgress> progressOnAsyncSetter) {
        // Checks the global hard-refresh node first; only when that reports nothing and a user is
        // signed in is the user's own node under user_dependent checked. Emits the outcome of
        // whichever check ran last.
        return checkHardRefresh(eventId, databaseReferenceRoot, progressOnAsyncSetter)
                .flatMap(new io.reactivex.functions.Function<Boolean, SingleSource<? extends Boolean>>() {
                    @Override
                    public SingleSource<? extends Boolean> apply(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            User user = getUser();
                            if (user != null) {
                                String userId = String.valueOf(user.getId());
                                DatabaseReference databaseReference = databaseReferenceRoot.child("user_dependent").child(userId);
                                return checkHardRefresh(eventId, databaseReference, progressOnAsyncSetter);
                            }
                        }
                        return Single.just(aBoolean);
                    }
                });
    }

    /**
     * Queries entries of the node newer than the user's board value; if there are any, one hard
     * refresh runs, and on a true result the board moves to that entry's lastUpdatedAt. No
     * entries, or no signed-in user, gives false.
     */
    private Single<Boolean> checkHardRefresh(final long eventId,
                                             DatabaseReference databaseReference,
                                             final OnAsyncSetter<EventProgress> progressOnAsyncSetter) {
        final DatabaseReference databaseReferenceHardRefresh = getReferenceForHardEventDependent(databaseReference, eventId);
        final User user = getUser();
        if (user != null) {
            final long userId = user.getId();
            return RealTimeManager.getUserBoard(databaseReferenceHardRefresh, userId)
                    .flatMap(new io.reactivex.functions.Function<Long, SingleSource<DataSnapshot>>() {
                        @Override
                        public SingleSource<DataSnapshot> apply(final Long lastReadAt) throws Exception {
                            return Single.create(new SingleOnSubscribe<DataSnapshot>() {
                                @Override
                                public void subscribe(SingleEmitter<DataSnapshot> emitter) throws Exception {
                                    databaseReferenceHardRefresh
                                            .orderByChild("lastUpdatedAt")
                                            .startAt(lastReadAt + 1)
                                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(DataSnapshot dataSnapshot) {
                                                    Logger.d(TAG, "onDataChange() called with: dataSnapshot = [" + dataSnapshot + "]");
                                                    emitter.onSuccess(dataSnapshot);
                                                }

                                                @Override
                                                public void onCancelled(DatabaseError databaseError) {
                                                    emitter.onError(databaseError.toException());
                                                }
                                            });
                                }
                            });
                        }
                    })
                    .flatMap(new io.reactivex.functions.Function<DataSnapshot, SingleSource<Boolean>>() {
                        @Override
                        public SingleSource<Boolean> apply(DataSnapshot dataSnapshot) throws Exception {
                            boolean toDo = dataSnapshot.getChildrenCount() > 0;
                            if (toDo) {
                                // only the latest hard refresh entry matters
                                DataSnapshot lastSnapshot = null;
                                // Iterating to the end leaves lastSnapshot at the child with the
                                // highest lastUpdatedAt, since children arrive in the query's
                                // order.
                                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                    lastSnapshot = snapshot;
                                }
                                return RealTimeManager.getObject(lastSnapshot, RealTime.class)
                                        .flatMap(new io.reactivex.functions.Function<RealTime, SingleSource<Boolean>>() {
                                            @Override
                                            public SingleSource<Boolean> apply(RealTime realTime) throws Exception {
                                                Logger.d(TAG, "checkHardRefresh: getObject: " + realTime);
                                                return doHardRefresh(eventId, progressOnAsyncSetter)
                                                        .flatMap(new io.reactivex.functions.Function<Boolean, SingleSource<? extends Boolean>>() {
                                                            @Override
                                                            public SingleSource<? extends Boolean> apply(final Boolean aBoolean) throws Exception {
                                                                return Single.create(new SingleOnSubscribe<Boolean>() {
                                                                    @Override
                                                                    public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                                                                        // A false outcome leaves the board where it was, so
                                                                        // the same entry is found again on the next check.
                                                                        if (aBoolean) {
                                                                            RealTimeManager.setAndPushValue(databaseReferenceHardRefresh
                                                                                    .child("board")
                                                                                    .child(String.valueOf(userId)), realTime.getLastUpdatedAt());
                                                                        }
                                                                        emitter.onSuccess(aBoolean);
                                                                    }
                                                                });
                                                            }
                                                        });
                                            }
                                        });
                            } else {
                                return Single.just(toDo);
                            }
                        }
                    });
        } else {
            return Single.just(false);
        }
    }

    /**
     * Appends event_dependent/<eventId>/hard_refresh to the given node; with the root this is the
     * global node, with user_dependent/<userId> the per-user one.
     */
    private DatabaseReference getReferenceForHardEventDependent(DatabaseReference databaseReference, long eventId) {
        return databaseReference
                .child("event_dependent")
                .child(String.valueOf(eventId))
                .child("hard_refresh");
    }

    /**
     * Reads the stored event before anything is removed so its inside flag can be restored, posts
     * EventLoadingEvent, removes the event with all its components, then loads it again as one of
     * my events with progress. If the old event was inside, the reloaded one is marked inside and
     * saved again.
     */
    private Single<Boolean> doHardRefresh(final long eventId, final OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter) {
        try (Realm realm = Realm.getDefaultInstance()) {
            final Event hardRefreshEvent = RealmInteractorImpl.getAndCopyFromRealmById(realm, Event.class, eventId);
            postBusEvent(new EventLoadingEvent(hardRefreshEvent));
            return removeEventCompletely(eventId)
                    .andThen(loadEventCompletely(eventId, true, eventProgressOnAsyncSetter))
                    .flatMapCompletable(new io.reactivex.functions.Function<Event, CompletableSource>() {
                        @Override
                        public CompletableSource apply(Event event) throws Exception {
                            if (hardRefreshEvent != null && hardRefreshEvent.isInside()) {
                                event.setInside(true);
                                return RealmInteractorImpl
                                        .copyToRealmOrUpdateAsync(event)
                                        .toCompletable();
                            } else {
                                return Completable.complete();
                            }
                        }
                    })
                    .toSingleDefault(true)
                    .onErrorResumeNext(new io.reactivex.functions.Function<Throwable, SingleSource<? extends Boolean>>() {
                        @Override
                        public SingleSource<? extends Boolean> apply(Throwable throwable)
                                throws Exception {
                            Logger.d(TAG, "doHardRefresh apply() called with: throwable = [" + throwable + "]");
                            // Errors that RealTimeManager accepts count as success;
                            // IllegalArgumentException and OnPurposeException give false; anything
                            // else propagates.
                            if (RealTimeManager.isAcceptableError(throwable)) {
                                return Single.just(true);
                            } else if (throwable instanceof IllegalArgumentException
                                    || throwable instanceof OnPurposeException) {
                                return Single.just(false);
                            } else {
                                return Single.error(throwable);
                            }
                        }
                    });
        }
    }

    /**
     * Posts to the event bus obtained from BasePresenterImpl; static, so nested anonymous classes
     * call it directly.
     */
    private static void postBusEvent(Object event) {
        getEventBusManager().post(event);
    }

    private static EventBusManager getEventBusManager() {
        return BasePresenterImpl.getEventBusManager();
    }

}
