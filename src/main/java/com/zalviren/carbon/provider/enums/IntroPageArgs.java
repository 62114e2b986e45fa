/*
 * Source-retained StringDef with one key string, "introDrawableResId", for intro page arguments.
 */
package com.zalviren.carbon.provider.enums;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
		IntroPageArgs.INTRO_DRAWABLE_RES_ID
})
public @interface IntroPageArgs {

	String INTRO_DRAWABLE_RES_ID = "introDrawableResId";
}
