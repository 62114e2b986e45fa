/*
 * Builds and drives a swipeable stack of cards for one event, plus the actions those cards
 * trigger. executeWhatsUp loads a copy of the event, then executeCardStack runs one list through
 * chained generators: sessions starting within a day, one random attendee to connect with, the
 * first announcement, and one random item. It then shuffles the list, appends a refer card, and
 * falls back to a welcome card if nothing was added. Every query uses the Realm instance opened in
 * attachView and closed in detachView, so these calls must happen between the two. Other methods
 * contact attendees, add or remove connections, open the profile editor, announcement pages or the
 * refer link, and refresh cards on attendee bus events.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.base.ReferItem;
import com.zalviren.carbon.model.base.WelcomeItem;
import com.zalviren.carbon.model.base.WhatsUpItem;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent;
import com.zalviren.carbon.model.event.UpdateAttendeeEvent;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.HomeActivity;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class WhatsUpPresenterImpl extends BaseListFragmentPresenterImpl<WhatsUpItem, WhatsUpView>
        implements WhatsUpPresenter {
    //region ATTRIBUTES
    protected static final int REFER_DIVIDER = 30;

    /**
     * Shared by generateFriendSuggestion and generateSponsor to pick one entry from their filtered
     * lists.
     */
    private final Random random = new Random();

    /**
     * Opened in attachView and closed in detachView. Every interactor and helper call below is
     * handed this instance, so none of them may run outside that window.
     */
    private Realm realm;
    /**
     * Set by executeWhatsUp. generateSession reads its location for the timezone, and
     * generateWhatsUpList reads its name for the welcome card.
     */
    private Event event;

    private EventInteractor eventInteractor;
    private ConnectionInteractor connectionInteractor;
    private AttendeeInteractor attendeeInteractor;
    //endregion

    //region CONSTRUCTORS
    public WhatsUpPresenterImpl(EventInteractor eventInteractor, ConnectionInteractor connectionInteractor, AttendeeInteractor attendeeInteractor) {
        this.eventInteractor = eventInteractor;
        this.connectionInteractor = connectionInteractor;
        this.attendeeInteractor = attendeeInteractor;
    }
    //endregion

    //region LIFE CYCLE
    @Override
    public void attachView(WhatsUpView view, CompositeDisposable compositeDisposable) {
        // The instance is obtained before the base attach runs, so it already exists once the view
        // is attached.
        this.realm = Realm.getDefaultInstance();

        super.attachView(view, compositeDisposable);
    }
    //endregion

    //region COMMUNICATION
    @Override
    public void executeWhatsUp(long eventId) {
        Logger.d(TAG, "executeWhatsUp() called with: eventId = [" + eventId + "]");
        addDisposable(Completable.create(emitter -> {
            // Stores a copy rather than a live Realm object. Later steps read it without tying it
            // to this Realm.
            event = RealmInteractorImpl.getAndCopyFromRealmById(realm, Event.class, eventId);
            // When the event is missing, the emitter neither completes nor errors, so the card
            // stack is never built and the user is sent home instead.
            if (event != null) {
                emitter.onComplete();
            } else if (!emitter.isDisposed()) {
                Logger.e(TAG, "executeWhatsUp", new RuntimeException("Unable to fetch event"));

                view.goToHome();
            }
        }).subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
            @Override
            public void onComplete() {
                super.onComplete();
                // Runs only after the event field is set, because generateSession and
                // generateWhatsUpList both read it.
                executeCardStack(eventId);
            }
        }));
    }

    private void executeCardStack(long eventId) {
        // One list object is passed through every step and appended to. Because the shuffle comes
        // before generateRefer, a refer card always ends up last. The welcome fallback is applied
        // only when every earlier step added nothing.
        addDisposable(generateSession(eventId, new ArrayList<>())
                .flatMap(whatsUpList -> generateFriendSuggestion(eventId, whatsUpList))
                .flatMap(whatsUpList -> generateAnnouncement(eventId, whatsUpList))
                .flatMap(whatsUpList -> generateSponsor(eventId, whatsUpList))
                .flatMap(whatsUpList -> {
                    // Mixes only the session, attendee, announcement and item cards gathered so
                    // far.
                    ListUtils.shuffle(whatsUpList);
                    return Single.just(whatsUpList);
                })
                .flatMap(whatsUpList -> generateRefer(eventId, whatsUpList))
                .flatMap(this::generateWhatsUpList)
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<WhatsUpItem>>(view, true) {
                    @Override
                    public void onSuccess(ArrayList<WhatsUpItem> whatsUpList) {
                        // The auto-advance timer is registered with addDisposable, so it is
                        // cleared together with the rest of this presenter's work.
                        super.onSuccess(whatsUpList);
                        view.fillItemList(whatsUpList);
                        // move to the second card after a delay unless the user already scrolled
                        addDisposable(Completable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableCompletableObserver() {
                                    @Override
                                    public void onComplete() {
                                        Logger.d(TAG, "onComplete() called");
                                        if (!view.isScrolled())
                                            view.goToSelectedPosition(1);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Logger.e(TAG, "onError: ", e);
                                    }
                                }));
                    }
                }));
    }

    private Single<ArrayList<WhatsUpItem>> generateSession(long eventId, ArrayList<WhatsUpItem> whatsUpList) {
        // The current time is read once. The same instant is turned into whole seconds for
        // DateHelper.getDate, while the millisecond value is kept for the 24-hour difference
        // below.
        long timeInMillis = System.currentTimeMillis();
        Date currentDate = DateHelper.getDate(timeInMillis / 1000);

        // Results of the plain query and the query with the true flag are merged into one list.
        // Their properties are then copied out of the Realm before filtering.
        return eventInteractor.getEventSessions(realm, eventId)
                .map(ArrayList::new)
                .flatMap(sessions -> eventInteractor.getEventSessions(realm, eventId, true)
                        .map(sessionsFollowing -> {
                            sessions.addAll(sessionsFollowing);
                            return sessions;
                        }))
                .flatMap(sessions -> Single.just(RealmInteractorImpl.copyArrayListProperties(realm, sessions)))
                .flatMap(sessions -> {
                    // Without the loaded event or its location there is no timezone to read start
                    // times in, so no session cards are added.
                    if (ListUtils.isListNotEmpty(sessions) && event != null) {
                        EventLocation eventLocation = event.getEventLocation();

                        if (eventLocation != null) {
                            for (int i = 0, size = sessions.size(); i < size; i++) {
                                Session session = sessions.get(i);

                                Date startDate = DateHelper.getDate(session.getStartTime(),
                                        eventLocation.getTimezone());
                                // sessions starting within the next 24 hours
                                if (currentDate.before(startDate) &&
                                        startDate.getTime() - timeInMillis < 86400000L) {
                                    // A session starting 23 hours ahead is added. One starting 25
                                    // hours ahead, or one that has already started, is skipped.
                                    whatsUpList.add(session);
                                }
                            }
                        }
                    }
                    return Single.just(whatsUpList);
                });
    }

    private Single<ArrayList<WhatsUpItem>> generateFriendSuggestion(long eventId, ArrayList<WhatsUpItem> whatsUpList) {
        // This is a fresh lookup by id into a local variable that shadows the field. If it returns
        // null, the list passes through unchanged.
        Event event = RealmInteractorImpl.getAndCopyFromRealmById(realm, Event.class, eventId);

        if (event != null) {
            // The current user is fetched so that they are never suggested to themselves.
            User userCurrent = CarbonApp.getInstance().getAppComponent()
                    .sessionManager().getUser();
            // Unlike generateRefer, only the attendee query without the true flag is used here.
            return eventInteractor.getEventAttendees(realm, eventId)
                    .map(ArrayList::new)
                    .flatMap(attendees -> Single.just(RealmInteractorImpl.copyArrayListProperties(realm, attendees)))
                    .toObservable().flatMapIterable(attendees -> attendees)
                    .filter(attendee -> {
                        User user = attendee.getUser();
                        // A candidate must have a user, must not already be a friend or have a
                        // pending request, and must be neither a ghost nor the current user.
                        return user != null && !attendee.isFriend() && !attendee.isPending() &&
                                !user.isGhost() && !user.equals(userCurrent);
                    }).toList()
                    .flatMap(attendees -> {
                        if (ListUtils.isListNotEmpty(attendees)) {
                            int size = attendees.size();
                            // Exactly one filtered attendee is chosen at random. An empty result
                            // adds nothing.
                            whatsUpList.add(attendees.get(random.nextInt(size)));
                        }
                        return Single.just(whatsUpList);
                    });
        }
        return Single.just(whatsUpList);
    }

    private Single<ArrayList<WhatsUpItem>> generateAnnouncement(long eventId, ArrayList<WhatsUpItem> whatsUpList) {
        // The two announcement queries are merged in the same way as sessions: the plain result
        // comes first, followed by the flagged result.
        return eventInteractor.getEventAnnouncements(realm, eventId)
                .map(ArrayList::new)
                .flatMap(announcements -> eventInteractor.getEventAnnouncements(realm, eventId, true)
                        .map(announcementsFollowing -> {
                            announcements.addAll(announcementsFollowing);
                            return announcements;
                        }))
                .flatMap(announcements -> Single.just(RealmInteractorImpl.copyArrayListProperties(realm, announcements)))
                .flatMap(announcements -> {
                    if (ListUtils.isListNotEmpty(announcements)) {
                        // Only the first element of the merged list becomes a card. That is the
                        // first plain result when one exists.
                        whatsUpList.add(announcements.get(0));
                    }
                    return Single.just(whatsUpList);
                });
    }

    private Single<ArrayList<WhatsUpItem>> generateSponsor(long eventId, ArrayList<WhatsUpItem> whatsUpList) {
        // Both item queries pass the same argument. The merged result is copied out of the Realm
        // before one entry is picked.
        return eventInteractor.getEventItems(realm, eventId, 8)
                .map(ArrayList::new)
                .flatMap(sponsors -> eventInteractor.getEventItems(realm, eventId, 8, true)
                        .map(sponsorsFollowing -> {
                            sponsors.addAll(sponsorsFollowing);
                            return sponsors;
                        }))
                .flatMap(sponsors -> Single.just(RealmInteractorImpl.copyArrayListProperties(realm, sponsors)))
                .flatMap(sponsors -> {
                    if (ListUtils.isListNotEmpty(sponsors)) {
                        int size = sponsors.size();
                        // One item is picked at random from the merged list. An empty list adds
                        // nothing.
                        whatsUpList.add(sponsors.get(random.nextInt(size)));
                    }
                    return Single.just(whatsUpList);
                });
    }

    private Single<ArrayList<WhatsUpItem>> generateRefer(long eventId, ArrayList<WhatsUpItem> whatsUpList) {
        // The refer card is only considered when other cards exist. An empty list therefore skips
        // straight to the welcome fallback.
        if (ListUtils.isListNotEmpty(whatsUpList)) {
            Event event = RealmInteractorImpl.getAndCopyFromRealmById(realm, Event.class, eventId);
            // The event is reloaded by id, and the refer card is skipped unless the event has
            // refer enabled.
            if (event != null && event.isReferEnabled()) {
                User userCurrent = CarbonApp.getInstance().getAppComponent()
                        .sessionManager().getUser();
                return eventInteractor.getEventAttendees(realm, eventId)
                        .map(ArrayList::new)
                        .flatMap(attendees -> eventInteractor.getEventAttendees(realm, eventId, true)
                                .map(attendeesFollowing -> {
                                    attendees.addAll(attendeesFollowing);
                                    return attendees;
                                }))
                        .flatMap(attendees -> Single.just(RealmInteractorImpl.copyArrayListProperties(realm, attendees)))
                        .toObservable().flatMapIterable(attendees -> attendees)
                        .filter(attendee -> {
                            User user = attendee.getUser();
                            // This filter is looser than the friend suggestion filter: friends and
                            // pending attendees count towards the total. Ghost users and the
                            // current user are still excluded.
                            return user != null && !user.isGhost() && !user.equals(userCurrent);
                        }).toList()
                        .flatMap(attendees -> {
                            if (ListUtils.isListNotEmpty(attendees)) {
                                // The count is divided as a float before rounding up, so 45
                                // attendees give ceil(1.5) = 2 rather than the truncated 1 that
                                // integer division would give.
                                double referCount = Math.ceil((float) attendees.size() / REFER_DIVIDER);
                                if (referCount > 1) {
                                    whatsUpList.add(new ReferItem((int) referCount));
                                }
                            }
                            return Single.just(whatsUpList);
                        });
            }
        }
        return Single.just(whatsUpList);
    }

    private Single<ArrayList<WhatsUpItem>> generateWhatsUpList(ArrayList<WhatsUpItem> whatsUpList) {
        if (ListUtils.isListEmpty(whatsUpList)) {
            // Relies on the event field set by executeWhatsUp. The welcome card shows its name.
            whatsUpList.add(new WelcomeItem(event.getName()));
        }
        return Single.just(whatsUpList);
    }

    @Override
    public void contactAttendee(long eventId, long userId, String message) {
        // The success snackbar appears only when the contact call completes. Failures go to the
        // shared observer.
        addDisposable(attendeeInteractor.contact(eventId, userId, message)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.showSnackbar(R.string.contact_success_message);
                    }
                }));
    }
    //endregion

    //region CONNECTION
    @Override
    public void addConnection(long userId) {
        Logger.d(TAG, "addConnection() called with: userId = [" + userId + "]");
        // The connection result is not used here beyond the shared observer's handling.
        addDisposable(connectionInteractor.addConnection(userId)
                .subscribeWith(new WorkerDisposableSingleObserver<>(view, true)));
    }

    @Override
    public void removeConnection(long userId) {
        Logger.d(TAG, "removeConnection() called with: userId = [" + userId + "]");
        boolean status;

        // If a stored connection exists for the user, it is removed over the network and counted
        // as done. Otherwise AttendeeHelper updates the local state, and its return value decides
        // whether the retry message is shown.
        Connection connection = ConnectionHelper.getConnectionByUserId(realm, userId);
        if (connection != null) {
            addDisposable(connectionInteractor.removeConnection(userId)
                    .subscribeWith(new WorkerDisposableCompletableObserver(view, true)));
            status = true;
        } else {
            status = AttendeeHelper.updateConnectionInteract(realm, eventBusManager, userId);
        }

        if (!status) {
            view.showSnackbarError(R.string.please_try_again);
        }
    }
    //endregion

    //region PROFILE
    @Override
    public void openMeWithEdit() {
        // Inside HomeActivity the edit request is posted directly. Elsewhere, the view first
        // navigates home, waits 800 ms on the main thread, and only then posts, so the post
        // follows the navigation.
        if (view.getBaseActivity() instanceof HomeActivity) {
            eventBusManager.post(new OpenMePageWithEditEvent());
        } else {
            Completable.create(emitter -> {
                        view.goToHome();
                        emitter.onComplete();
                    }).concatWith(Completable.timer(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                    .concatWith(Completable.create(emitter -> {
                        eventBusManager.post(new OpenMePageWithEditEvent());
                        emitter.onComplete();
                    })).subscribe(new WorkerDisposableCompletableObserver(view, true));
        }
    }
    //endregion

    //region ANNOUNCEMENT
    @Override
    public void executeAnnouncementPage(Announcement announcement) {
        Logger.d(TAG, "executeAnnouncementPage() called with: announcement = [" + announcement + "]");

        addDisposable(Completable.create(emitter -> {
                    // Any missing link in the chain (component, event or location) leaves this
                    // false, and the emitter errors instead of completing.
                    boolean status = false;
                    Component component = announcement.getComponent(realm);
                    if (component != null) {
                        Event event = component.getEvent(realm);
                        if (event != null) {
                            EventLocation eventLocation = event.getEventLocation();
                            if (eventLocation != null) {
                                // The announcement page is opened with the component id and the
                                // event's timezone.
                                view.openAnnouncementPage(component.getId(), eventLocation.getTimezone());

                                status = true;
                                emitter.onComplete();
                            }
                        }
                    }
                    if (!status) {
                        emitter.onError(new RuntimeException("could not fetch announcement detail"));
                    }
                }
        ).subscribeWith(new WorkerDisposableCompletableObserver(view, true)));
    }
    //endregion

    //region REFER
    @Override
    public void executeReferUrl() {
        addDisposable(eventInteractor.getReferIdentifier()
                .flatMap(identifier -> {
                    // Falls back to the string resource when EventHelper yields an empty URL.
                    String referUrl = EventHelper.getReferUrl(identifier);

                    referUrl = !TextUtilsFrame.isNotEmpty(referUrl) ?
                            ResourceHelper.getStringById(R.string.events_refer_socio_url) : referUrl;
                    return Single.just(referUrl);
                }).subscribeWith(new WorkerDisposableSingleObserver<String>(view, true) {
                    @Override
                    public void onSuccess(String url) {
                        super.onSuccess(url);
                        // The URL reaching the view is either the identifier-based link or the
                        // resource fallback, never empty from the helper path.
                        view.openReferPage(url);
                    }
                })
        );
    }
    //endregion

    @Override
    public void detachView(boolean retainInstance) {
        // The Realm is closed before the base detach, matching the order it was opened in
        // attachView.
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }

    //region EVENT BUS
    @Subscribe
    protected void handleUpdateAttendeeEvent(UpdateAttendeeEvent updateAttendeeEvent) {
        Logger.d(TAG, "handleUpdateAttendeeEvent() called with: updateAttendeeEvent = [" + updateAttendeeEvent + "]");

        AttendeeItem attendeeItem = updateAttendeeEvent.getObject();
        // Only updates that are also cards are forwarded. Other attendee items are ignored.
        if (attendeeItem instanceof WhatsUpItem) {
            view.updateItem((WhatsUpItem) attendeeItem);
        }
    }
    //endregion
}
