package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.SocialAccount;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer with the social accounts of a component.
 */
public class SocialAccountsResponse extends BaseResponse {

	//region Variables
	@SerializedName("social_accounts")
	private List<SocialAccount> socialAccounts;
	//endregion

	//region Getters
	public List<SocialAccount> getSocialAccounts() {
		return socialAccounts;
	}
	//endregion
}
