package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Session;

/**
 * Answer with the session after the user joined, noted or rated it.
 */
public class BaseSessionResponse extends BaseResponse {

	//region Variables
	private Session session;
	//endregion

	//region Getters
	public Session getSession() {
		return session;
	}
	//endregion
}
