package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Event;

/**
 * An event is being loaded again from scratch (hard refresh); event is the stored copy from before,
 * or null.
 */
public class EventLoadingEvent {

	private Event event;

	public EventLoadingEvent(Event event) {
		this.event = event;
	}

	public Event getEvent() {
		return event;
	}
}
