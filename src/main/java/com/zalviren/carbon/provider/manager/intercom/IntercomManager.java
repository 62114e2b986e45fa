/*
 * Wraps the Intercom SDK in static calls that start it from string resources, register users,
 * update custom attributes and log named events. Both kinds of user registration start from a
 * shared builder that attaches app identity, version, the Bugsnag build id and the notification
 * key as custom attributes. Sign-up and sign-in register the current session user first and then
 * log their event. Each method reaches Intercom through Intercom.client(), so initIntercom has to
 * run first. Logout is a Completable that waits a fixed delay on the main thread before ending the
 * Intercom session.
 */
package com.zalviren.carbon.provider.manager.intercom;

import android.app.Application;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.response.BaseResponse;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.bugsnag.android.Bugsnag;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.DateHelper;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

public class IntercomManager {

    protected static final String TAG = "IntercomManager";
    /**
     * Delay in milliseconds used by logout(): 3000 ms, so Intercom.client().logout() runs three
     * seconds after subscription.
     */
    protected static final int LOG_OUT_DELAY = 3000;

    public static void initIntercom(Application application){
        Logger.d(TAG, "initIntercom() called with: application = [" + application + "]");
        // Both the API key and the app id are read from string resources at call time, so
        // ResourceHelper must already be usable.
        Intercom.initialize(application, ResourceHelper.getStringById(R.string.intercom_api_key)
                , ResourceHelper.getStringById(R.string.intercom_app_id));
    }

    /**
     * Builds a new map on every call, so values such as the notification key reflect their current
     * state at registration; callers may add a name before calling build().
     */
    private static UserAttributes.Builder getDefaultUserAttributesBuilder() {

        Map<String, Object> map = new HashMap<>();
        map.put("bugsnag_id", Bugsnag.getClient().getConfig().getBuildUUID());
        map.put("app_id", CarbonAppInfoHelper.getAppId());
        map.put("app_name", ResourceHelper.getStringById(R.string.app_name));
        map.put("app_version", CarbonAppInfoHelper.getVersionName());
        map.put("app_version_code", CarbonAppInfoHelper.getVersionCode());
        map.put("notification_key", CarbonAppInfoHelper.getNotificationFcmKey());

        return new UserAttributes.Builder()
                .withCustomAttributes(map);
    }

    /**
     * The anonymous user is registered before the default attributes are pushed, so the update
     * applies to that newly registered user.
     */
    public static void registerUnidentifiedUser(){
        BreadcrumbHelper.d(TAG, "registerUnidentifiedUser() called");
        Intercom.client().registerUnidentifiedUser();

        UserAttributes userAttributes = getDefaultUserAttributesBuilder()
                .build();
        Intercom.client().updateUser(userAttributes);
    }

    /**
     * Registers the user of the current session, if there is one.
     */
    private static void registerIdentifiedUser(){
        // The session manager comes from the app's dependency component; a null manager or a null
        // user skips registration and only leaves the breadcrumb below.
        SessionManager sessionManager = CarbonApp.getInstance().getAppComponent().sessionManager();
        if (sessionManager != null) {
            User user = sessionManager.getUser();
            if (user != null) {
                registerIdentifiedUser(user);
                // Returning here keeps the failure breadcrumb out of the log when registration
                // went ahead.
                return;
            }
        }
        BreadcrumbHelper.d(TAG, "could not register the identified user");
    }

    /**
     * The user must not be null because its getters are called directly; the display name is the
     * first and last name formatted through the name_surname_holder resource.
     */
    public static void registerIdentifiedUser(User user){
        BreadcrumbHelper.d(TAG, "registerIdentifiedUser() called with: user = [" + user + "]");
        UserAttributes userAttributes = getDefaultUserAttributesBuilder()
                .withName(ResourceHelper.getStringById(R.string.name_surname_holder, user.getFirstName(), user.getLastName()))
                .build();
        // The numeric id is turned into text, so an id of 42 is registered as "42", together with
        // the user's email.
        Registration registration = Registration.create()
                .withUserAttributes(userAttributes)
                .withUserId(String.valueOf(user.getId()))
                .withEmail(user.getEmail());
        Intercom.client().registerIdentifiedUser(registration);
    }

    /**
     * Overwrites only notification_key, the same key the default builder sets at registration.
     */
    public static void updateNotificationKey(String key){
        updateUserAttribute("notification_key", key);
    }

