package com.zalviren.carbon.provider.network.interactor.attendee;

import io.reactivex.Completable;

/**
 * Actions on an attendee of an event.
 */
public interface AttendeeInteractor {

    /**
     * Sends the message to the attendee through the backend.
     */
    Completable contact(long eventId, long attendeeId, String message);
}
