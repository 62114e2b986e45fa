package com.zalviren.carbon.model.request;

/**
 * Body of a message to an attendee of an event.
 */
public class ContactAttendeeRequest {

	//region Variables
	private String message;
	//endregion

	public ContactAttendeeRequest(String message) {
		this.message = message;
	}
}
