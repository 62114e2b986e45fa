/*
 * Realm object keeping one list of Event records under a primary key that both constructors take
 * from the app id.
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
public class RealmFeaturedEvents implements RealmModel {

	//region Variables
	@PrimaryKey
	private int id;
	private RealmList<Event> events;
	//endregion

	//region Getters
	public List<Event> getEvents() {
		return events;
	}
	//endregion

	//region Setters
	public void setEvents(List<Event> events) {
		// The list is created on demand so the addAll below always has a target.
		if (this.events == null) {
			this.events = new RealmList<>();
		}
		// Only when ListUtils reports the argument non-empty are the current events replaced
		// wholesale; otherwise the stored list is kept as it is.
		if (ListUtils.isListNotEmpty(events)) {
			this.events.clear();
			this.events.addAll(events);
		}
	}
	//endregion

	public RealmFeaturedEvents(RealmList<Event> events) {
		// The key comes from the app id, not from the caller, so every instance built here has the
		// same id.
		id = CarbonAppInfoHelper.getAppId();
		this.events = events;
	}

	public RealmFeaturedEvents() {
		this(new RealmList<>());
	}
}
