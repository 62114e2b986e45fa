package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Connection;

import java.util.List;

/**
 * Answer with the session user's connections.
 */
public class ConnectionsResponse extends BaseResponse {

	//region Variables
	private List<Connection> connections;
	//endregion

	//region Getters
	public List<Connection> getConnections() {
		return connections;
	}
	//endregion
}
