/*
 * Every show method first resolves the activity through getActivity, then builds the dialog with
 * that activity as its context. getActivity returns null and logs an error when the tracked
 * current activity is missing or finishing. Builders arrive already filled and are only built and
 * shown here. showReportDialog goes through showDialog and later showSnackbar.
 * createProgressDialog returns a FrameDialog whether or not there is an activity, never null.
 */
package com.drarerex.frame.provider.manager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Severity;
import com.drarerex.frame.R;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.builder.BottomSheetBuilder;
import com.drarerex.frame.provider.builder.SpinnerAlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.dialog.AlertDialogFragment;
import com.drarerex.frame.provider.widget.dialog.FrameDialog;
import com.drarerex.frame.view.activity.BaseActivity;

/**
 * Shows dialogs, bottom sheets and snackbars on the current activity (from FrameActivityManager).
 * With no live current activity nothing is shown.
 */
public class DialogManager {

    private static final String TAG = "DialogManager";

    /**
     * Read on each call, so dialogs go to whichever activity is current at that moment.
     */
    private final FrameActivityManager activityManager;

    public DialogManager(FrameActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    /**
     * @return the current activity if it can show a dialog, else null
     */
    private AppCompatActivity getActivity() {
        AppCompatActivity activity = activityManager.getCurrentActivity();
        // An activity that is finishing counts as absent, so nothing opens on a screen that is
        // closing.
        if (activity == null || activity.isFinishing()) {
            Logger.e(TAG, "getActivity: no activity to show on");
            return null;
        }
        return activity;
    }

    public void showDialog(AlertDialogBuilder alertDialogBuilder) {
        AppCompatActivity activity = getActivity();
        if (activity != null) {
            alertDialogBuilder.build(activity).show();
        }
    }

    /**
     * Title and message with OK (positive) and cancel (neutral) buttons.
     */
    public void showDialog(@StringRes int titleResId, @StringRes int messageResId,
                           DialogInterface.OnClickListener onPositiveClickListener,
                           DialogInterface.OnClickListener onNeutralClickListener) {
        // With both listeners null, only the title and message show, with no OK and no cancel
        // button, because the builder adds each button only when it is asked for.
        showDialog(new AlertDialogBuilder()
                .title(titleResId)
                .message(messageResId)
                .onPositiveClickListener(onPositiveClickListener)
                .onNeutralClickListener(onNeutralClickListener));
    }

    public void showDialogFragment(AlertDialogFragment.Builder builder) {
        AppCompatActivity activity = getActivity();
        if (activity != null) {
            // The fragment manager shows it under a tag that is the class's simple name.
            builder.build().show(activity.getSupportFragmentManager(), AlertDialogFragment.class.getSimpleName());
        }
    }

    public void showBottomSheetDialog(BottomSheetBuilder bottomSheetBuilder) {
        AppCompatActivity activity = getActivity();
        if (activity != null) {
            bottomSheetBuilder.build(activity).show();
        }
    }

    public void showSpinnerDialog(SpinnerAlertDialogBuilder spinnerAlertDialogBuilder) {
        AppCompatActivity activity = getActivity();
        if (activity != null) {
            spinnerAlertDialogBuilder.build(activity).show();
        }
    }

    public void showSnackbar(String message) {
        AppCompatActivity activity = getActivity();
        // A BaseActivity uses its own showSnackbar. Any other activity gets a long snackbar on its
        // content view.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showSnackbar(message);
        } else if (activity != null) {
            Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Asks the user to describe a problem and sends the text to the crash reporter (Bugsnag) as a
     * handled report.
     */
    public void showReportDialog() {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The activity was checked above, but showDialog resolves it again and may still show
        // nothing.
        showDialog(new AlertDialogBuilder()
                .title(R.string.frame_report_title)
                .hasEditText(true)
                .hasEmptyCheck(true)
                .isSingleLineInput(false)
                .editTextHint(activity.getString(R.string.frame_report_hint))
                .onNeutralClickListener((dialog, which) -> Logger.d(TAG, "showReportDialog: cancelled"))
                .onEditTextInputPostListener(input -> {
                    // The text is wrapped in an Exception with INFO severity, so it is sent as a
                    // handled report, not a crash. The message carries the raw, untrimmed input.
                    Bugsnag.notify(new Exception("User report: " + input), Severity.INFO);
                    // showSnackbar looks up the current activity again, and that may differ from
                    // the one captured here.
                    showSnackbar(activity.getString(R.string.frame_report_sent));
                }));
    }

    /**
     * A spinner dialog for the current activity that the user can not cancel; it does nothing
     * when there is no activity.
     */
    public FrameDialog createProgressDialog() {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            // Returned in place of null, so callers always get an object, even when no activity is
            // available.
            return new FrameDialog(null, null);
        }
        Dialog dialog = new Dialog(activity);
        FrameLayout frame = new FrameLayout(activity);
        // The spinner keeps its natural size and sits centered in the frame.
        frame.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(frame);
        // Not cancelable, so the back key does not close it. It must be dismissed through the
        // returned FrameDialog.
        dialog.setCancelable(false);
        return new FrameDialog(activity, dialog);
    }
}
