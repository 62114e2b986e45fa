/*
 * Carries a changed attendee; the only constructor always leaves isRemoved false.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.AttendeeItem;

/**
 * An attendee changed.
 */
public class UpdateAttendeeEvent extends BaseUpdateEvent<AttendeeItem> {

	public UpdateAttendeeEvent(AttendeeItem item) {
		super(item);
	}
}
