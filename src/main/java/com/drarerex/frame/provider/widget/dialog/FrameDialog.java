package com.drarerex.frame.provider.widget.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * A dialog bound to one activity that is shown and dismissed only while that activity is alive.
 * Made without an activity, it does nothing.
 */
public class FrameDialog {

    private final Activity activity;
    private final Dialog dialog;

    public FrameDialog(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void show() {
        if (dialog != null && activity != null && !activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && activity != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }
}
