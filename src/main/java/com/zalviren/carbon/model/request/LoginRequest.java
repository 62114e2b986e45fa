/*
 * Gson request body pairing a caller-set token with the app id and the notification key, sent as
 * "app_id" and "notification_key".
 */
package com.zalviren.carbon.model.request;

import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {

	//region Variables
	private String token;
	@SerializedName("app_id")
	private int appId;
	@SerializedName("notification_key")
	private String notificationKey;

	//endregion

	{
		// The instance initializer runs on every construction, so both values are read once then
		// and not refreshed later.
		appId = CarbonAppInfoHelper.getAppId();
		notificationKey = CarbonAppInfoHelper.getNotificationFcmKey();
	}

	//region Setters
	public void setToken(String token) {
		this.token = token;
	}

	//endregion

	//region Getters
	public String getToken() {
		return token;
	}
	//endregion
}
