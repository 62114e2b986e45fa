package com.zalviren.carbon.model.request;

/**
 * Body that joins an event; passphrase is empty for open events.
 */
public class JoinEventRequest {

	//region Variables
	private String passphrase;
	//endregion

	//region Setters
	public void setPassphrase(String passphrase) {
		this.passphrase = passphrase;
	}
	//endregion
}
