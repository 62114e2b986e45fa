package com.zalviren.carbon.provider.network.interactor.meeting;

import io.reactivex.Completable;

/**
 * Meetings proposed in a chat conversation.
 */
public interface MeetingInteractor {

    /**
     * @param targetId  the invited user
     * @param roomId    the conversation the proposal is sent from
     * @param startTime epoch seconds
     * @param duration  seconds
     */
    Completable proposeMeeting(long targetId, String roomId, String name, long startTime, long duration, String location, String timezone);

    Completable respondMeeting(long meetingId, boolean accept);

    Completable cancelMeeting(long meetingId);
}
