package com.zalviren.carbon.view.home.pages.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.drarerex.frame.provider.widget.FrameBottomNavigationView;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.HomeActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Steps the me-tab tests share: Home on the me tab, taps by text, and the dialogs the screens show.
 */
public final class MeScreen {

    private MeScreen() {
    }

    /**
     * Starts the app with the stored session and selects the me tab; returns the me page.
     */
    public static View openMe(AppRunner runner) {
        runner.launch();
        return meTab(runner, runner.until(HomeActivity.class));
    }

    /**
     * Selects home's me tab; returns the me page.
     */
    public static View meTab(AppRunner runner, HomeActivity home) {
        ((FrameBottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.me);
        runner.run(100);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("No me page");
    }

    /**
     * The view of the shown fragment of that class in the activity (nested ones too).
     */
    public static View page(Activity activity, Class<? extends Fragment> type) {
        View view = page(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type);
        if (view == null) {
            throw new AssertionError("No " + type.getSimpleName() + " shown: " + AppRunner.fragments(activity));
        }
        return view;
    }

    private static View page(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                if (type.isInstance(fragment)) {
                    return fragment.getView();
                }
                View view = page(fragment.getChildFragmentManager().getFragments(), type);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Taps the shown view with that text, or its nearest parent that takes taps.
     */
    public static void click(View root, String text) {
        row(root, text).performClick();
    }

    /**
     * The shown view with that text, or its nearest parent that takes taps (a list row).
     */
    public static View row(View root, String text) {
        View view = AppRunner.find(root, text);
        if (view == null) {
            throw new AssertionError("No \"" + text + "\" shown: " + AppRunner.texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
            throw new AssertionError("No dialog shown");
        }
        return (AlertDialog) dialog;
    }

    public static View dialogView(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    public static EditText field(Dialog dialog) {
        return field(dialogView(dialog));
    }

    public static EditText field(Window window) {
        return field(window.getDecorView());
    }

    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Types the text into the shown dialog's field and presses its OK button.
     */
    public static void enter(AppRunner runner, String text) {
        AlertDialog dialog = dialog();
        field(dialog).setText(text);
        press(runner, dialog, DialogInterface.BUTTON_POSITIVE);
    }

    public static void press(AppRunner runner, AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        runner.run(100);
    }
}
