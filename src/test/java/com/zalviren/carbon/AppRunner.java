package com.zalviren.carbon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app in Robolectric as Android would: the backend stand-in, a stored session, the
 * activities the app starts (followed like a task stack), the main looper, and what the screen
 * shows. Used by StartApp and the tests.
 */
public final class AppRunner {

    private final List<Activity> stack = new ArrayList<>();
    /**
     * What the app asked other apps to show (a browser, the dialer), oldest first.
     */
    public final List<Intent> outside = new ArrayList<>();

    /**
     * The backend stand-in, back to its seed.
     */
    public static BackendStandIn backend() {
        BackendStandIn backend = BackendStandIn.start();
        backend.reset();
        return backend;
    }

    /**
     * Stores the session a log-in of that seeded user would store: the user's id and session token.
     */
    public static void storeSession(BackendStandIn backend, String email) {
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

    /**
     * Starts the manifest's launcher activity.
     */
    public Activity launch() {
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    public Activity start(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            stack.clear();
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        stack.add(activity);
        return activity;
    }

    /**
     * Lets the main looper run for that much of its clock, starting the activities the app starts
     * and dropping the finished ones; returns the top activity.
     */
    public Activity run(long millis) {
        long step = Math.min(millis, 100);
        long done = 0;
        do {
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
            settle();
            done += step;
        } while (done < millis);
        return top();
    }

    /**
     * Runs the main looper until the condition holds, giving the app's background threads (network,
     * Realm) real time too; fails after 10 s.
     */
    public Activity until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            settle();
            if (condition.getAsBoolean()) {
                return top();
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Not reached in 10 s" + (top() == null ? "" : "; the screen: " + describe(top())));
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public <A extends Activity> A until(Class<A> type) {
        return type.cast(until(() -> type.isInstance(top())));
    }

    /**
     * Runs until the top activity shows that text.
     */
    public Activity untilShown(String text) {
        return until(() -> texts(top()).contains(text));
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private void settle() {
        if (stack.isEmpty()) {
            return;
        }
        Intent next;
        while ((next = shadowOf(top()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                outside.add(next);
            } else {
                start(next);
            }
        }
        while (stack.size() > 1 && top().isFinishing()) {
            stack.remove(stack.size() - 1);
        }
    }

    //--------------------------------- What the screen shows ---------------------------------

    public static String describe(Activity activity) {
        return activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : "")
                + " | fragments: " + fragments(activity) + " | texts: " + texts(activity);
    }

    public static List<String> fragments(Activity activity) {
        List<String> out = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            collectFragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), out);
        }
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collectTexts(view, out);
        return out;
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
