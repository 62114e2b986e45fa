/*
 * Carries a changed item; the only constructor always leaves isRemoved false.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Item;

/**
 * An item changed.
 */
public class UpdateListItemEvent extends BaseUpdateEvent<Item> {

	public UpdateListItemEvent(Item item) {
		super(item);
	}
}
