package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Event;

import java.util.List;

/**
 * Answer with a list of events.
 */
public class EventListResponse extends BaseResponse {

	//region Variables
	private List<Event> events;
	//endregion

	//region Getters
	public List<Event> getEvents() {
		return events;
	}
	//endregion
}
