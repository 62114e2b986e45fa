/*
 * Fetches connections from ConnectionService and stores them with RealmInteractorImpl before
 * emitting them. The three list methods fall back to stored connections, filtered in memory, when
 * the failure is an offline error. add, updateNote and updateBookmark share storeAndPost, which
 * posts an UpdateConnectionEvent and refreshes attendees of that user. removeConnection deletes
 * the stored rows itself, since there is no connection to store. When listeners are requested, a
 * realtime change under the session user's node reloads the accepted connections. getConnection
 * stores without posting.
 */
package com.zalviren.carbon.provider.network.interactor.connection;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.model.request.AddConnectionRequest;
import com.zalviren.carbon.model.request.BaseBookmarkRequest;
import com.zalviren.carbon.model.request.BaseNoteRequest;
import com.zalviren.carbon.model.response.BaseConnectionResponse;
import com.zalviren.carbon.model.response.ConnectionResponse;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.manager.error.OfflineErrorManager;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.service.ConnectionService;
import com.google.firebase.database.DatabaseReference;
import com.drarerex.frame.view.base.BasePresenterImpl;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Predicate;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Connections over ConnectionService, kept in Realm's Connection table. With initListeners, a change
 * entry under user_dependent/{user id}/connection reloads the connections.
 */
public class ConnectionInteractorImpl implements ConnectionInteractor {

    protected final String TAG = getClass().getSimpleName();

    private final Single<ConnectionService> connectionServiceSingle;
    private final DatabaseReference databaseReference;

    public ConnectionInteractorImpl(Single<ConnectionService> connectionServiceSingle,
                                    RealTimeManager realTimeManager,
                                    boolean initListeners) {
        this.connectionServiceSingle = connectionServiceSingle;
        // Only the user_dependent root is kept; the per-user child is resolved in
        // initChangeListeners.
        this.databaseReference = realTimeManager.getDatabaseReference().child("user_dependent");
        if (initListeners) {
            initChangeListeners();
        }
    }

    private void initChangeListeners() {
        // The session user is read once, at construction. With no user, no listener is added, and
        // a listener stays bound to the id read here.
        User user = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
        if (user != null) {
            // Any change reloads the whole accepted list through getConnections; the incoming and
            // outgoing lists are not reloaded here.
            RealTimeManager.addItemChangeListeners(
                    databaseReference.child(String.valueOf(user.getId())).child("connection"),
                    Connection.class,
                    realTime -> getConnections().toCompletable(),
                    null,
                    user,
                    false,
                    false);
        }
    }

    //--------------------------------- Lists ---------------------------------

    @Override
    public Single<List<Connection>> getConnections() {
        // The offline fallback keeps stored connections whose isFriend is true.
        return connectionServiceSingle.flatMap(service -> service.getConnections().singleOrError())
                .flatMap(response -> RealmInteractorImpl.copyToRealmOrUpdateAsync(response.getConnections()))
                .onErrorResumeNext(throwable -> getStoredConnections(throwable, Connection::isFriend));
    }

    @Override
    public Single<List<Connection>> getIncomingConnections() {
        // The offline fallback keeps pending connections not sent by the session user. For
        // example, a pending one with isSourceMyself false lands here.
        return connectionServiceSingle.flatMap(service -> service.getIncomingConnections().singleOrError())
                .flatMap(response -> RealmInteractorImpl.copyToRealmOrUpdateAsync(response.getConnections()))
                .onErrorResumeNext(throwable -> getStoredConnections(throwable, connection -> connection.isPending() && !connection.isSourceMyself()));
    }

    @Override
    public Single<List<Connection>> getOutgoingConnections() {
        // The offline fallback keeps pending connections the session user sent: isPending true and
        // isSourceMyself true.
        return connectionServiceSingle.flatMap(service -> service.getOutgoingConnections().singleOrError())
                .flatMap(response -> RealmInteractorImpl.copyToRealmOrUpdateAsync(response.getConnections()))
                .onErrorResumeNext(throwable -> getStoredConnections(throwable, connection -> connection.isPending() && connection.isSourceMyself()));
    }

