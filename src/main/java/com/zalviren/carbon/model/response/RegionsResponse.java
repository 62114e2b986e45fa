package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Region;

import java.util.List;

/**
 * Answer with the regions of a component.
 */
public class RegionsResponse extends BaseResponse {

	//region Variables
	private List<Region> regions;
	//endregion

	//region Getters
	public List<Region> getRegions() {
		return regions;
	}
	//endregion
}
