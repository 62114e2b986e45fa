package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Event;

/**
 * Answer with one event.
 */
public class EventDetailResponse extends BaseResponse {

	//region Variables
	private Event event;
	//endregion

	//region Getters
	public Event getEvent() {
		return event;
	}
	//endregion
}
