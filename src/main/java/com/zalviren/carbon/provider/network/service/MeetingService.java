/*
 * Retrofit declarations of the backend's meeting calls. Each call returns an Observable of
 * BaseResponse: a proposal posts an offer body, an answer posts a respond body, and a cancel names
 * the meeting in the path.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.request.MeetingOfferRequest;
import com.zalviren.carbon.model.request.MeetingRespondRequest;
import com.zalviren.carbon.model.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Meetings between connected users, proposed and answered from a chat conversation.
 */
public interface MeetingService {

    @POST("meetings")
    Observable<BaseResponse> offerMeeting(@Body MeetingOfferRequest meetingOfferRequest);

    @POST("meetings/respond")
    Observable<BaseResponse> respondMeeting(@Body MeetingRespondRequest meetingRespondRequest);

    /**
     * The id fills the {meeting_id} segment, so the request is DELETE meetings/<id>.
     */
    @DELETE("meetings/{meeting_id}")
    Observable<BaseResponse> cancelMeeting(@Path("meeting_id") long meetingId);
}
