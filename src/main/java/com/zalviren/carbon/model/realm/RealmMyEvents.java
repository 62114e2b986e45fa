/*
 * Realm object keeping one list of Event records under an int primary key that the constructors
 * set to the app id and setId can change.
 */
package com.zalviren.carbon.model.realm;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class RealmMyEvents implements RealmModel {

	//region Variables
	@PrimaryKey
	private int id;
	private RealmList<Event> events;
	//endregion

	//region Getters
	public List<Event> getEvents() {
		return events;
	}

	public int getId() {
		return id;
	}
	//endregion

	//region Setters
	public void setEvents(List<Event> events) {
		// The list is created on demand so the addAll below always has a target.
		if (this.events == null) {
			this.events = new RealmList<>();
		}
		// Only when ListUtils reports the argument non-empty is the stored list cleared and
		// refilled; otherwise the existing events stay.
		if (ListUtils.isListNotEmpty(events)) {
			this.events.clear();
			this.events.addAll(events);
		}
	}

	public void setId(int id) {
		this.id = id;
	}
	//endregion

	public RealmMyEvents(RealmList<Event> events) {
		// Both constructors take the key from the app id, so any other id must be set afterwards
		// through setId.
		id = CarbonAppInfoHelper.getAppId();
		this.events = events;
	}

	public RealmMyEvents() {
		this(new RealmList<>());
	}
}
