/*
 * Holds a participant id as a String; the long constructor turns its argument into text with
 * String.valueOf and delegates to the String one.
 */
package com.zalviren.carbon.model.event;

public class OpenMeetingRequestForParticipantIdEvent {

	private String participantId;

	public OpenMeetingRequestForParticipantIdEvent(long participantId) {
		this(String.valueOf(participantId));
	}

	public OpenMeetingRequestForParticipantIdEvent(String participantId) {
		this.participantId = participantId;
	}

	public String getParticipantId() {
		return participantId;
	}
}
