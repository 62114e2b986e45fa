/*
 * Source-retained StringDef of the string names for the same account types as AccountTypeId,
 * letting lint check String values marked with this annotation.
 */
package com.zalviren.carbon.provider.enums;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
		AccountTypeName.FACEBOOK,
		AccountTypeName.TWITTER,
		AccountTypeName.INSTAGRAM,
		AccountTypeName.GOOGLE,
		AccountTypeName.EMAIL,
		AccountTypeName.SNAPCHAT,
		AccountTypeName.LINKEDIN,
		AccountTypeName.PHONE,
		AccountTypeName.SKYPE,
		AccountTypeName.WEBSITE,
		AccountTypeName.PINTEREST,
		AccountTypeName.VINE,
		AccountTypeName.SWARM,
		AccountTypeName.PERISCOPE,
		AccountTypeName.LINKEDIN_COMPANY,
		AccountTypeName.YOUTUBE,
		AccountTypeName.LINKEDIN_GROUP,
		AccountTypeName.YOUTUBE_CHANNEL
})
public @interface AccountTypeName {

	// Names follow AccountTypeId order, so FACEBOOK is id 1 and name "facebook"; most are single
	// lowercase words.
	String FACEBOOK = "facebook";
	String TWITTER = "twitter";
	String INSTAGRAM = "instagram";
	String GOOGLE = "google";
	String EMAIL = "email";
	String SNAPCHAT = "snapchat";
	String LINKEDIN = "linkedin";
	String PHONE = "phone";
	String SKYPE = "skype";
	String WEBSITE = "website";
	String PINTEREST = "pinterest";
	String VINE = "vine";
	String SWARM = "swarm";
	String PERISCOPE = "periscope";
	// Compound types use camelCase values, such as "linkedinCompany" for LINKEDIN_COMPANY, unlike
	// their underscored constant names, so any code comparing these strings must match that exact
	// case.
	String LINKEDIN_COMPANY = "linkedinCompany";
	String YOUTUBE = "youtube";
	String LINKEDIN_GROUP = "linkedinGroup";
	String YOUTUBE_CHANNEL = "youtubeChannel";
}
