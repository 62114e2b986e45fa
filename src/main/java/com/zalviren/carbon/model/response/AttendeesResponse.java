package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.PageData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the attendees of an event; pageData tells how to get the next.
 */
public class AttendeesResponse extends BaseResponse {

	//region Variables
	private List<Attendee> attendees;
	@SerializedName("page_data")
	private PageData pageData;
	//endregion

	//region Getters
	public List<Attendee> getAttendees() {
		return attendees;
	}

	public PageData getPageData() {
		return pageData;
	}
	//endregion
}
