package com.drarerex.frame.provider.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.drarerex.frame.R;

/**
 * Helps with permissions the user has refused for good.
 */
public class PermissionHelper {

    /**
     * Tells the user that a permission is needed and offers to open the app's settings page,
     * where it can be granted.
     */
    public static void showSettingsDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.frame_permission_title)
                .setMessage(R.string.frame_permission_message)
                .setPositiveButton(R.string.frame_settings, (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
