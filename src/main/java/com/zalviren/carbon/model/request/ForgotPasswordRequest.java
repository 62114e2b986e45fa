package com.zalviren.carbon.model.request;

/**
 * Body asking for a password reset mail.
 */
public class ForgotPasswordRequest {

	//region Variables
	private String email;
	//endregion

	//region Setters
	public void setEmail(String email) {
		this.email = email;
	}
	//endregion
}
