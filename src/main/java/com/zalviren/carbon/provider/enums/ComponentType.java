/*
 * Source-retained IntDef of component type ids numbered 1 to 13, checked by lint wherever the
 * annotation marks an int.
 */
package com.zalviren.carbon.provider.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
		ComponentType.DETAILS,
		ComponentType.SCHEDULE,
		ComponentType.ATTENDEES,
		ComponentType.ANNOUNCEMENTS,
		ComponentType.SOCIAL_ACCOUNTS,
		ComponentType.LIST_ITEMS,
		ComponentType.WALL,
		ComponentType.SPONSORS,
		ComponentType.WEB_ITEM,
		ComponentType.MAPS,
		ComponentType.REGIONS,
		ComponentType.GAME,
		ComponentType.QR,
})
public @interface ComponentType {

	int DETAILS = 1;
	// SCHEDULE, WALL and ANNOUNCEMENTS are the types UpdateComponentEvent marks updated and writes
	// to Realm for remote, eventified updates.
	int SCHEDULE = 2;
	int ATTENDEES = 3;
	int ANNOUNCEMENTS = 4;
	int SOCIAL_ACCOUNTS = 5;
	int LIST_ITEMS = 6;
	int WALL = 7;
	int SPONSORS = 8;
	int WEB_ITEM = 9;
	int MAPS = 10;
	int REGIONS = 11;
	int GAME = 12;
	int QR = 13;
}
