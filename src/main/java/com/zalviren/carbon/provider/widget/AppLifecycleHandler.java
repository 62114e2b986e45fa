package com.zalviren.carbon.provider.widget;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started activities, to tell whether the app is in the foreground (pushes are
 * shown in the tray only when it is not). CarbonApp registers it.
 */
public class AppLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * The handler of the running application: the count belongs to it, not to the class.
     */
    private static AppLifecycleHandler current;

    private int startedCount;

    public AppLifecycleHandler() {
        current = this;
    }

    /**
     * @return true while one of the app's activities is visible
     */
    public static synchronized boolean isApplicationInForeground() {
        return current != null && current.startedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        synchronized (AppLifecycleHandler.class) {
            startedCount++;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        synchronized (AppLifecycleHandler.class) {
            startedCount = Math.max(0, startedCount - 1);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
