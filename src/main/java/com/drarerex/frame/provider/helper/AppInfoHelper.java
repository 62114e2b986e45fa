/*
 * Answers device and build questions for the rest of the app: two flags come from boolean
 * resources through ResourceHelper, and the version name and code are read from the PackageManager
 * entry for the app's own package. A lookup failure is logged through BreadcrumbHelper.e, which
 * reports the exception to Bugsnag at INFO severity, and a fixed fallback is returned.
 */
package com.drarerex.frame.provider.helper;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.drarerex.frame.R;

public class AppInfoHelper {
    private static final String STAG = "AppInfoHelper";

    public static boolean isPhone() {
        return ResourceHelper.getBooleanById(R.bool.is_phone);
    }

    public static boolean isDefaultOrientationPortrait() {
        return ResourceHelper.getBooleanById(R.bool.is_default_portrait);
    }

    public static String getVersionName() {
        try {
            PackageInfo packageInfo = ResourceHelper.getContext().getPackageManager().getPackageInfo(ResourceHelper
                    .getPackageName(), 0);
            Logger.d(STAG, "getVersionName: versionName: " + packageInfo.versionName + " versionCode: " + packageInfo
                    .versionCode);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            BreadcrumbHelper.e(STAG, "getVersionName: ", e);
            // Fallback when the package lookup fails, so callers never get null.
            return "1.0";
        }
    }

    public static int getVersionCode() {
        try {
            PackageInfo packageInfo = ResourceHelper.getContext().getPackageManager().getPackageInfo(ResourceHelper
                    .getPackageName(), 0);
            Logger.d(STAG, "getVersionCode: versionName: " + packageInfo.versionName + " versionCode: " + packageInfo
                    .versionCode);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            BreadcrumbHelper.e(STAG, "getVersionCode: ", e);
            // Plays the same fallback role as the "1.0" version name above.
            return 1;
        }
    }
}
