package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Connection;

/**
 * Answer with the connection that was added or changed.
 */
public class BaseConnectionResponse extends BaseResponse {

	//region Variables
	private Connection connection;
	//endregion

	//region Getters
	public Connection getConnection() {
		return connection;
	}
	//endregion
}
