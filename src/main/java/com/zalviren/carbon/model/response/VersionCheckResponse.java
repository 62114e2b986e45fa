package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Version;

/**
 * Answer with the current store version of the app.
 */
public class VersionCheckResponse extends BaseResponse {

	//region Variables
	private Version version;
	//endregion

	//region Getters
	public Version getVersion() {
		return version;
	}
	//endregion
}
