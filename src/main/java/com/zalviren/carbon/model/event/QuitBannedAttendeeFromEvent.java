package com.zalviren.carbon.model.event;

/**
 * The session user's attendee was banned from an event, which must be left.
 */
public class QuitBannedAttendeeFromEvent {

	private long attendeeId;
	private long eventId;

	public QuitBannedAttendeeFromEvent(long attendeeId, long eventId) {
		this.attendeeId = attendeeId;
		this.eventId = eventId;
	}

	public long getAttendeeId() {
		return attendeeId;
	}

	public long getEventId() {
		return eventId;
	}
}
