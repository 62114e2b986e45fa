package com.zalviren.carbon.model.realm;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * A Layer conversation the user muted; a stored row means no push notification is shown for it.
 */
@RealmClass
public class MutedConversation implements RealmModel {

	/**
	 * The Layer conversation id.
	 */
	@PrimaryKey
	private String id;

	public MutedConversation() {
	}

	public MutedConversation(String id) {
		this.id = id;
	}
}
