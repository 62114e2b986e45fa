/*
 * Sends meeting offer, response and cancel requests through a lazily resolved meeting service and,
 * when asked, listens to the current user's meeting subtree in the realtime database to refresh
 * connection data in the local Realm. Each public call returns a Completable that first resolves
 * the service Single, then issues the request with singleOrError, then does any follow-up work:
 * accepting refreshes connections, and cancelling deletes the local meeting and posts an update
 * event. The listener path reads the session user at construction, so a logged-in user must exist
 * before the interactor is built with listeners enabled.
 */
package com.zalviren.carbon.provider.network.interactor.meeting;

import android.support.annotation.NonNull;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.UpdateMeetingEvent;
import com.zalviren.carbon.model.request.MeetingOfferRequest;
import com.zalviren.carbon.model.request.MeetingRespondRequest;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.service.MeetingService;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.view.base.BasePresenterImpl;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmObject;

public class MeetingInteractorImpl implements MeetingInteractor {

    private final String TAG = getClass().getSimpleName();
    private final Single<MeetingService> meetingServiceSingle;
    final ConnectionInteractor connectionInteractor;
    private final DatabaseReference databaseReference;

    public MeetingInteractorImpl(Single<MeetingService> meetingServiceSingle,
                                 ConnectionInteractor connectionInteractor,
                                 RealTimeManager realTimeManager,
                                 boolean shouldInitChangeListeners) {
        this.meetingServiceSingle = meetingServiceSingle;
        this.connectionInteractor = connectionInteractor;
        // Every realtime path this class touches sits under the "user_dependent" child of the root
        // reference.
        this.databaseReference = realTimeManager.getDatabaseReference().child("user_dependent");
        // Listeners are attached only here, once per instance; the three-argument constructor
        // passes false, so it attaches none.
        if (shouldInitChangeListeners) {
            initChangeListeners();
        }
    }

    public MeetingInteractorImpl(Single<MeetingService> meetingServiceSingle,
                                 ConnectionInteractor connectionInteractor,
                                 RealTimeManager realTimeManager) {
        this(meetingServiceSingle, connectionInteractor, realTimeManager, false);
    }

    /**
     * Watches user_dependent/<userId>/meeting and hands RealTimeManager.addItemChangeListeners two
     * handlers. The first refreshes all connections. The second tries to refresh just the other
     * participant of a changed meeting and falls back to a full refresh.
     */
    private void initChangeListeners() {
        User currentUser = getUser();
        DatabaseReference rootRef = databaseReference
                .child(String.valueOf(currentUser.getId()))
                .child("meeting");
        RealTimeManager.addItemChangeListeners(
                rootRef,
                Meeting.class,
                realTime -> connectionInteractor.getConnections().toCompletable(),
                realTime -> {

                    // Try-with-resources closes this Realm on every exit, including the early
                    // return of a single-connection refresh.
                    try (Realm realm = Realm.getDefaultInstance()) {

                        // The meeting is looked up locally by the id of the changed realtime item;
                        // if it is not stored yet, the code falls through to the full refresh
                        // below.
                        final Meeting meetingItem = RealmInteractorImpl.getAndCopyFromRealmById(realm, Meeting.class, realTime.getId());

                        if (meetingItem != null) {
                            final User user = getUser();
                            if (user != null) {
                                // The other participant is whichever of target or source differs
                                // from the current user. Example: user 7, target 7, source 12
                                // gives 12. If both ids equal 7, the result is -1.
                                final long otherUserId =
                                        meetingItem.getTargetId() != user.getId() ? meetingItem.getTargetId() :
                                                meetingItem.getSourceId() != user.getId() ? meetingItem.getSourceId() :
                                                        -1;
                                // A -1 result, a missing meeting or a null user all skip the
                                // per-connection refresh and reach the full refresh below.
                                if (otherUserId > -1) {
                                    return connectionInteractor.getConnection(otherUserId).toCompletable();
                                }
                            }
                        }
                    }
                    // No other participant could be resolved locally, so refresh all connections.
                    return connectionInteractor.getConnections()
                            .flatMap(connections -> Single.create(
                                    emitter -> {
                                        // A new Realm is opened here because the one above is
                                        // already closed by the time this Single is subscribed.
                                        try (Realm transactionRealm = Realm.getDefaultInstance()) {
                                            transactionRealm.executeTransaction(realmTransaction -> {

                                                // The realtime item is written or updated inside the
                                                // transaction. A null result is turned into an
                                                // error, so the Completable fails instead of
                                                // completing silently.
                                                final Connection connectionItem = RealmInteractorImpl.copyOrUpdate(realmTransaction, realTime);
                                                if (connectionItem != null) {
                                                    emitter.onSuccess(connectionItem);
                                                } else {
                                                    emitter.onError(new NullPointerException("connectionItem is null"));
                                                }
                                            });
                                        }
                                    }))
                            .toCompletable();
                },
                getUser(),
                false,
                false
        );
    }

