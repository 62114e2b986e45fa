package com.zalviren.carbon.model.request;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body that updates the user's profile from a User. Like LoginRequest it also carries the app id
 * and the current notification key, so an update refreshes the push token on the server.
 */
public class UpdateUserRequest {

	//region Variables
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
	@SerializedName("app_id")
	private int appId;
	@SerializedName("notification_key")
	private String notificationKey;
	/**
	 * Sent only when set: the user's whole list of linked accounts.
	 */
	private List<Account> accounts;
	//endregion

	public UpdateUserRequest(User user) {
		firstName = user.getFirstName();
		lastName = user.getLastName();
		info = user.getInfo();
		pictureUrl = user.getPictureUrl();
		bio = user.getBio();
		placeAddress = user.getPlaceAddress();
		placeId = user.getPlaceId();
		appId = CarbonAppInfoHelper.getAppId();
		notificationKey = CarbonAppInfoHelper.getNotificationFcmKey();
	}

	//region Setters
	public void setAccounts(List<Account> accounts) {
		this.accounts = accounts;
	}
	//endregion
}
