package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Attendee;

/**
 * Answer with one attendee.
 */
public class AttendeeResponse extends BaseResponse {

	//region Variables
	private Attendee attendee;
	//endregion

	//region Getters
	public Attendee getAttendee() {
		return attendee;
	}
	//endregion
}
