/*
 * Sends a contact message to one attendee of an event through EventService and reports only
 * success or failure.
 */
package com.zalviren.carbon.provider.network.interactor.attendee;

import com.zalviren.carbon.model.request.ContactAttendeeRequest;
import com.zalviren.carbon.provider.network.service.EventService;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Attendee actions over EventService.
 */
public class AttendeeInteractorImpl implements AttendeeInteractor {

    private final Single<EventService> eventServiceSingle;

    public AttendeeInteractorImpl(Single<EventService> eventServiceSingle) {
        this.eventServiceSingle = eventServiceSingle;
    }

    @Override
    public Completable contact(long eventId, long attendeeId, String message) {
        // The request is built when contact is called, before anyone subscribes.
        ContactAttendeeRequest request = new ContactAttendeeRequest(message);
        // toCompletable drops the answer; an empty or multi-item Observable still fails through
        // singleOrError.
        return eventServiceSingle.flatMap(service -> service.contactAttendee(eventId, attendeeId, request).singleOrError())
                .toCompletable();
    }
}
