/*
 * String keys for password, provider type and form mode values, in an annotation type kept only in
 * source.
 */
package com.zalviren.carbon.provider.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UserInfoArgs {
    String PASSWORD = "password";
    String PROVIDER_TYPE = "providerType";
    String FORM_MODE = "formMode";
}
