package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Description;

/**
 * Answer with the overview of an event.
 */
public class EventOverviewResponse extends BaseResponse {

	//region Variables
	private Description description;
	//endregion

	//region Getters
	public Description getDescription() {
		return description;
	}
	//endregion
}
