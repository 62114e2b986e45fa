package com.zalviren.carbon.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer with a Firebase custom token to sign in with.
 */
public class CustomTokenResponse extends BaseResponse {

	//region Variables
	@SerializedName("custom_token")
	private String customToken;
	//endregion

	//region Getters
	public String getCustomToken() {
		return customToken;
	}
	//endregion
}