    /**
     * Wraps one pair into a single-entry map, so ("plan", "pro") becomes {plan=pro}, and forwards
     * it to updateUserAttributes.
     */
    public static void updateUserAttribute(String attributeName, Object attributeValue){
        Map<String, Object> map = new HashMap<>();
        map.put(attributeName, attributeValue);
        updateUserAttributes(map);
    }

    /**
     * Starts from an empty builder instead of the default one, so only the given attributes are
     * sent and the app defaults are not sent again.
     */
    public static void updateUserAttributes(Map<String, ?> attributes){
        BreadcrumbHelper.d(TAG, "updateUserAttributes() called with: attributes = [" + attributes + "]");
        UserAttributes userAttributes = new UserAttributes.Builder()
                .withCustomAttributes(attributes)
                .build();
        Intercom.client().updateUser(userAttributes);
    }

    public static void logSignedUp(String providerType) {
        BreadcrumbHelper.d(TAG, "logSignedUp() called with: providerType = [" + providerType + "]");
        // Registration runs before the event so that "signed_up" can be tied to the identified
        // user; when there is no session user the event is still logged.
        registerIdentifiedUser();
        Map<String, Object> map = new HashMap<>();
        map.put("provider", providerType);
        Intercom.client().logEvent("signed_up", map);
    }

    public static void logSignedIn(String providerType) {
        BreadcrumbHelper.d(TAG, "logSignedIn() called with: providerType = [" + providerType + "]");
        // Same order as logSignedUp: register the session user, then log "logged_in" with the
        // provider.
        registerIdentifiedUser();
        Map<String, Object> map = new HashMap<>();
        map.put("provider", providerType);
        Intercom.client().logEvent("logged_in", map);
    }

    public static void logJoinedEvent(long eventId, String eventName) {
        BreadcrumbHelper.d(TAG, "logJoinedEvent() called with: eventId = [" + eventId + "], eventName = [" + eventName + "]");
        Map<String, Object> map = new HashMap<>();
        // The event id is sent as text, so 7 becomes "7"; logHardRefreshed uses the same keys.
        map.put("event_id", String.valueOf(eventId));
        map.put("event_name", eventName);
        Intercom.client().logEvent("joined_event", map);
    }

    public static void logLoggedOut() {
        BreadcrumbHelper.d(TAG, "logLoggedOut() called");
        Intercom.client().logEvent("logged_out");
    }

    public static void logDeletedAccount() {
        BreadcrumbHelper.d(TAG, "logDeletedAccount() called");
        Intercom.client().logEvent("deleted_account");
    }

    /**
     * A null response logs nothing; this overload reports the HTTP status code and message.
     */
    public static void logErrorEvent(Response response) {
        if (response != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("error_code", String.valueOf(response.code()));
            map.put("error_message", response.message());
            // The error type is fixed at "0" here, while the BaseResponse overload sends the
            // backend's own error type.
            map.put("error_type", String.valueOf(0));
            Intercom.client().logEvent("backend_error", map);
        }
    }

    /**
     * baseResponse must not be null, but it may lack an error object, and then nothing is logged;
     * error_code here is the body's return code, not an HTTP status.
     */
    public static void logErrorEvent(BaseResponse baseResponse) {
        BreadcrumbHelper.d(TAG, "logErrorEvent() called with: baseResponse = [" + baseResponse + "]");
        com.zalviren.carbon.model.entity.Error error = baseResponse.getError();
        if (error != null){
            Map<String, Object> map = new HashMap<>();
            map.put("error_code", String.valueOf(baseResponse.getRetCode()));
            map.put("error_message", error.getErrorMessage());
            map.put("error_type", String.valueOf(error.getErrorType()));
            Intercom.client().logEvent("backend_error", map);
        }
    }

    public static void logHardRefreshed(long id, String name) {
        BreadcrumbHelper.d(TAG, "logHardRefreshed() called with: eventId = [" + id + "], eventName = [" + name + "]");
        Map<String, Object> map = new HashMap<>();
        map.put("event_id", String.valueOf(id));
        map.put("event_name", name);
        // The timestamp is the current time in milliseconds, formatted as text by DateHelper.
        map.put("timestamp", DateHelper.getDateAsString(DateHelper.getNowMillis()));
        Intercom.client().logEvent("hard_refreshed", map);
    }

    /**
     * Nothing runs until subscription; the timer fires on the main thread after LOG_OUT_DELAY,
     * then concatWith subscribes to the inner Completable, which ends the Intercom session and
     * completes.
     */
    public static Completable logout() {
        return Completable.timer(LOG_OUT_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .concatWith(Completable.create(emitter -> {
                    Intercom.client().logout();
                    emitter.onComplete();
                }));
    }

}
