/*
 * Implements the session actions in three steps. It builds a request body, sends it through the
 * session service once the service Single resolves, and stores the returned session with
 * copyToRealmOrUpdateAsync before emitting it. Only the join path checks the response code after
 * saving; two codes become an OnPurposeException that still carries the stored session.
 */
package com.zalviren.carbon.provider.network.interactor.session;

import com.zalviren.carbon.model.entity.RatingDetailItem;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.request.BaseNoteRequest;
import com.zalviren.carbon.model.request.BaseRateRequest;
import com.zalviren.carbon.model.request.JoinSessionRequest;
import com.zalviren.carbon.model.response.BaseSessionResponse;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.service.SessionService;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public class SessionInteractorImpl implements SessionInteractor {

    /**
     * Each call flatMaps on this Single, so no request is sent until the returned Single is
     * subscribed.
     */
    private Single<SessionService> sessionServiceSingle;

    public SessionInteractorImpl(Single<SessionService> sessionServiceSingle) {
        this.sessionServiceSingle = sessionServiceSingle;
    }

    @Override
    public Single<Session> updateJoinStatus(final long eventId, final long roomId, final long sessionId, boolean isJoined) {
        JoinSessionRequest joinSessionRequest = new JoinSessionRequest();
        joinSessionRequest.setJoined(isJoined);
        // The returned session is stored before the code is checked, so the local copy matches the
        // server even when the call then ends in an error.
        return sessionServiceSingle.flatMap(sessionService -> sessionService.updateJoinStatus(eventId, roomId, sessionId, joinSessionRequest).singleOrError())
                .flatMap(BaseSessionResponse -> RealmInteractorImpl.copyToRealmOrUpdateAsync(BaseSessionResponse.getSession())
                        .flatMap(session -> {

                            // Example: retCode 4702 or 2705 fails the Single with the response
                            // title, message and stored session. Any other code emits the session
                            // normally.
                            switch (BaseSessionResponse.getRetCode()) {
                                case 4702:
                                case 2705:
                                    throw new OnPurposeException(BaseSessionResponse.getRetTitle(), BaseSessionResponse.getRetMessage(), session);
                                default:
                                    return Single.just(session);
                            }
                        }));
    }

    @Override
    public Single<Session> updateNote(final long eventId, final long roomId, final long sessionId, String noteText) {
        BaseNoteRequest baseNoteRequest = new BaseNoteRequest();
        baseNoteRequest.setNote(noteText);

        // The server's session from the response replaces the local copy; no response code is
        // checked on this path.
        return sessionServiceSingle.flatMap(sessionService -> sessionService.updateNote(eventId, roomId, sessionId, baseNoteRequest).singleOrError())
                .flatMap(new Function<BaseSessionResponse, SingleSource<Session>>() {
                    @Override
                    public SingleSource<Session> apply(BaseSessionResponse baseSessionResponse) throws Exception {
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(baseSessionResponse.getSession());
                    }
                });
    }

    @Override
    public Single<Session> updateRate(final long eventId, final long roomId, final long sessionId, RatingDetailItem rateItem) {
        BaseRateRequest baseRateRequest = new BaseRateRequest();
        // The (int) cast narrows the rating to an int, so a fractional value such as 4.5 would be
        // sent as 4.
        baseRateRequest.setRating((int) rateItem.getUserRating());
        baseRateRequest.setReview(rateItem.getUserReview());
        baseRateRequest.setRatingAnonymous(rateItem.isRateAnonymously());

        // As with notes, the returned session is stored and emitted without checking the response
        // code.
        return sessionServiceSingle.flatMap(sessionService -> sessionService.updateRating(eventId, roomId, sessionId, baseRateRequest).singleOrError())
                .flatMap(new Function<BaseSessionResponse, SingleSource<Session>>() {
                    @Override
                    public SingleSource<Session> apply(BaseSessionResponse baseSessionResponse) throws Exception {
                        return RealmInteractorImpl.copyToRealmOrUpdateAsync(baseSessionResponse.getSession());
                    }
                });
    }
}
