package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Component;

/**
 * Answer with one component.
 */
public class ComponentResponse extends BaseResponse {

	//region Variables
	private Component component;
	//endregion

	//region Getters
	public Component getComponent() {
		return component;
	}
	//endregion
}
