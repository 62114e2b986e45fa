package com.zalviren.carbon.model.request;

/**
 * Body asking whether an email has an account; state is "sign_in" or "sign_up", provider e.g. "password", "google", "facebook".
 */
public class CheckUserRequest {

	//region Variables
	private String email;
	private String state;
	private String provider;
	//endregion

	//region Setters
	public void setEmail(String email) {
		this.email = email;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}
	//endregion
}
