package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Announcement;

/**
 * Answer with one announcement.
 */
public class AnnouncementResponse extends BaseResponse {

	//region Variables
	private Announcement announcement;
	//endregion

	//region Getters
	public Announcement getAnnouncement() {
		return announcement;
	}
	//endregion
}
