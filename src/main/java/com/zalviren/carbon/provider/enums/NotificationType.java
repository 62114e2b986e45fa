/*
 * Source-retained IntDef of six notification kinds numbered 1 to 6: connection request and
 * acceptance, announcements with or without a link, and post likes and comments.
 */
package com.zalviren.carbon.provider.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
		NotificationType.CONNECTION_REQUEST,
		NotificationType.CONNECTION_ACCEPTED,
		NotificationType.ANNOUNCEMENT_LINK,
		NotificationType.ANNOUNCEMENT_WITHOUT_LINK,
		NotificationType.POST_LIKE,
		NotificationType.POST_COMMENT
})
public @interface NotificationType {

	int CONNECTION_REQUEST = 1;
	int CONNECTION_ACCEPTED = 2;
	int ANNOUNCEMENT_LINK = 3;
	int ANNOUNCEMENT_WITHOUT_LINK = 4;
	int POST_LIKE = 5;
	int POST_COMMENT = 6;
}
