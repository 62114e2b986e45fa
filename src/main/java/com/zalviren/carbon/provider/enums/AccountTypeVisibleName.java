/*
 * Source-retained StringDef of display labels for account types, mostly fixed brand text, with no
 * EMAIL or PHONE entry and WEBSITE read from a string resource.
 */
package com.zalviren.carbon.provider.enums;

import androidx.annotation.StringDef;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.helper.ResourceHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
		AccountTypeVisibleName.FACEBOOK,
		AccountTypeVisibleName.TWITTER,
		AccountTypeVisibleName.INSTAGRAM,
		AccountTypeVisibleName.GOOGLE,
		AccountTypeVisibleName.SNAPCHAT,
		AccountTypeVisibleName.LINKEDIN,
		AccountTypeVisibleName.SKYPE,
		AccountTypeVisibleName.PINTEREST,
		AccountTypeVisibleName.VINE,
		AccountTypeVisibleName.SWARM,
		AccountTypeVisibleName.PERISCOPE,
		AccountTypeVisibleName.LINKEDIN_COMPANY,
		AccountTypeVisibleName.YOUTUBE,
		AccountTypeVisibleName.LINKEDIN_GROUP,
		AccountTypeVisibleName.YOUTUBE_CHANNEL
})
public @interface AccountTypeVisibleName {

	String FACEBOOK = "Facebook";
	String TWITTER = "Twitter";
	String INSTAGRAM = "Instagram";
	String GOOGLE = "Google+";
	String SNAPCHAT = "Snapchat";
	String LINKEDIN = "LinkedIn";
	String SKYPE = "Skype";
	// As a non-constant interface field this is resolved once, when the interface is first
	// initialized, and then kept; it cannot serve as a switch case label.
	String WEBSITE = ResourceHelper.getStringById(R.string.account_website);
	String PINTEREST = "Pinterest";
	String VINE = "Vine";
	String SWARM = "Swarm";
	String PERISCOPE = "Periscope";
	// Labels repeat: all three LinkedIn types show "LinkedIn" and both YouTube types show
	// "YouTube", so a label cannot be mapped back to one type.
	String LINKEDIN_COMPANY = "LinkedIn";
	String YOUTUBE = "YouTube";
	String LINKEDIN_GROUP = "LinkedIn";
	String YOUTUBE_CHANNEL = "YouTube";
}
