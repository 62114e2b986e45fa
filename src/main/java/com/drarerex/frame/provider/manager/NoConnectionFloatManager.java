/*
 * Shows or hides a full-width "no connection" banner at the top of the screen as an overlay
 * window, and ties it to whether the app is in the foreground. The lifecycle callbacks count
 * started activities. The first start that does not come from a configuration change marks the app
 * as foreground and re-checks an existing banner against NetworkUtil.isOnline(). The last such
 * stop hides the banner and marks the app as background. setNoConnectionVisibility does nothing
 * while the app is in the background. Otherwise it moves to the UI thread, adds the overlay view
 * to the WindowManager the first time, and then only toggles the text view's visibility.
 * onForeground is set to true only by the callbacks, so they must be registered with the
 * Application before the banner can ever appear.
 */
package com.drarerex.frame.provider.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.NetworkUtil;

@SuppressWarnings("ConstantConditions")
public class NoConnectionFloatManager {

    private static final String TAG = "NoConnectionFloat";
    /**
     * Written only by the lifecycle callbacks and read by setNoConnectionVisibility, where it
     * gates all banner work.
     */
    private boolean onForeground = false;
    /**
     * Root of the overlay added to the WindowManager. It stays null until the first foreground
     * call creates it, and once it is non-null the lifecycle callbacks start updating the banner.
     */
    private View noConnectionNestView = null;
    /**
     * Text view inside the overlay whose visibility is toggled. The overlay root itself stays
     * attached once added.
     */
    private View noConnectionText = null;
    private int statusBarColor = -1;
    private final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                // Number of activities started and not yet stopped. Zero means no activity of the
                // app is visible.
                private int activityReferences = 0;
                // Remembers whether the last stopped activity stopped for a configuration change,
                // so the start of its recreated instance is not treated as a return from the
                // background. Only the next stop resets it.
                private boolean isActivityChangingConfigurations = false;

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    Logger.d(TAG, "onActivityStarted() called with: activity =" + activity +
                            " activityReferences =" + activityReferences +
                            " isActivityChangingConfigurations = " +
                            isActivityChangingConfigurations);

                    checkActivityStart(activity);
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    Logger.d(TAG, "onActivityStopped() called with: activity = " + activity +
                            " activityReferences = " + activityReferences +
                            " isActivityChangingConfigurations = " +
                            isActivityChangingConfigurations);

                    checkActivityStop(activity);
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    Logger.d(TAG, "onActivityDestroyed() called with: activity = [" + activity + "]");
                }

                private synchronized void checkActivityStart(Activity activity) {
                    // The comparison uses the count before the increment. Example, on rotation:
                    // the stop takes the count from 1 to 0 with the flag true, so no background
                    // step happens. The recreated activity then takes the count from 0 to 1 with
                    // the flag still true, so there is no foreground step either, and onForeground
                    // stays true throughout.
                    if (activityReferences++ == 0 && !isActivityChangingConfigurations) {
                        // App enters foreground
                        onForeground = true;
                        if (noConnectionNestView != null) {
                            // Only re-checks a banner that already exists. The first creation has
                            // to come from a direct call to setNoConnectionVisibility.
                            setNoConnectionVisibility(!NetworkUtil.isOnline(), activity);
                        }
                    }
                }

                private synchronized void checkActivityStop(Activity activity) {
                    // Read before the decrement so that this same stop event decides whether the
                    // app really went to the background.
                    isActivityChangingConfigurations = activity.isChangingConfigurations();
                    if (--activityReferences == 0 && !isActivityChangingConfigurations) {
                        // App enters background
                        if (noConnectionNestView != null) {
                            // The banner is hidden before onForeground is cleared, because
                            // setNoConnectionVisibility ignores calls once onForeground is false.
                            // In the reverse order the banner would stay visible over other apps.
                            setNoConnectionVisibility(false, activity);
                        }
                        onForeground = false;
                    }
                }
            };

    public NoConnectionFloatManager() {

    }

    /**
     * The returned callbacks only run after the caller registers them with the Application.
     */
    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        return activityLifecycleCallbacks;
    }

    /**
     * The activity supplies the UI thread and the resources; the window itself is added through
     * the application context. The body runs inside runOnUiThread, so if this is called off the UI
     * thread it returns before the banner changes.
     */
    public synchronized void setNoConnectionVisibility(final boolean visible,
                                                       final Activity activity) {

        Logger.d(TAG, "setNoConnectionVisibility() called with: visible = [" + visible + "], activity = [" + activity + "]");

        if (onForeground) {
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (this) {
                            // The overlay is created lazily, once. Every later call skips this
                            // block and only toggles the text.
                            if (noConnectionNestView == null) {
                                // Adding through the application context's WindowManager with an
                                // overlay window type keeps the banner from belonging to any
                                // single activity's window, so it stays across activity switches.
                                Context appContext = activity.getApplicationContext();

                                WindowManager wm =
                                        (WindowManager) appContext.getSystemService(
                                                Context.WINDOW_SERVICE);

                                if (wm != null) {

                                    LayoutInflater inflater =
                                            LayoutInflater.from(appContext);

                                    if (inflater != null) {
                                        final View view =
                                                inflater.inflate(
                                                        R.layout.layout_no_connection,
                                                        null, false);

                                        WindowManager.LayoutParams params =
                                                new WindowManager.LayoutParams();

                                        // Pinned to the top edge, as wide as the screen and as
                                        // tall as its content.
                                        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                        params.width = WindowManager.LayoutParams.MATCH_PARENT;

                                        // overlay banner that never takes touches or focus
                                        int flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                                                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;

                                        params.flags = flags;

                                        params.format =
                                                PixelFormat.TRANSPARENT;
                                        params.x = 0;
                                        params.y = 0;

                                        // The overlay window type depends on the API level:
                                        // TYPE_APPLICATION_OVERLAY from Android O (26) on, and
                                        // TYPE_PHONE below that.
                                        if (Build.VERSION.SDK_INT
                                                >=
                                                Build.VERSION_CODES.O) {

                                            params.type =
                                                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                                        } else {

                                            params.type =
                                                    WindowManager.LayoutParams.TYPE_PHONE;
                                        }

                                        wm.addView(view, params);

                                        // The view is stored only after addView returns. If the
                                        // add fails, the field stays null and the next call tries
                                        // again.
                                        noConnectionNestView = view;
                                        noConnectionText = view
                                                .findViewById(
                                                        R.id.text_no_connection);

                                        if (noConnectionText != null) {
                                            Resources resources = activity.getResources();
                                            // The window is laid out in screen space with no
                                            // limits, so it starts under the status bar. Padding
                                            // the text's top by the status bar height pushes it
                                            // below the bar. When the resource is not found, the
                                            // id is 0 and the padding is left as it is.
                                            int id =
                                                    resources.getIdentifier("status_bar_height", "dimen", "android");

                                            if (id > 0) {

                                                noConnectionText.setPaddingRelative(0, resources.getDimensionPixelSize(id),
                                                        0, resources.getDimensionPixelSize(R.dimen.margin_tiny));
                                            }
                                        }
                                    }
                                }
                            }

                            if (noConnectionText != null) {
                                // GONE rather than INVISIBLE, so the hidden text takes no layout
                                // space.
                                noConnectionText.setVisibility((visible) ? View.VISIBLE
                                        : View.GONE);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Failures here are logged and not rethrown, so a caller never sees an exception
                // from this method.
                Logger.e(TAG, "setNoConnectionVisibility: ", e);
            }
        }
    }
}
