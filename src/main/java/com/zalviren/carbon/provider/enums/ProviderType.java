/*
 * Source-retained StringDef of sign-in provider strings; open = true lets lint accept other
 * strings too.
 */
package com.zalviren.carbon.provider.enums;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef(value = {
		ProviderType.PASSWORD,
		ProviderType.FACEBOOK,
		ProviderType.GOOGLE,
		ProviderType.LINKED_IN,
}, open = true)
public @interface ProviderType {

	String PASSWORD = "password";
	// Social providers are written as domain names, such as "google.com", while the password
	// provider is the plain word "password".
	String FACEBOOK = "facebook.com";
	String GOOGLE = "google.com";
	String LINKED_IN = "linkedin.com";
}
