package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.PageData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the items of a component; pageData tells how to get the next.
 */
public class ItemsResponse extends BaseResponse {

	//region Variables
	private List<Item> items;
	@SerializedName("page_data")
	private PageData pageData;
	//endregion

	//region Getters
	public List<Item> getItems() {
		return items;
	}

	public PageData getPageData() {
		return pageData;
	}
	//endregion
}
