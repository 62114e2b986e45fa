package com.zalviren.carbon.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer with the shake room for a place: the realtime database key holding its shakers.
 */
public class RoomResponse extends BaseResponse {

	//region Variables
	@SerializedName("room_id")
	private String roomId;
	//endregion

	//region Getters
	public String getRoomId() {
		return roomId;
	}
	//endregion
}
