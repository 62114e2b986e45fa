package com.drarerex.frame.provider.enums.intercom;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Retained only in source, so nothing of the annotation survives compilation. Its members are
 * compile-time string constants that get inlined into callers, so changing a value needs every
 * user recompiled.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface IntercomLogType {
    // The mobile app name.
    String APP_NAME = "app_name";
    // The mobile app ID.
    String APP_ID = "app_id";
    // The mobile app version.
    String APP_VERSION = "app_version";
    // The mobile app version code.
    String APP_VERSION_CODE = "app_version_code";
    // The bugsnag internal ID.
    String BUGSNAG_ID = "bugsnag_id";
    // The error message.
    String ERROR_MESSAGE = "error_message";
    // The error code.
    String ERROR_CODE = "error_code";
    // The error type.
    String ERROR_TYPE = "error_type";
    // The type of provider being used to sign in or register a user.
    String PROVIDER = "provider";
    // The timestamp when event occurred.
    String TIMESTAMP = "timestamp";
    // The event ID.
    String EVENT_ID = "event_id";
    // The event name.
    String EVENT_NAME = "event_name";
    // The notification key.
    String NOTIFICATION_KEY = "notification_key";
    /**
     * The remaining constants have no description; like the ones above, each value is the literal
     * string passed wherever the constant is used.
     */
    String HARD_REFRESHED = "hard_refreshed";
    String BACKEND_ERROR = "backend_error";
    String FRONTEND_ERROR = "frontend_error";
    String DELETED_ACCOUNT = "deleted_account";
    String SIGNED_UP = "signed_up";
    String LOGGED_IN = "logged_in";
    String LOGGED_OUT = "logged_out";
    String JOINED_EVENT = "joined_event";
}
