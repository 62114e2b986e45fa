/*
 * Source-retained StringDef of key names for notification data; open = true lets lint accept other
 * strings as well.
 */
package com.zalviren.carbon.provider.enums;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef(value = {
		NotificationKeys.GOOGLE_MESSAGE_ID,
		NotificationKeys.TITLE,
		NotificationKeys.BODY,
		NotificationKeys.SOUND,
		NotificationKeys.TYPE,
		NotificationKeys.BADGE,
		NotificationKeys.COMPONENT_ID,
		NotificationKeys.POST,
		NotificationKeys.CONNECTION,
		NotificationKeys.ANNOUNCEMENT,
		NotificationKeys.CONVERSATION_ID,
		NotificationKeys.MESSAGE_ID,
		NotificationKeys.ROOT_ID,
		NotificationKeys.LAYER,
}, open = true)
public @interface NotificationKeys {

	// Keys mix styles, with "google.message_id", snake_case names such as "component_id", and
	// camelCase "conversationId" and "messageId", so lookups must use these exact strings.
	String GOOGLE_MESSAGE_ID = "google.message_id";
	String TITLE = "title";
	String BODY = "body";
	String SOUND = "sound";
	String TYPE = "type";
	String BADGE = "badge";
	String COMPONENT_ID = "component_id";
	String POST = "post";
	String CONNECTION = "connection";
	String ANNOUNCEMENT = "announcement";
	String CONVERSATION_ID = "conversationId";
	String MESSAGE_ID = "messageId";
	String ROOT_ID = "root_id";
	String LAYER = "layer";
}