    /**
     * Offline, the stored connections that pass the filter stand for the list, as EventInteractorImpl's
     * lists fall back to what is stored; any other error stays.
     */
    private static Single<List<Connection>> getStoredConnections(Throwable throwable, Predicate<Connection> filter) throws Exception {
        // Errors other than offline ones are re-emitted unchanged.
        if (OfflineErrorManager.checkIfOfflineError(throwable)) {
            try (Realm realm = Realm.getDefaultInstance()) {
                List<Connection> connections = new ArrayList<>();
                // Every stored connection is read and the filter is applied in memory, not in the
                // Realm query; the realm is closed when this block ends.
                for (Connection connection : RealmInteractorImpl.copyArrayListProperties(realm, realm.where(Connection.class).findAll())) {
                    // Predicate.test may throw, which is why this method declares throws
                    // Exception.
                    if (filter.test(connection)) {
                        connections.add(connection);
                    }
                }
                return Single.just(connections);
            }
        }
        return Single.error(throwable);
    }

    //--------------------------------- One connection ---------------------------------

    @Override
    public Single<Connection> getConnection(long userId) {
        // Unlike the list methods, this has no offline fallback, and unlike the other
        // single-connection calls it posts no event.
        return connectionServiceSingle.flatMap(service -> service.getConnection(userId).singleOrError())
                .map(ConnectionResponse::getConnection)
                .flatMap(connection -> RealmInteractorImpl.copyToRealmOrUpdateAsync(connection));
    }

    @Override
    public Single<Connection> addConnection(long userId) {
        AddConnectionRequest request = new AddConnectionRequest();
        request.setTargetId(userId);
        return connectionServiceSingle.flatMap(service -> service.addConnection(request).singleOrError())
                .flatMap(this::storeAndPost);
    }

    @Override
    public Completable removeConnection(long userId) {
        return connectionServiceSingle.flatMap(service -> service.removeConnection(userId).singleOrError())
                .flatMapCompletable(response -> Completable.fromAction(() -> {
                    Connection removed = null;
                    try (Realm realm = Realm.getDefaultInstance()) {
                        // Every stored connection with this user id is deleted, though only the
                        // first is reported in the event.
                        RealmResults<Connection> connections = realm.where(Connection.class)
                                .equalTo("user.id", userId)
                                .findAll();
                        if (!connections.isEmpty()) {
                            // The copy is taken before deletion because a deleted Realm object can
                            // no longer be read.
                            removed = RealmInteractorImpl.copyObjectProperties(realm, connections.first());
                            realm.executeTransaction(transaction -> connections.deleteAllFromRealm());
                        }
                    }
                    // No event is posted when nothing was stored for this user.
                    if (removed != null) {
                        BasePresenterImpl.getEventBusManager().post(new UpdateConnectionEvent(removed));
                    }
                    // Attendees are refreshed even when no stored connection existed.
                    updateAttendees(userId);
                }));
    }

    @Override
    public Single<Connection> updateNote(long connectionId, String note) {
        BaseNoteRequest request = new BaseNoteRequest();
        request.setNote(note);
        return connectionServiceSingle.flatMap(service -> service.updateNote(connectionId, request).singleOrError())
                .flatMap(this::storeAndPost);
    }

    @Override
    public Single<Connection> updateBookmark(long connectionId, boolean isBookmarked) {
        BaseBookmarkRequest request = new BaseBookmarkRequest();
        request.setBookmark(isBookmarked);
        return connectionServiceSingle.flatMap(service -> service.updateBookmark(connectionId, request).singleOrError())
                .flatMap(this::storeAndPost);
    }

    private Single<Connection> storeAndPost(BaseConnectionResponse response) {
        // The event carries the connection emitted by the store, after it is written.
        return RealmInteractorImpl.copyToRealmOrUpdateAsync(response.getConnection())
                .doOnSuccess(connection -> {
                    BasePresenterImpl.getEventBusManager().post(new UpdateConnectionEvent(connection));
                    // Attendees are refreshed only when the connection carries a user.
                    if (connection.getUser() != null) {
                        updateAttendees(connection.getUser().getId());
                    }
                });
    }

    /**
     * Posts an UpdateAttendeeEvent for each stored attendee of this user, whose connection state
     * has changed, so that every screen showing them (what's up, search) follows.
     */
    private static void updateAttendees(long userId) {
        // A separate default instance is opened and closed around the helper, on the calling
        // thread.
        try (Realm realm = Realm.getDefaultInstance()) {
            AttendeeHelper.updateConnectionInteract(realm, BasePresenterImpl.getEventBusManager(), userId);
        }
    }

    /**
     * Stores a connection that came with a push notification; null is ignored.
     */
    public static void loadConnection(Connection connection) {
        if (connection != null) {
            // Writes synchronously on the caller's thread, unlike the async stores above.
            RealmInteractorImpl.copyToRealmOrUpdateSync(connection);
        }
    }
}
