package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Item;

/**
 * Answer with the item after the user bookmarked, noted or rated it.
 */
public class BaseItemResponse extends BaseResponse {

	//region Variables
	private Item item;
	//endregion

	//region Getters
	public Item getItem() {
		return item;
	}
	//endregion
}
