package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Component;

import java.util.List;

/**
 * Answer with the components of an event.
 */
public class ComponentsResponse extends BaseResponse {

	//region Variables
	private List<Component> components;
	//endregion

	//region Getters
	public List<Component> getComponents() {
		return components;
	}
	//endregion
}
