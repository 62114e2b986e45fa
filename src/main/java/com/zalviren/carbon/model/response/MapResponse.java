package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Map;

/**
 * Answer with one map.
 */
public class MapResponse extends BaseResponse {

	//region Variables
	private Map map;
	//endregion

	//region Getters
	public Map getMap() {
		return map;
	}
	//endregion
}
