package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Announcement;

import java.util.List;

/**
 * Answer with the announcements of a component.
 */
public class AnnouncementsResponse extends BaseResponse {

	//region Variables
	private List<Announcement> announcements;
	//endregion

	//region Getters
	public List<Announcement> getAnnouncements() {
		return announcements;
	}
	//endregion
}
