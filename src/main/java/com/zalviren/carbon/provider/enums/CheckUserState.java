/*
 * Source-retained StringDef naming two user states, "sign_in" and "sign_up", so lint can check
 * String values against them.
 */
package com.zalviren.carbon.provider.enums;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef(value = {
		CheckUserState.SIGN_IN,
		CheckUserState.SIGN_UP
})
public @interface CheckUserState {

	String SIGN_IN = "sign_in";
	String SIGN_UP = "sign_up";
}
