package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.PageData;
import com.zalviren.carbon.model.entity.Session;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the sessions of a component; pageData tells how to get the next.
 */
public class SessionsResponse extends BaseResponse {

	//region Variables
	private List<Session> sessions;
	@SerializedName("page_data")
	private PageData pageData;
	//endregion

	//region Getters
	public List<Session> getSessions() {
		return sessions;
	}

	public PageData getPageData() {
		return pageData;
	}
	//endregion
}
