package com.zalviren.carbon.model.request;

/**
 * Body telling which version of the terms of service the user accepted.
 */
public class TermsUserVersionRequest {

	//region Variables
	private long version;
	//endregion

	public TermsUserVersionRequest(long version) {
		this.version = version;
	}
}
