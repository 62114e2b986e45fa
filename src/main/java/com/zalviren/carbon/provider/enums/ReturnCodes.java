/*
 * Integer status codes matched against what the server sends, grouped under feature headings such
 * as login, events, sessions, connections and meetings. As members of an annotation type they are
 * implicitly public static final compile-time constants. That lets them serve as switch case
 * labels, and they are inlined into the code that uses them, so a changed value only reaches code
 * that is recompiled. SOURCE retention keeps the annotation itself out of the class files. Each
 * value in the list is distinct.
 */
package com.zalviren.carbon.provider.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Return statuses (sent from server)
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ReturnCodes {

    // general errors
    int USER_UNAUTHORIZED = 4001;
    int USER_PERMISSION_ERROR = 4002;

    /**
     * Login and user-check codes carry on from the general group without a heading of their own.
     */
    int LOGIN_AUTHENTICATED_USER = 2107;
    int LOGIN_USER_NOT_FOUND = 4107;
    int LOGIN_USER_NOT_REGISTERED_FIREBASE = 4108;
    int CHECK_USER_GHOST_EXISTS = 2103;
    int CHECK_USER_NONE = 2104;
    int CHECK_USER_EXISTS = 2110;
    int RESET_PASSWORD_SENT = 2113;
    /*Users*/
    int USERS_FIREBASE_USER_NOT_FOUND = 4110;
    int USERS_GHOST_UPDATED = 2105;
    int USERS_CREATED_USER = 2106;
    int USERS_VALIDATION_FAILED = 4105;
    int USERS_ME_SUCCESS = 2102;

    /**
     * A separate code from USERS_VALIDATION_FAILED above: 4109 here against 4105 there.
     */
    int USER_VALIDATION_ERROR = 4109;
    /**
     * Event-join outcomes are kept here, apart from the Events group further down.
     */
    int EVENT_JOIN_UNDEFINED_PASS_TYPE = 2403;
    int EVENT_JOIN_PASSPHRASE_IS_ALREADY_BEEN_USED = 2404;
    int EVENT_JOIN_USER_EMAIL_IS_NOT_FOUND = 2405;
    int EVENT_JOIN_ACCOUNT_IS_NOT_FOUND_IN_ATTENDEES_FOR_EVENT = 2406;
    int EVENT_JOIN_SUCCESSFUL = 2407;
    int EVENT_JOIN_SUCCESSFUL_WITH_USER_UPDATE = 2408;
    int EVENT_JOIN_PASSPHRASE_IS_INCORRECT = 2409;
    int EVENT_JOIN_REGISTRATION_EMAIL_IS_NOT_FOUND = 2410;
    int EVENT_JOIN_UNDEFINED_PASS_TYPE_ANOTHER = 2411;
    int EVENT_JOIN_ALREADY_JOINED = 2412;

    // User Information
    int USER_INFO_SUCCESSFUL = 2101;

    // Events
    int EVENTS_USER_SUCCESS = 2301;
    int EVENTS_FEATURED_SUCCESS = 2302;
    int EVENT_DETAIL_SUCCESSFUL = 2303;
    int EVENT_NOT_FOUND = 4301;
    int EVENT_OVERVIEW_SUCCESS = 2306;
    int SOCIAL_ACCOUNTS_SUCCESSFUL = 2307;

    // Sessions
    int SESSIONS_SUCCESSFUL = 2701;
    int JOIN_SUCCESSFUL = 2702;
    int UN_JOIN_SUCCESSFUL = 2703;
    int SESSION_NOTE_SUCCESSFUL = 2704;
    int SESSION_IS_CLOSED = 2705;
    int SESSION_IS_FULL = 4702;

    // Tracks
    int TRACKS_SUCCESSFUL = 2801;

    // Attendees
    int ATTENDEES_EVENT_NOT_FOUND = 4404;
    int ATTENDEES_SUCCESSFUL = 2413;

    // Contacts
    int CONTACT_SUCCESSFUL = 2414;

    // Announcements
    int ANNOUNCEMENTS_SUCCESSFUL = 2501;

    // Account
    int ACCOUNT_NOT_FOUND = 4203;

    // Version Check
    int VERSION_CHECK_SUCCESSFUL = 20001;

    /**
     * Item, note, bookmark and identifier codes follow the Version Check entry without a heading
     * of their own.
     */
    int ITEMS_SUCCESSFUL = 21001;
    int ITEM_SUCCESSFUL = 210002;
    int NOTE_SUCCESSFUL = 21003;
    int BOOKMARK_SUCCESSFUL = 21002;
    int IDENTIFIER_SUCCESSFUL = 21301;

    // Wall
    int WALL_POSTS_SUCCESSFUL = 21101;
    int WALL_LIKE_SUCCESSFUL = 21106;
    int WALL_COMMENT_POST_SUCCESSFUL = 21107;
    int WALL_COMMENT_DELETE_SUCCESSFUL = 21110;

    //Maps
    int MAPS_SUCCESSFUL = 21201;

    // Layer
    int LAYER_IDENTITY_TOKEN = 24001;
    int LAYER_UPDATE_OR_CREATED_USER = 24002;

    //Connections
    int CONNECTIONS_ALREADY_SENT = 22002;
    /**
     * Connection codes are not listed in numeric order. Lookups by name are unaffected, but scan
     * the whole group for a free value before adding one.
     */
    int CONNECTIONS_SUCCESSFUL = 22001;
    int CONNECTIONS_ALREADY = 22003;
    int CONNECTIONS_ACCEPTED = 22006;
    int CONNECTIONS_SENT = 22004;
    int CONNECTIONS_ALREADY_1 = 22005;
    int CONNECTIONS_INCOMING_OUTGOING_SUCCESSFUL = 22007;
    int CONNECTION_BOOKMARKED_SUCCESSFULLY = 22009;
    int CONNECTION_BOOKMARK_REMOVED_SUCCESSFULLY = 22010;
    int CONNECTION_NOT_FOUND = 42008;
    int CONNECTIONS_NOTE_REMOVED = 22011;
    int CONNECTIONS_NOTE_ADDED = 22012;
    int CONNECTIONS_DELETED = 22013;
    int CONNECTIONS_REJECTED = 22014;
    int CONNECTIONS_PENDING_CANCELLED = 22015;

    // Meetings
    int MEETING_REQUEST_SENT = 23001;
    int MEETING_ACCEPTED = 23002;
    int MEETING_ACCEPTED_ALREADY = 23003;
    int MEETING_DECLINED = 23004;

    // Terms Of Service
    int CURRENT_TOS_SUCCESS = 25001;
    int TOS_VERSION_SAVED = 25002;
}
