/*
 * Write-only request body serialized by Gson. Callers fill it through setters, and each field
 * reaches JSON under the snake_case key named by its annotation, or under its own field name where
 * none is given. A field left unset stays null, and a default Gson setup omits null fields from
 * the output.
 */
package com.zalviren.carbon.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body that creates the account of a signed-up user; a ghost user passes its id as ghostId.
 */
public class CreateUserRequest {

	//region Variables
	private String token;
	@SerializedName("first_name")
	private String firstName;
	@SerializedName("last_name")
	private String lastName;
	private String info;
	@SerializedName("picture_url")
	private String pictureUrl;
	private String bio;
	@SerializedName("place_address")
	private String placeAddress;
	@SerializedName("place_id")
	private String placeId;
	/**
	 * Declared as a String, unlike the long ids used elsewhere, so it is sent as a JSON string.
	 */
	@SerializedName("ghost_id")
	private String ghostId;
	//endregion

	//region Setters
	public void setToken(String token) {
		this.token = token;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	public void setPlaceAddress(String placeAddress) {
		this.placeAddress = placeAddress;
	}

	public void setPlaceId(String placeId) {
		this.placeId = placeId;
	}

	public void setGhostId(String ghostId) {
		this.ghostId = ghostId;
	}
	//endregion
}
