/*
 * Source-retained IntDef of account type ids numbered 1 to 18, letting lint flag other int values
 * wherever the annotation is used.
 */
package com.zalviren.carbon.provider.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
		AccountTypeId.FACEBOOK,
		AccountTypeId.TWITTER,
		AccountTypeId.INSTAGRAM,
		AccountTypeId.GOOGLE,
		AccountTypeId.EMAIL,
		AccountTypeId.SNAPCHAT,
		AccountTypeId.LINKEDIN,
		AccountTypeId.PHONE,
		AccountTypeId.SKYPE,
		AccountTypeId.WEBSITE,
		AccountTypeId.PINTEREST,
		AccountTypeId.VINE,
		AccountTypeId.SWARM,
		AccountTypeId.PERISCOPE,
		AccountTypeId.LINKEDIN_COMPANY,
		AccountTypeId.YOUTUBE,
		AccountTypeId.LINKEDIN_GROUP,
		AccountTypeId.YOUTUBE_CHANNEL
})
public @interface AccountTypeId {

	// AccountTypeName and AccountTypeRegex use the same constant names in the same order, so
	// adding a type means adding an entry to each.
	int FACEBOOK = 1;
	int TWITTER = 2;
	int INSTAGRAM = 3;
	int GOOGLE = 4;
	int EMAIL = 5;
	int SNAPCHAT = 6;
	int LINKEDIN = 7;
	int PHONE = 8;
	int SKYPE = 9;
	int WEBSITE = 10;
	int PINTEREST = 11;
	int VINE = 12;
	int SWARM = 13;
	int PERISCOPE = 14;
	int LINKEDIN_COMPANY = 15;
	int YOUTUBE = 16;
	int LINKEDIN_GROUP = 17;
	int YOUTUBE_CHANNEL = 18;
}
