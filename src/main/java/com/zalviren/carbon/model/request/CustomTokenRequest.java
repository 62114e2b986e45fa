package com.zalviren.carbon.model.request;

/**
 * Body asking for a Firebase custom token for a user signed in elsewhere (type e.g. "linkedin").
 */
public class CustomTokenRequest {

	//region Variables
	private String uid;
	private String email;
	private String type;
	//endregion

	//region Setters
	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setType(String type) {
		this.type = type;
	}
	//endregion
}
