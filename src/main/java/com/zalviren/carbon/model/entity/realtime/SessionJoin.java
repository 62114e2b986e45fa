/*
 * Carries the attendee ids of a realtime record under the key "attendee_ids" for both Firebase and
 * Gson.
 */
package com.zalviren.carbon.model.entity.realtime;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SessionJoin extends RealTime {

	// region Variables
	@PropertyName("attendee_ids")
	@SerializedName("attendee_ids")
	private List<Long> attendeeIds;
	// endregion

	// region Setters
	public void setAttendeeIds(List<Long> attendeeIds) {
		this.attendeeIds = attendeeIds;
	}
	// endregion

	// region Getters
	public List<Long> getAttendeeIds() {
		return attendeeIds;
	}

	public List<Long> getAttendeeIdList() {
		// When ListUtils reports the field non-empty the stored list itself is returned, so edits
		// to it change this object; otherwise a new empty ArrayList comes back.
		if (ListUtils.isListNotEmpty(attendeeIds)) {
			return attendeeIds;
		} else {
			return new ArrayList<>();
		}
	}
	// endregion
}
