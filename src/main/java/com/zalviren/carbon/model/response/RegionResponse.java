package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Region;

/**
 * Answer with one region.
 */
public class RegionResponse extends BaseResponse {

	//region Variables
	private Region region;
	//endregion

	//region Getters
	public Region getRegion() {
		return region;
	}
	//endregion
}
