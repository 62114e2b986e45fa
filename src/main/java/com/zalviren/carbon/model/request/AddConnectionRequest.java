package com.zalviren.carbon.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a connection request to another user.
 */
public class AddConnectionRequest {

	//region Variables
	@SerializedName("target_id")
	private long targetId;
	//endregion

	//region Setters
	public void setTargetId(long targetId) {
		this.targetId = targetId;
	}
	//endregion
}
