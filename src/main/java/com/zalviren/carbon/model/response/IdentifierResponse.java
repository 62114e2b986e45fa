package com.zalviren.carbon.model.response;

/**
 * Answer with the encoded identity of the session user, used in refer links.
 */
public class IdentifierResponse extends BaseResponse {

	//region Variables
	private String identifier;
	//endregion

	//region Getters
	public String getIdentifier() {
		return identifier;
	}
	//endregion
}
