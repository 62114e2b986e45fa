/*
 * Carries a changed session; the only constructor always leaves isRemoved false.
 */
package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Session;

/**
 * A session changed.
 */
public class UpdateSessionEvent extends BaseUpdateEvent<Session> {

	public UpdateSessionEvent(Session item) {
		super(item);
	}
}
