package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.provider.enums.ComponentType;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;

/**
 * For remote updates of wall, schedule and announcement components, the component
 * is marked as updated and written to Realm synchronously.
 */
public class UpdateComponentEvent extends BaseUpdateEvent<Component> {

	public UpdateComponentEvent(Component item, boolean local, boolean eventify) {
		super(item, local);
		// A local update, or eventify false, skips both steps whatever the component type.
		if (!local && eventify && (item.getTypeId() == ComponentType.WALL
				|| item.getTypeId() == ComponentType.SCHEDULE
				|| item.getTypeId() == ComponentType.ANNOUNCEMENTS
		)) {
			// Set before the write so the row stored in Realm carries the flag.
			item.setUpdated(true);
			RealmInteractorImpl.copyToRealmOrUpdateSync(item);
		}
	}
}
