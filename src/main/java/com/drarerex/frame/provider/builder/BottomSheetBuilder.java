/*
 * Builds a BottomSheetDialog whose content is a vertical LinearLayout: a title TextView when a
 * title is set, then one view per added action item, in the order they were added. The
 * setActionItem* calls write into a pending item that addActionItem commits and replaces with a
 * fresh one. Settings made after the last addActionItem therefore never appear.
 */
package com.drarerex.frame.provider.builder;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarerex.frame.provider.widget.dialog.ActionItem;

import java.util.ArrayList;

/**
 * Describes a bottom sheet: an optional title and a column of action items. Set an item's fields,
 * then addActionItem; tapping an item runs its action and closes the sheet.
 */
public class BottomSheetBuilder {

    private String title;
    @ColorRes
    private int titleTextColorResId = -1;
    private final ArrayList<ActionItem> actionItems = new ArrayList<>();
    /**
     * Starts empty again after each addActionItem, so values do not carry over from one item to
     * the next.
     */
    private ActionItem pendingItem = new ActionItem();

    public BottomSheetBuilder title(String title) {
        this.title = title;
        return this;
    }

    public BottomSheetBuilder titleTextColorResId(@ColorRes int titleTextColorResId) {
        this.titleTextColorResId = titleTextColorResId;
        return this;
    }

    public BottomSheetBuilder setActionItemText(String text) {
        pendingItem.setText(text);
        return this;
    }

    public BottomSheetBuilder setActionItemTextResId(@StringRes int textResId) {
        pendingItem.setTextResId(textResId);
        return this;
    }

    public BottomSheetBuilder setActionItemTextColorResId(@ColorRes int textColorResId) {
        pendingItem.setTextColorResId(textColorResId);
        return this;
    }

    public BottomSheetBuilder setActionOnClick(View.OnClickListener onClickListener) {
        pendingItem.setOnClickListener(onClickListener);
        return this;
    }

    public BottomSheetBuilder addActionItem() {
        actionItems.add(pendingItem);
        pendingItem = new ActionItem();
        return this;
    }

    /**
     * Each call builds a new dialog and layout, and the same ActionItem objects are passed to
     * createView each time.
     */
    public BottomSheetDialog build(Context context) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        if (title != null) {
            TextView titleView = new TextView(context);
            // 16 dp of padding on every side, converted to pixels for the screen density.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            titleView.setPadding(padding, padding, padding, padding);
            titleView.setText(title);
            // -1 leaves the TextView's default color.
            if (titleTextColorResId != -1) {
                titleView.setTextColor(ContextCompat.getColor(context, titleTextColorResId));
            }
            column.addView(titleView);
        }
        for (ActionItem actionItem : actionItems) {
            // dialog::dismiss is handed to each item view, and that is how a tap can close the
            // sheet.
            column.addView(actionItem.createView(context, dialog::dismiss));
        }
        dialog.setContentView(column);
        return dialog;
    }
}
