/*
 * Source-retained IntDef of two request codes, 30 and 9001, which must stay distinct so results
 * for each can be told apart.
 */
package com.zalviren.carbon.provider.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
		BaseCredentialsActivityConstants.GOOGLE_PLAY_REQUEST_CODE,
		BaseCredentialsActivityConstants.RC_SIGN_IN
})
public @interface BaseCredentialsActivityConstants {

	int GOOGLE_PLAY_REQUEST_CODE = 30;
	int RC_SIGN_IN = 9001;
}
