package com.drarerex.frame.provider.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.lang.ref.WeakReference;

/**
 * Tracks the activity the user sees (the last one created or resumed), so dialogs and snackbars
 * can be shown without passing an activity around. FrameApp registers it as lifecycle callbacks.
 */
public class FrameActivityManager implements Application.ActivityLifecycleCallbacks {

    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    /**
     * @return the current activity, or null when there is none or it is not an AppCompatActivity
     */
    public AppCompatActivity getCurrentActivity() {
        Activity activity = currentActivity.get();
        return activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }
}
