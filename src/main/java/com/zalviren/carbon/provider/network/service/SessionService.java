/*
 * Declares the Retrofit endpoints that change one session of an event component: its note, its
 * rating and whether the user joins it. Each call is a POST with a request body and returns an
 * RxJava Observable of the updated session response.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.request.BaseNoteRequest;
import com.zalviren.carbon.model.request.BaseRateRequest;
import com.zalviren.carbon.model.request.JoinSessionRequest;
import com.zalviren.carbon.model.response.BaseSessionResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SessionService {

    @POST("events/{event_id}/components/{component_id}/sessions/{session_id}/note")
    Observable<BaseSessionResponse> updateNote(@Path("event_id") long mEventId, @Path("component_id") long mComponentId, @Path("session_id") long mSessionId, @Body BaseNoteRequest baseNoteRequest);

    /**
     * Rating and joining use the v2 path prefix, while the note endpoint above does not, so the
     * two groups may be served by different API versions.
     */
    @POST("v2/events/{event_id}/components/{component_id}/sessions/{session_id}/rate")
    Observable<BaseSessionResponse> updateRating(@Path("event_id") long eventId, @Path("component_id") long componentId, @Path("session_id") long sessionId, @Body BaseRateRequest baseRateRequest);

    @POST("v2/events/{event_id}/components/{component_id}/sessions/{session_id}/join")
    Observable<BaseSessionResponse> updateJoinStatus(@Path("event_id") long mEventId, @Path("component_id") long mComponentId, @Path("session_id") long mSessionId, @Body JoinSessionRequest joinSessionRequest);
}
