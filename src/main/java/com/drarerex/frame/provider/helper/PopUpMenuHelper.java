/*
 * Inflates a menu resource into a PopupMenu anchored to a view, attaches the click listener and
 * shows it at once. The shorter overload centres the popup with Gravity.CENTER.
 */
package com.drarerex.frame.provider.helper;

import android.support.annotation.MenuRes;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

public class PopUpMenuHelper {
    private static final String STAG = "PopUpMenuHelper";

    public static void showPopUpMenu(View parentView,
                                     @MenuRes int menuRes,
                                     PopupMenu.OnMenuItemClickListener menuItemClickListener) {
        showPopUpMenu(parentView, menuRes, Gravity.CENTER, menuItemClickListener);
    }

    public static void showPopUpMenu(View parentView,
                                     @MenuRes int menuRes,
                                     int gravity,
                                     PopupMenu.OnMenuItemClickListener menuItemClickListener) {
        // A null anchor only logs an error; no popup is shown and the listener is never called.
        if (parentView != null) {
            // The context is taken from the anchor view, so callers pass nothing else.
            PopupMenu popupMenu = new PopupMenu(parentView.getContext(), parentView, gravity);
            MenuInflater menuInflater = popupMenu.getMenuInflater();
            menuInflater.inflate(menuRes, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(menuItemClickListener);
            popupMenu.show();
        } else {
            Logger.e(STAG, "showPopUpMenu: parentView is null");
        }
    }
}
