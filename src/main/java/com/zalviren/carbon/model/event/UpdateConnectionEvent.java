/*
 * Carries a changed connection; the only constructor always leaves isRemoved false.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Connection;

/**
 * A connection changed.
 */
public class UpdateConnectionEvent extends BaseUpdateEvent<Connection> {

	public UpdateConnectionEvent(Connection item) {
		super(item);
	}
}
