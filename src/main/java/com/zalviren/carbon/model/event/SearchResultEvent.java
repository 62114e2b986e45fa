package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Event;

import java.util.ArrayList;

/**
 * Events found by an event search, either the past or the upcoming half.
 */
public class SearchResultEvent {

	private boolean isPast;
	private ArrayList<Event> events;

	public SearchResultEvent(boolean isPast, ArrayList<Event> events) {
		this.isPast = isPast;
		this.events = events;
	}

	public boolean isPast() {
		return isPast;
	}

	public ArrayList<Event> getEvents() {
		return events;
	}
}
