package com.zalviren.carbon.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body that proposes a meeting to a user, in the chat conversation with them. startTime is epoch seconds, duration seconds.
 */
public class MeetingOfferRequest {

	//region Variables
	@SerializedName("target_id")
	private long targetId;
	@SerializedName("conversation_id")
	private String conversationId;
	private String name;
	@SerializedName("start_time")
	private long startTime;
	private long duration;
	private String location;
	private String timezone;
	//endregion

	//region Setters
	public void setTargetId(long targetId) {
		this.targetId = targetId;
	}

	public void setConversationId(String conversationId) {
		this.conversationId = conversationId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}
	//endregion
}
