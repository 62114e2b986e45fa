/*
 * Builds an alert as a retained dialog fragment. Builder collects the title, title colour,
 * message, cancelable flag and action items, then copies them into a new fragment. onCreateDialog
 * lays them out as a vertical column inside an AlertDialog. Each item's tap runs its listener and
 * then dismisses the fragment. The configuration lives only in fields, and retaining the instance
 * keeps them across configuration changes.
 */
package com.drarerex.frame.provider.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Dialog fragment with a title, a message and a column of action items; tapping an item runs its
 * action and closes the dialog. Made with {@link Builder} and shown by DialogManager.
 */
public class AlertDialogFragment extends DialogFragment {

    private String title;
    @ColorRes
    private int titleTextColorResId = -1;
    private String message;
    private final ArrayList<ActionItem> actionItems = new ArrayList<>();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout column = new LinearLayout(getActivity());
        column.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        // The bottom padding is 0 because the last action row brings its own 16dp padding.
        column.setPadding(padding, padding, padding, 0);
        // Title and message views are only added when set, so an alert with neither shows just the
        // action rows.
        if (title != null) {
            TextView titleView = new TextView(getActivity());
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            titleView.setText(title);
            if (titleTextColorResId != -1) {
                titleView.setTextColor(ContextCompat.getColor(getActivity(), titleTextColorResId));
            }
            column.addView(titleView);
        }
        if (message != null) {
            TextView messageView = new TextView(getActivity());
            messageView.setPadding(0, padding, 0, padding);
            messageView.setText(message);
            column.addView(messageView);
        }
        for (ActionItem actionItem : actionItems) {
            // Allowing state loss keeps a tap that arrives after the activity saved its state from
            // throwing on dismiss.
            column.addView(actionItem.createView(getActivity(), this::dismissAllowingStateLoss));
        }
        return new AlertDialog.Builder(getActivity()).setView(column).create();
    }

    @Override
    public void onDestroyView() {
        // When a retained fragment's view is torn down on a configuration change, the dialog
        // dismisses itself. Clearing its dismiss message keeps that from reaching the fragment's
        // onDismiss, so the fragment stays and shows a new dialog.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    //--------------------------------- Builder ---------------------------------

    /**
     * Set an item's fields with the setActionItem* methods and setActionOnClick, then call
     * addActionItem to add it; the next setters start a new item.
     */
    public static class Builder {

        private String title;
        private int titleTextColorResId = -1;
        private String message;
        private boolean cancelable = true;
        private final ArrayList<ActionItem> actionItems = new ArrayList<>();
        /**
         * The item the setActionItem setters are filling; it is only kept if addActionItem is
         * called, otherwise build drops it.
         */
        private ActionItem pendingItem = new ActionItem();

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextColorResId(@ColorRes int titleTextColorResId) {
            this.titleTextColorResId = titleTextColorResId;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setActionItemTextResId(@StringRes int textResId) {
            pendingItem.setTextResId(textResId);
            return this;
        }

        public Builder setActionItemTextColorResId(@ColorRes int textColorResId) {
            pendingItem.setTextColorResId(textColorResId);
            return this;
        }

        public Builder setActionItemTextAllCaps(boolean isTextAllCaps) {
            pendingItem.setTextAllCaps(isTextAllCaps);
            return this;
        }

        public Builder setActionOnClick(View.OnClickListener onClickListener) {
            pendingItem.setOnClickListener(onClickListener);
            return this;
        }

        public Builder addActionItem() {
            actionItems.add(pendingItem);
            // A fresh item means later setters cannot change one already added.
            pendingItem = new ActionItem();
            return this;
        }

        public AlertDialogFragment build() {
            AlertDialogFragment fragment = new AlertDialogFragment();
            fragment.title = title;
            fragment.titleTextColorResId = titleTextColorResId;
            fragment.message = message;
            // The items are copied into the fragment's own list, so adding more items to this
            // builder after build does not change a built fragment.
            fragment.actionItems.addAll(actionItems);
            fragment.setCancelable(cancelable);
            // Retention is always on, which is what the dismiss-message handling in onDestroyView
            // relies on.
            fragment.setRetainInstance(true);
            return fragment;
        }
    }
}
