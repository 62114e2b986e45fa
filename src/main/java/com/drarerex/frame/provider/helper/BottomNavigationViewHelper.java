/*
 * Turns off the shifting animation of every item in a support-library BottomNavigationView by
 * reaching into its internal menu and item views, which is why the restricted-API lint is
 * suppressed.
 */
package com.drarerex.frame.provider.helper;

import android.annotation.SuppressLint;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

public class BottomNavigationViewHelper {
    private static final String STAG = "BottomNavigationViewHelper";

    @SuppressLint("RestrictedApi")
    public static void removeShiftMode(BottomNavigationView view) {
        Logger.d(STAG, "removeShiftMode() called with: view = [" + view + "]");
        // The menu view is assumed to be the first child; any other layout fails with a
        // ClassCastException here or on the item cast below.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
            //noinspection RestrictedApi
            itemView.setShifting(false);
            // set once again checked value, so view will be updated
            //noinspection RestrictedApi
            itemView.setChecked(itemView.getItemData()
                    .isChecked());
        }
    }
}
