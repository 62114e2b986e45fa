package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Connection;

/**
 * Answer with the connection to one user.
 */
public class ConnectionResponse extends BaseResponse {

	//region Variables
	private Connection connection;
	//endregion

	//region Getters
	public Connection getConnection() {
		return connection;
	}
	//endregion
}
