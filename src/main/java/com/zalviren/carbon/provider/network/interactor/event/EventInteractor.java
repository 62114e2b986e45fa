/*
 * Declares the event API: listing and searching events, loading or removing an event with all its
 * components, and reading each component kind. Kinds include tracks, sessions, attendees,
 * announcements, social accounts, items, posts, maps, regions and web items. For most kinds there
 * is a network pair (all of a component, or one by id) and a Realm-backed pair (by component or by
 * event), some with an isHidden overload. Realm-taking methods emit results from the caller's
 * Realm. The others emit plain lists or objects.
 */
package com.zalviren.carbon.provider.network.interactor.event;

import android.support.v4.util.Pair;

import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Badge;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Description;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.QrItem;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Events and their components over EventService. Methods without a Realm fetch from the backend and
 * store the answer; those taking a Realm query what is stored, live in that Realm.
 */
public interface EventInteractor {

    /**
     * Returns void rather than a Single or Completable, so its work happens during the call, not
     * on subscription.
     */
    void addEventDependentChangeListenersSync(long eventId);

    Single<List<Event>> getMyEvents();

    Single<List<Event>> getFeaturedEvents();

    /**
     * The Realm overloads emit RealmResults of holder types (RealmFeaturedEvents, RealmMyEvents),
     * while the Realm-less overloads emit Lists of Event.
     */
    Single<RealmResults<RealmFeaturedEvents>> getFeaturedEvents(Realm realm);

    Single<RealmResults<RealmMyEvents>> getMyEvents(Realm realm);

    Single<RealmResults<Event>> getAllEventList(Realm realm);

    Single<List<Event>> getAllEventList();

    /**
     * The only list method here that takes an app id.
     */
    Single<List<Event>> getAllEventList(long appId);

    Single<List<Event>> search(String query);

    Single<Description> getEventOverview(Event event);

    Completable contactPlanner(long eventId, String email);

    /**
     * Emits a User, not the joined Event.
     */
    Single<User> joinEvent(Event event, String passphrase);

    Single<Event> loadEventCompletely(long id);

    /**
     * Four loadEventCompletely overloads: the isMyEvent flag and the progress setter can each be
     * given or left out, and every form emits the loaded Event.
     */
    Single<Event> loadEventCompletely(long id, boolean isMyEvent);

    Single<Event> loadEventCompletely(long id, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter);

    Single<Event> loadEventCompletely(long id, boolean isMyEvent, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter);

    Single<List<Component>> getComponents(long eventId);

    Single<Component> getComponent(long eventId, long id);

    /**
     * Returns a RealmQuery, not a Single, so it is built synchronously, callers can add conditions
     * before running it, and it must be used on the thread of the given Realm.
     */
    RealmQuery<Component> getComponentsQuery(Realm realm, long eventId);

    RealmQuery<Component> getComponentsQuery(Realm realm, long eventId, boolean isHidden);

    Single<RealmResults<Component>> getComponents(Realm realm, long eventId);

    Single<Event> getEventDetail(long id);

    Single<List<Track>> getTracks(long eventId, long componentId);

    Single<Track> getTrack(long eventId, long componentId, long id);

    Single<List<Session>> getSessions(long eventId, long componentId);

    Single<Session> getSession(long eventId, long componentId, long id);

    Single<RealmResults<Session>> getComponentSessions(Realm realm, long componentId);

    /**
     * The Copy variants take no Realm from the caller and are declared to emit ArrayList rather
     * than RealmResults.
     */
    Single<ArrayList<Session>> getComponentSessionsCopy(long componentId);

    Single<RealmResults<Session>> getEventSessions(Realm realm, long eventId);

    Single<RealmResults<Session>> getEventSessions(Realm realm, long eventId, boolean isHidden);

    Single<List<Attendee>> getAttendees(long eventId);

    Single<Attendee> getAttendee(long eventId, long id);

    Single<RealmResults<Attendee>> getComponentAttendees(Realm realm, long componentId);

    Single<ArrayList<Attendee>> getComponentAttendeesCopy(long componentId);

    Single<RealmResults<Attendee>> getEventAttendees(Realm realm, long eventId);

    Single<RealmResults<Attendee>> getEventAttendees(Realm realm, long eventId, boolean isHidden);

    Single<List<Announcement>> getAnnouncements(long eventId, long componentId);

    Single<Announcement> getAnnouncement(long eventId, long componentId, long id);

    Single<RealmResults<Announcement>> getComponentAnnouncements(Realm realm, long componentId);

    Single<RealmResults<Announcement>> getEventAnnouncements(Realm realm, long eventId);

    Single<RealmResults<Announcement>> getEventAnnouncements(Realm realm, long eventId, boolean isHidden);

    Single<List<SocialAccount>> getSocialAccounts(long eventId, long componentId);

    Single<SocialAccount> getSocialAccount(long eventId, long componentId, long id);

    Single<RealmResults<SocialAccount>> getComponentSocialAccountList(Realm realm, long componentId);

    Single<List<Item>> getItems(long eventId, long componentId);

    Single<Item> getItem(long eventId, long componentId, long id);

    Single<RealmResults<Item>> getComponentItems(Realm realm, long componentId);

    Single<RealmResults<Item>> getEventItems(Realm realm, long eventId, int typeId);

    Single<RealmResults<Item>> getEventItems(Realm realm, long eventId, int typeId, boolean isHidden);

    Single<RealmResults<Track>> getComponentTracks(Realm realm, long componentId);

    Single<RealmResults<Badge>> getEventBadges(Realm realm, long eventId);

    /**
     * The only list method here that takes an offset and a limit.
     */
    Single<List<Post>> getWallPosts(long eventId, long componentId, int offset, int limit);

    Single<Post> getWallPost(long eventId, long componentId, long id);

    Single<RealmResults<Post>> getComponentPosts(Realm realm, long componentId);

    Single<List<Map>> getMaps(long eventId, long componentId);

    Single<Map> getMap(long eventId, long componentId, long id);

    /**
     * Declared as List rather than RealmResults, unlike its sibling component queries, so callers
     * cannot count on a live result.
     */
    Single<List<Map>> getComponentMaps(Realm realm, long componentId);

    Single<List<Region>> getRegions(long eventId, long componentId);

    Single<Region> getRegion(long eventId, long componentId, long id);

    Single<RealmResults<Region>> getComponentRegions(Realm realm, long componentId);

    /**
     * getWebItem and getQrItem take no item id and emit one item for the component.
     */
    Single<WebItem> getWebItem(long eventId, long componentId);

    Single<RealmResults<WebItem>> getComponentWebItems(Realm realm, long componentId);

    Single<QrItem> getQrItem(long eventId, long componentId);

    /**
     * These three emit a single String.
     */
    Single<String> getReferIdentifier();

    Single<String> checkAppVersion();

    Single<String> getRoomId(String latitude, String longitude);

    Completable removeEventCompletely(long eventId);

    /**
     * The removal methods emit only completion or an error.
     */
    Completable removeEventCompletely(long eventId, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter);

    Completable removeComponentWithItsMembers(long componentId);

    /**
     * Pairs a Boolean with the Event in one emission.
     */
    Single<Pair<Boolean, Event>> checkBadgeUpdate(long eventId, OnAsyncSetter<EventProgress> eventProgressOnAsyncSetter);

    Single<Boolean> checkHardRefresh(long eventId, OnAsyncSetter<EventProgress> progressOnAsyncSetter);
}
