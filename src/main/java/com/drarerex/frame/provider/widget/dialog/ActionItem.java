package com.drarerex.frame.provider.widget.dialog;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * One tappable row of a bottom sheet or an AlertDialogFragment: its text (a string or a string
 * resource), text colour, caps, and click action.
 */
public class ActionItem {

    /**
     * Receives the text typed into a dialog's input field when it is posted.
     */
    public interface OnEditTextInputPostListener {
        void OnEditTextInputPost(String input);
    }

    private String text;
    @StringRes
    private int textResId = -1;
    @ColorRes
    private int textColorResId = -1;
    private boolean isTextAllCaps;
    private View.OnClickListener onClickListener;

    public void setText(String text) {
        this.text = text;
    }

    public void setTextResId(@StringRes int textResId) {
        this.textResId = textResId;
    }

    public void setTextColorResId(@ColorRes int textColorResId) {
        this.textColorResId = textColorResId;
    }

    public void setTextAllCaps(boolean textAllCaps) {
        isTextAllCaps = textAllCaps;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Row view; a tap runs the item's action, then afterClick (which closes the dialog).
     */
    public TextView createView(Context context, Runnable afterClick) {
        TextView textView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        if (textResId != -1) {
            textView.setText(textResId);
        } else {
            textView.setText(text);
        }
        if (textColorResId != -1) {
            textView.setTextColor(ContextCompat.getColor(context, textColorResId));
        }
        textView.setAllCaps(isTextAllCaps);
        textView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
            afterClick.run();
        });
        return textView;
    }
}
