package com.zalviren.carbon.model.event;

/**
 * Email and password entered on the password page, for the login or sign-up presenter.
 */
public class FirebaseEmailEvent {

	private String email;
	private String password;

	public FirebaseEmailEvent(String email, String password) {
		this.email = email;
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public String getPassword() {
		return password;
	}
}
