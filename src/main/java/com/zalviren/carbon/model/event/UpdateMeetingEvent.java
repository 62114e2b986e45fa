package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Meeting;

/**
 * A meeting changed, or was removed (cancelled).
 */
public class UpdateMeetingEvent extends BaseUpdateEvent<Meeting> {

	public UpdateMeetingEvent(Meeting item, boolean isRemoved) {
		super(item, isRemoved);
	}
}
