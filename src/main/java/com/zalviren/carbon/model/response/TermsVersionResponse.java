package com.zalviren.carbon.model.response;

/**
 * Answer with the current version of the terms of service.
 */
public class TermsVersionResponse extends BaseResponse {

	//region Variables
	private long version;
	//endregion

	public long getVersion() {
		return version;
	}
}
