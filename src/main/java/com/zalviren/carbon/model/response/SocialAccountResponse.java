package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.SocialAccount;
import com.google.gson.annotations.SerializedName;

/**
 * Answer with one social account.
 */
public class SocialAccountResponse extends BaseResponse {

	//region Variables
	@SerializedName("social_account")
	private SocialAccount socialAccount;
	//endregion

	//region Getters
	public SocialAccount getSocialAccount() {
		return socialAccount;
	}
	//endregion
}
