package com.zalviren.carbon.model.request;

/**
 * Body asking for the shake room of a place; coordinates as decimal text.
 */
public class RoomRequest {

	//region Variables
	private String latitude;
	private String longitude;
	//endregion

	//region Setters
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	//endregion
}
