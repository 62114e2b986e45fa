/*
 * Builds a filter popup entirely in code. It is a white vertical panel with a count title, a
 * scrolling list holding one check box per item, and a cancel / OK row. The popup only reports:
 * each check change goes to the callback with the item and its index, and a button click runs its
 * listener and then dismisses. The caller keeps the selection state and refreshes the count
 * through setItemCount.
 */
package com.zalviren.carbon.provider.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalviren.carbon.model.entity.FilterPopupItem;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.ArrayList;

/**
 * A popup listing filter items (badges, tracks) with check boxes, under a title with the number of
 * results. An item is checked when it is selected (not isNotSelected). Checking changes no item:
 * each change goes to the OnCheckStatusCallback, and done / cancel to their listeners; both close
 * the popup.
 */
public class FilterPopupWindow extends PopupWindow {

    protected final String TAG = getClass().getSimpleName();

    private final String title;
    /**
     * Kept as a field so setItemCount can rewrite the title after construction.
     */
    private final TextView textTitle;

    /**
     * Told of each check box change.
     */
    public interface OnCheckStatusCallback {
        /**
         * position is the item's index in the list given to the constructor.
         */
        void OnCheckStatusChanged(FilterPopupItem item, int position, boolean isChecked);
    }

    public FilterPopupWindow(Context context,
                             ArrayList<FilterPopupItem> items,
                             String title,
                             int itemCount,
                             View.OnClickListener onDoneClickListener,
                             View.OnClickListener onCancelClickListener,
                             OnCheckStatusCallback onCheckStatusCallback) {
        super(context);
        this.title = title;
        // Converts 16dp to pixels. Density 2.0 gives 32 px, and 1.5 gives 24 px after rounding.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        textTitle = new TextView(context);
        root.addView(textTitle);
        // textTitle must be created before this call, since setItemCount writes into it.
        setItemCount(itemCount);

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            list.addView(createCheckBox(context, items.get(i), i, onCheckStatusCallback));
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);
        // Height 0 with weight 1 gives the scroll view the height left after the title and
        // buttons, and the items scroll within it.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        // Cancel is added before OK, so it sits to the left in the end-aligned row.
        buttons.addView(createButton(context, android.R.string.cancel, onCancelClickListener));
        buttons.addView(createButton(context, android.R.string.ok, onDoneClickListener));
        root.addView(buttons);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a background for outside touches to dismiss it on older platform
        // versions.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Shows the number of results the current check states give.
     */
    public void setItemCount(int itemCount) {
        // Example: title "Badges" and 5 give "Badges (5)". An empty title gives just "5".
        textTitle.setText(TextUtilsFrame.isNotEmpty(title) ? title + " (" + itemCount + ")" : String.valueOf(itemCount));
    }

    private CheckBox createCheckBox(Context context, FilterPopupItem item, int position, OnCheckStatusCallback callback) {
        CheckBox checkBox = new CheckBox(context);
        checkBox.setText(item.getName());
        // The checked state is set before the listener is attached, so the initial state never
        // reaches the callback.
        checkBox.setChecked(!item.isNotSelected());
        try {
            if (TextUtilsFrame.isNotEmpty(item.getColor())) {
                // Color.parseColor throws IllegalArgumentException on an unknown string. That case
                // is logged and the default text color is kept.
                checkBox.setTextColor(Color.parseColor(item.getColor()));
            }
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "createCheckBox: color " + item.getColor(), e);
        }
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (callback != null) {
                // With a null callback the box still toggles visually but reports nothing.
                callback.OnCheckStatusChanged(item, position, isChecked);
            }
        });
        return checkBox;
    }

    private Button createButton(Context context, int textId, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(textId);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            // Dismiss runs after the listener whether or not one was given, so both buttons always
            // close the popup.
            dismiss();
        });
        return button;
    }
}
