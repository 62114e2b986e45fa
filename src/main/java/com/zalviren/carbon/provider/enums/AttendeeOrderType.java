/*
 * Source-retained IntDef of three attendee sort keys, first name, last name, and title with
 * company, numbered 1 to 3.
 */
package com.zalviren.carbon.provider.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
		AttendeeOrderType.FIRST_NAME,
		AttendeeOrderType.LAST_NAME,
		AttendeeOrderType.TITLE_COMPANY
})
public @interface AttendeeOrderType {
	int FIRST_NAME = 1;
	int LAST_NAME = 2;
	int TITLE_COMPANY = 3;
}
