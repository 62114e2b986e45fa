package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.WebItem;
import com.google.gson.annotations.SerializedName;

/**
 * Answer with the web item of a component.
 */
public class WebItemResponse extends BaseResponse {

	//region Variables
	@SerializedName("web_item")
	private WebItem webItem;
	//endregion

	//region Getters
	public WebItem getWebItem() {
		return webItem;
	}
	//endregion
}
