package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.User;

/**
 * Answer with a user: the session user after login, sign-up, check, update or join.
 */
public class BaseUserResponse extends BaseResponse {

	//region Variables
	private User user;
	//endregion

	//region Getters
	public User getUser() {
		return user;
	}
	//endregion

	//region Setters
	public void setUser(User user) {
		this.user = user;
	}
	//endregion
}
