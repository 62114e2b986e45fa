package com.zalviren.carbon.provider.network.interactor.connection;

import com.zalviren.carbon.model.entity.Connection;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * The session user's connections. Every answer is stored in Realm (which the attendee and
 * connection screens read) before it is emitted; adding, removing and changing one also posts an
 * UpdateConnectionEvent.
 */
public interface ConnectionInteractor {

    /**
     * Accepted connections.
     */
    Single<List<Connection>> getConnections();

    /**
     * Requests other users sent to the session user.
     */
    Single<List<Connection>> getIncomingConnections();

    /**
     * Requests the session user sent.
     */
    Single<List<Connection>> getOutgoingConnections();

    Single<Connection> getConnection(long userId);

    /**
     * Sends a request to the user, or accepts the user's request.
     */
    Single<Connection> addConnection(long userId);

    /**
     * Removes the connection or request with the user.
     */
    Completable removeConnection(long userId);

    Single<Connection> updateNote(long connectionId, String note);

    Single<Connection> updateBookmark(long connectionId, boolean isBookmarked);
}
