/*
 * Source-retained StringDef holding one regular expression per account type, each anchored with ^
 * and $ so the whole input must match.
 */
package com.zalviren.carbon.provider.enums;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
		AccountTypeRegex.FACEBOOK,
		AccountTypeRegex.TWITTER,
		AccountTypeRegex.INSTAGRAM,
		AccountTypeRegex.GOOGLE,
		AccountTypeRegex.EMAIL,
		AccountTypeRegex.SNAPCHAT,
		AccountTypeRegex.LINKEDIN,
		AccountTypeRegex.PHONE,
		AccountTypeRegex.SKYPE,
		AccountTypeRegex.WEBSITE,
		AccountTypeRegex.PINTEREST,
		AccountTypeRegex.VINE,
		AccountTypeRegex.SWARM,
		AccountTypeRegex.PERISCOPE,
		AccountTypeRegex.LINKEDIN_COMPANY,
		AccountTypeRegex.YOUTUBE,
		AccountTypeRegex.LINKEDIN_GROUP,
		AccountTypeRegex.YOUTUBE_CHANNEL
})
public @interface AccountTypeRegex {

	String FACEBOOK = "^((https?:\\/\\/)?(www\\.)?(facebook|fb)\\.com\\/)?((events\\/)?[^\\s\\/\\?]+)((\\/|\\?)[^\\s]*)?$";
	// An optional leading @ sits outside group 5, so "@name" and "twitter.com/name" both capture
	// "name".
	String TWITTER = "^((https?:\\/\\/)?(www\\.)?(twitter)\\.com\\/)?@?([^\\s\\/]+)$";
	String INSTAGRAM = "^((https?:\\/\\/)?(www\\.)?(instagram)\\.com\\/)?([^\\s\\/]+)$";
	String GOOGLE = "^((https?:\\/\\/)?(www\\.)?(plus.google)\\.com\\/)?([^\\s\\/]+)$";
	String EMAIL = "^(.+\\@.+\\..+)$";
	String SNAPCHAT = "^([\\w-]+)$";
	// Here the linkedin.com/in/ prefix is required, so a bare name without the link does not
	// match.
	String LINKEDIN = "^((https?:\\/\\/)?(www\\.)?(linkedin)\\.com\\/in\\/)([^\\s\\/]+)$";
	String PHONE = "^(\\d+)$";
	String SKYPE = "^([^\\s]+)$";
	String WEBSITE = "^(https?:\\/\\/)?((www\\.)?[^\\s]+\\.[^\\s]+)$";
	String PINTEREST = "^((https?:\\/\\/)?(www\\.)?(pinterest)\\.com\\/)?([^\\s\\/]+)$";
	String VINE = "^([^\\s]+)$";
	String SWARM = "^([\\s\\w]+)$";
	String PERISCOPE = "^([^\\s]+)$";
	String LINKEDIN_COMPANY = "^((https?:\\/\\/)?(www\\.)?(linkedin)\\.com\\/(company|company-beta)\\/)([^\\s\\/]+)$";
	// The /user/ prefix is optional; the extra optional m. group moves the name to group 6 and any
	// trailing path or query to group 7.
	String YOUTUBE = "^((https?:\\/\\/)?(www\\.)?(m\\.)?(youtube)\\.com\\/user\\/)?([\\w\\d-_]+)([\\/|\\?][^\\s]*)?$";
	String LINKEDIN_GROUP = "^((https?:\\/\\/)?(www\\.)?(linkedin)\\.com\\/groups\\/)([^\\s\\/\\?]+)((\\/|\\?)[^\\s]*)?$";
	String YOUTUBE_CHANNEL = "^((https?:\\/\\/)?(www\\.)?(m\\.)?(youtube)\\.com\\/channel\\/)([^\\s\\/\\?]+)((\\/|\\?)[^\\s]*)?$";
}
