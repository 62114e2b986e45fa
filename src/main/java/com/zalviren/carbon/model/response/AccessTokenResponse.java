package com.zalviren.carbon.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * LinkedIn's OAuth answer: the access token and its lifetime in seconds.
 */
public class AccessTokenResponse {

	//region Variables
	@SerializedName("access_token")
	private String accessToken;
	@SerializedName("expires_in")
	private long expiresIn;
	//endregion

	//region Getters
	public String getAccessToken() {
		return accessToken;
	}

	public long getExpiresIn() {
		return expiresIn;
	}
	//endregion
}
