/*
 * Reads the app id, the white-label flag and the Realm schema version from resources, and returns
 * the Firebase token, logging an error when that token is empty.
 */
package com.zalviren.carbon.provider.helper;

import com.zalviren.carbon.R;
import com.zalviren.carbon.provider.service.remote.fcm.FIIS;
import com.drarerex.frame.provider.helper.AppInfoHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

public class CarbonAppInfoHelper extends AppInfoHelper {
    private static final String STAG = "CarbonAppInfoHelper";

    public static int getAppId() {
        return ResourceHelper.getIntegerById(R.integer.app_id);
    }

    public static boolean isWhiteLabel() {
        return ResourceHelper.getBooleanById(R.bool.is_white_label);
    }

    public static int getRealmSchemaVersion() {
        return ResourceHelper.getIntegerById(R.integer.realm_schema_version);
    }

    public static String getNotificationFcmKey() {
        String notificationKey = FIIS.getFirebaseToken();
        // An empty or null token is still returned unchanged. The NullPointerException is only
        // created to be logged and is not thrown.
        if (!TextUtilsFrame.isNotEmpty(notificationKey))
            Logger.e(STAG, "getNotificationFcmKey(): ", new NullPointerException("notificationKey is empty"));
        return notificationKey;
    }
}
