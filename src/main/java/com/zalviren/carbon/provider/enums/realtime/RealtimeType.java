/*
 * Two integer kinds, UPDATE as 1 and DELETE as 2, kept in a source-only annotation type.
 */
package com.zalviren.carbon.provider.enums.realtime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RealtimeType {
    int UPDATE = 1;
    int DELETE = 2;
}
