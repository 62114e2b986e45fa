package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Session;

/**
 * Answer with one session.
 */
public class SessionResponse extends BaseResponse {

	//region Variables
	private Session session;
	//endregion

	//region Getters
	public Session getSession() {
		return session;
	}
	//endregion
}
