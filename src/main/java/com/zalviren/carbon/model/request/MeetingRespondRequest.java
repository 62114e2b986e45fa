package com.zalviren.carbon.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body that accepts or declines a proposed meeting.
 */
public class MeetingRespondRequest {

	//region Variables
	@SerializedName("meeting_id")
	private long meetingId;
	private boolean accept;
	//endregion

	//region Setters
	public void setMeetingId(long meetingId) {
		this.meetingId = meetingId;
	}

	public void setAccept(boolean accept) {
		this.accept = accept;
	}
	//endregion
}
