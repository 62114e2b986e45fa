/*
 * Lowercase string keys, most of them naming an entity such as event, session, post or meeting,
 * held as compile-time constants in an annotation type kept only in source. They are inlined
 * wherever they are used, so a changed value only takes effect in code compiled against it.
 */
package com.zalviren.carbon.provider.enums.realtime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Common keys
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RealtimeCommonKeys {
    String SET = "set";
    String ALL = "all";
    String EVENT = "event";
    String USER = "user";
    String ACCOUNT = "account";
    String COMPONENT = "component";
    String TRACK = "track";
    String POST = "post";
    String WEB_ITEM = "web_item";
    String SESSION = "session";
    String LAST_UPDATED_AT = "last_updated_at";
    String ANNOUNCEMENT = "announcement";
    String DESCRIPTION = "description";
    String ITEM = "item";
    String SOCIAL_ACCOUNT = "social_account";
    String REGION = "region";
    String SESSION_RATING = "session_rating";
    String BOARD = "board";
    String BADGE = "badge";
    String CONNECTION = "connection";
    String MAP = "map";
    String MEETING = "meeting";

    /**
     * These six keys are grouped apart from the entity names above.
     */
    String EVENT_DEPENDENT = "event_dependent";
    String USER_DEPENDENT = "user_dependent";
    String ATTENDEE = "attendee";
    String SINGLE_ITEM = "single_item";
    String SESSION_JOIN = "session_join";
    String HARD_REFRESH = "hard_refresh";
}
