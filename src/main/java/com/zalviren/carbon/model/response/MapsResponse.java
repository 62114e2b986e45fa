package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Map;

import java.util.List;

/**
 * Answer with the maps of a component.
 */
public class MapsResponse extends BaseResponse {

	//region Variables
	private List<Map> maps;
	//endregion

	//region Getters
	public List<Map> getMaps() {
		return maps;
	}
	//endregion
}
