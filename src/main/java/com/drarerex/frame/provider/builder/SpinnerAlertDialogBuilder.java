/*
 * Holds a title resource, the choice strings, the index checked at first and two listeners. build
 * turns them into an AlertDialog with a single-choice list and an OK button.
 */
package com.drarerex.frame.provider.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

/**
 * Describes a single-choice list dialog with an OK button, built and shown by DialogManager.
 */
public class SpinnerAlertDialogBuilder {

    @StringRes
    private int titleResId = -1;
    /**
     * Empty by default, which gives a dialog with no rows. A null array passed to items is kept as
     * it is.
     */
    private String[] items = new String[0];
    private int preSelectedChoice = -1;
    private DialogInterface.OnClickListener singleChoiceClickListener;
    private DialogInterface.OnClickListener onPositiveClickListener;

    public SpinnerAlertDialogBuilder title(@StringRes int titleResId) {
        this.titleResId = titleResId;
        return this;
    }

    public SpinnerAlertDialogBuilder items(String[] items) {
        this.items = items;
        return this;
    }

    /**
     * Index of the item checked when the dialog opens; -1 checks none.
     */
    public SpinnerAlertDialogBuilder preSelectedChoice(int preSelectedChoice) {
        this.preSelectedChoice = preSelectedChoice;
        return this;
    }

    public SpinnerAlertDialogBuilder singleChoiceClickListener(DialogInterface.OnClickListener listener) {
        this.singleChoiceClickListener = listener;
        return this;
    }

    public SpinnerAlertDialogBuilder onPositiveClickListener(DialogInterface.OnClickListener listener) {
        this.onPositiveClickListener = listener;
        return this;
    }

    /**
     * The choice listener gets the tapped index as its which argument. OK always appears, even
     * when its listener is null.
     */
    public AlertDialog build(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setSingleChoiceItems(items, preSelectedChoice, singleChoiceClickListener)
                .setPositiveButton(android.R.string.ok, onPositiveClickListener);
        // Without a title resource the dialog has no title.
        if (titleResId != -1) {
            builder.setTitle(titleResId);
        }
        return builder.create();
    }
}
