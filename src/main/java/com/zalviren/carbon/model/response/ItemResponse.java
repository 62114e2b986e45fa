package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Item;

/**
 * Answer with one item.
 */
public class ItemResponse extends BaseResponse {

	//region Variables
	private Item item;
	//endregion

	//region Getters
	public Item getItem() {
		return item;
	}
	//endregion
}
