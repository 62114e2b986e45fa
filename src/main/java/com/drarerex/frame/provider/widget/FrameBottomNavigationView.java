/*
 * Adds and removes a small oval badge view inside one bottom navigation item. Both methods find
 * the item through getItemView, which treats the first child as the BottomNavigationMenuView. Both
 * also look the badge up by BADGE_TAG, so removeBadge removes only a view that addBadge added, and
 * a second addBadge on the same item does nothing.
 */
package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.drarerex.frame.R;

/**
 * BottomNavigationView whose items can carry a badge (a small dot at the top of the item).
 */
public class FrameBottomNavigationView extends BottomNavigationView {

    private static final String BADGE_TAG = "frame_badge";

    public FrameBottomNavigationView(Context context) {
        super(context);
    }

    public FrameBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a badge to the item at position (0 is the first item); an item has at most one.
     */
    public void addBadge(int position) {
        BottomNavigationItemView itemView = getItemView(position);
        if (itemView == null || itemView.findViewWithTag(BADGE_TAG) != null) {
            return;
        }
        // 8dp in pixels; e.g. on a 3x density screen, size is 24, which makes a 24 px dot.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(ContextCompat.getColor(getContext(), R.color.frame_badge));
        View badge = new View(getContext());
        badge.setTag(BADGE_TAG);
        badge.setBackground(dot);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The dot starts at the item's top center and is then moved two dot widths right and half
        // a dot down; e.g. 16dp right and 4dp down.
        params.leftMargin = size * 2;
        params.topMargin = size / 2;
        itemView.addView(badge, params);
    }

    public void removeBadge(int position) {
        BottomNavigationItemView itemView = getItemView(position);
        if (itemView != null) {
            View badge = itemView.findViewWithTag(BADGE_TAG);
            if (badge != null) {
                itemView.removeView(badge);
            }
        }
    }

    private BottomNavigationItemView getItemView(int position) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) getChildAt(0);
        View child = menuView.getChildAt(position);
        // ViewGroup.getChildAt returns null for an out-of-range position, so addBadge and
        // removeBadge quietly do nothing for such positions.
        return child instanceof BottomNavigationItemView ? (BottomNavigationItemView) child : null;
    }
}
