/*
 * Declares the session actions: joining or leaving, saving a note, and rating. Each one is
 * addressed by event, room and session ids and returns the updated Session.
 */
package com.zalviren.carbon.provider.network.interactor.session;

import com.zalviren.carbon.model.entity.RatingDetailItem;
import com.zalviren.carbon.model.entity.Session;

import io.reactivex.Single;

public interface SessionInteractor {

    Single<Session> updateJoinStatus(long eventId, long roomId, long sessionId, boolean isJoined);

    Single<Session> updateNote(long eventId, long roomId, long sessionId, String content);

    Single<Session> updateRate(long eventId, long roomId, long sessionId, RatingDetailItem item);
}
