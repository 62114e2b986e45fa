/*
 * Carries a participant id as a String; the long constructor converts its argument with
 * String.valueOf, so 42 becomes "42", then delegates.
 */
package com.zalviren.carbon.model.event;

public class OpenConversationForParticipantIdEvent {

	private String participantId;

	public OpenConversationForParticipantIdEvent(long participantId) {
		this(String.valueOf(participantId));
	}

	public OpenConversationForParticipantIdEvent(String participantId) {
		this.participantId = participantId;
	}

	public String getParticipantId() {
		return participantId;
	}
}