    /**
     * Reads the user from the session manager on each call, so the value may differ between
     * construction and a later callback, and may be null.
     */
    final User getUser() {
        return CarbonApp.getInstance()
                .getAppComponent()
                .sessionManager()
                .getUser();
    }

    @Override
    public Completable proposeMeeting(long targetId, String roomId, String name, long startTime, long duration, String location, String timezone) {
        MeetingOfferRequest request = new MeetingOfferRequest();
        request.setTargetId(targetId);
        request.setConversationId(roomId);
        request.setName(name);
        request.setStartTime(startTime);
        request.setDuration(duration);
        request.setLocation(location);
        request.setTimezone(timezone);
        // The offer response body is discarded. Through singleOrError, a service stream that is
        // empty or emits more than once makes the Completable fail.
        return meetingServiceSingle
                .flatMap(service -> service.offerMeeting(request).singleOrError())
                .flatMapCompletable(response -> Completable.complete());
    }

    @Override
    public Completable respondMeeting(long meetingId, boolean accept) {
        MeetingRespondRequest request = new MeetingRespondRequest();
        request.setMeetingId(meetingId);
        request.setAccept(accept);
        return meetingServiceSingle
                .flatMap(service -> service.respondMeeting(request).singleOrError())
                .flatMapCompletable(response -> {
                    // Only an acceptance refreshes connections. A decline completes as soon as the
                    // server responds, with no local change.
                    if (accept) {
                        return connectionInteractor.getConnections().flatMapCompletable(connection -> Completable.complete());
                    }
                    return Completable.complete();
                });
    }

    @Override
    public Completable cancelMeeting(long meetingId) {
        return meetingServiceSingle
                .flatMap(service -> service.cancelMeeting(meetingId).singleOrError())
                .flatMapCompletable(baseResponse -> {

                    // The local meeting is removed only after the server confirms the cancel; if
                    // the service call fails, the stored meeting is left as it was.
                    try (Realm realm = Realm.getDefaultInstance()) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {
                                Meeting meetingObject = realm.where(Meeting.class).equalTo("id", meetingId).findFirst();
                                if (meetingObject != null) {
                                    // Properties are copied before deletion because a managed
                                    // Realm object can no longer be read after deleteFromRealm.
                                    // The posted event carries that copy.
                                    final Meeting meetingItem = RealmInteractorImpl.copyObjectProperties(realm, meetingObject);
                                    if (meetingItem != null) {
                                        BasePresenterImpl.getEventBusManager().post(new UpdateMeetingEvent(meetingItem, true));
                                    }
                                    // When no meeting with this id is stored, nothing is posted or
                                    // deleted, and the Completable still completes.
                                    RealmObject.deleteFromRealm(meetingObject);
                                }
                            }
                        });
                    }

                    return Completable.complete();
                });
    }
}
