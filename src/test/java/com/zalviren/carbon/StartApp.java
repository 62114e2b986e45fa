package com.zalviren.carbon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.server.BackendStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README, "Start"): starts the backend stand-in, stores the session of the
 * seeded user named by -Dstart.session (an email) if one is given, starts the manifest's launcher
 * activity (or the one named by -Dstart.activity) under the manifest's application, lets the main
 * looper run for 10 s in 1-s
 * steps, follows the activities it starts, and prints each screen it reaches: the top activity,
 * its visible fragments and its visible texts. Not a test (Surefire's patterns skip it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static final int SECONDS = 10;

    @Test
    public void start() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        String email = System.getProperty("start.session", "");
        if (!email.isEmpty()) {
            storeSession(backend, email);
        }
        String named = System.getProperty("start.activity", "");
        Intent intent = named.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), named);
        List<Activity> stack = new ArrayList<>();
        stack.add(launch(intent));
        String last = "";
        for (int second = 0; second <= SECONDS; second++) {
            if (second > 0) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            }
            Intent next;
            while ((next = shadowOf(stack.get(stack.size() - 1)).getNextStartedActivity()) != null) {
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    stack.clear();
                }
                stack.add(launch(next));
            }
            while (stack.size() > 1 && stack.get(stack.size() - 1).isFinishing()) {
                stack.remove(stack.size() - 1);
            }
            String screen = describe(stack.get(stack.size() - 1));
            if (!screen.equals(last)) {
                System.out.println("[" + second + " s] " + screen);
                last = screen;
            }
        }
    }

    /**
     * Stores the session a log-in of that user would store: the user's id and session token.
     */
    private static void storeSession(BackendStandIn backend, String email) {
        User user = new User();
        for (JsonObject record : backend.store().table("users").values()) {
            if (email.equals(record.get("email").getAsString())) {
                user.setId(record.get("id").getAsLong());
            }
        }
        user.setEmail(email);
        user.setToken(backend.store().signIn(email));
        CarbonApp.getInstance().getAppComponent().sessionManager().setUserAsync(user).blockingGet();
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String describe(Activity activity) {
        List<String> fragments = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            collectFragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), fragments);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : "")
                + " | fragments: " + fragments + " | texts: " + texts;
    }

    private static void collectFragments(List<Fragment> list, List<String> out) {
        for (Fragment fragment : list) {
            if (fragment != null && fragment.isVisible()) {
                out.add(fragment.getClass().getSimpleName());
                collectFragments(fragment.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    private static void collectTexts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
