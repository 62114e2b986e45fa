package com.zalviren.carbon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonParser;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.service.remote.fcm.FIIS;
import com.zalviren.carbon.server.BackendStandIn;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app in Robolectric as Android would: the backend stand-in, a stored session, the
 * activities the app starts (followed like a task stack: the covered one is paused, and resumed
 * with the result of the one that finished over it), the main looper, and what the screen shows.
 * Used by StartApp and the tests.
 */
public final class AppRunner {

    private final List<Activity> stack = new ArrayList<>();
    /** The intent of each activity on the stack that was started for a result. */
    private final Map<Activity, Intent> forResult = new HashMap<>();
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    /**
     * Every activity a runner started and nobody destroyed: the next test's backend() destroys them,
     * as a device would have before, so no screen of an earlier test's app keeps living.
     */
    private static final List<ActivityController<? extends Activity>> LIVE = new ArrayList<>();
    /** Intents for other apps (camera, gallery, browser), not started; a test may answer one with receiveResult. */
    public final List<Intent> outside = new ArrayList<>();

    /**
     * The backend stand-in, back to its seed.
     */
    public static BackendStandIn backend() {
        for (ActivityController<? extends Activity> controller : LIVE) {
            destroy(controller);
        }
        LIVE.clear();
        // The realtime-database stand-in lives as long as the JVM; a test starts with an empty one,
        // with no listener of an earlier test's app.
        // ButterKnife takes clicks again once the looper runs after one; the last click of an
        // earlier test may have left that on its looper, gone now.
        try {
            Field instance = FirebaseDatabase.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        BackendStandIn backend = BackendStandIn.start();
        backend.reset();
        return backend;
    }

    private static void destroy(ActivityController<? extends Activity> controller) {
        try {
            controller.pause().stop().destroy();
        } catch (RuntimeException e) {
            // already finished or destroyed by the app
        }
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
     * Waits until the backend holds the FCM token that Home's Layer sign-in renews as its last step.
     * The app sends it (PATCH users/{id} with the session user) the next time it looks at the token,
     * which this does; a change of the user made before would race that request.
     */
    public void untilRenewedTokenSent(BackendStandIn backend, long userId) {
        until(() -> {
            List<String> layer = new ArrayList<>();
            for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("LayerInteractorImpl")) {
                layer.add(log.msg.startsWith("updateLayerIdentity() called with") ? "renewing" : log.msg);
            }
            return layer.contains("renewing") && layer.subList(layer.indexOf("renewing"), layer.size()).contains("onComplete() called");
        });
        until(() -> new JsonPrimitive(FIIS.getFirebaseToken()).equals(backend.store().table("users").get(userId).get("_notification_key")));
    }

    /**
     * What another user's app asks of the backend: the request, with that user's session, and the
     * answer's JSON.
     */
    public static JsonObject request(BackendStandIn backend, String email, String method, String path, String json) {
        try {
            Properties properties = new Properties();
            properties.load(Files.newBufferedReader(Paths.get("src/main/assets/url.properties")));
            Request request = new Request.Builder().url(properties.getProperty("base_url") + path)
                    .header("Authorization", backend.store().signIn(email))
                    .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json))
                    .build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                return JsonParser.parseString(response.body().string()).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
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
            clearTask();
        } else if (!stack.isEmpty() && !top().isFinishing()) {
            controllers.get(top()).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller.get());
        controllers.put(controller.get(), controller);
        LIVE.add(controller);
        return controller.get();
    }

    /**
     * Destroys the task's activities, as Android does when a task is cleared: their presenters hear
     * no more events, and the work they started is disposed with them.
     */
    public void clearTask() {
        for (Activity dropped : stack) {
            destroy(controllers.get(dropped));
            LIVE.remove(controllers.get(dropped));
        }
        stack.clear();
        forResult.clear();
        controllers.clear();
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

    /**
     * Runs until a shown view under root (an activity's, dialog's or popup's view) shows that text,
     * then clicks it or its nearest clickable parent.
     */
    public void click(View root, String text) {
        until(() -> find(root, text) != null);
        View view = find(root, text);
        while (!view.isClickable() && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * The first shown view under that one showing exactly that text, or null.
     */
    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * What the sign-in page in the shown dialog's web view does with what the user types there
     * (Robolectric runs no web page): sends the form (name, value, ...) to the page the app loaded
     * (LinkedIn's authorization URL, answered by the LinkedIn stand-in: email, first_name, last_name,
     * picture_url; or cancel) and hands the address it redirects to to the web view's client.
     */
    public void signInPage(String... form) {
        until(() -> webView() != null && shadowOf(webView()).getLastLoadedUrl() != null);
        WebView web = webView();
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(shadowOf(web).getLastLoadedUrl()).post(body.build()).build();
        try (Response response = new OkHttpClient.Builder().followRedirects(false).build().newCall(request).execute()) {
            if (response.header("Location") == null) {
                throw new AssertionError(response.code() + " " + response.body().string());
            }
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, response.header("Location"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static WebView webView() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return view(dialogs.get(i).getWindow().getDecorView(), WebView.class);
            }
        }
        return null;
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
            boolean wantsResult = shadowOf(top()).getNextStartedActivityForResult().requestCode >= 0;
            if (next.getComponent() == null) {
                outside.add(next);
                continue;
            }
            Activity started = start(next);
            if (wantsResult) {
                forResult.put(started, next);
            }
        }
        boolean revealed = false;
        while (stack.size() > 1 && top().isFinishing()) {
            Activity done = stack.remove(stack.size() - 1);
            controllers.remove(done);
            Intent request = forResult.remove(done);
            if (request != null) {
                shadowOf(top()).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            revealed = true;
        }
        if (revealed && !top().isFinishing()) {
            controllers.get(top()).resume();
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

    /**
     * The first shown fragment of that class (nested ones too), or null.
     */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        return findFragment(activity.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * The first shown view of that class under the root (a dialog's text field, a search field).
     */
    public static <V extends View> V view(View root, Class<V> type) {
        return type.cast(find(root, type::isInstance));
    }

    private static View find(View view, Predicate<View> condition) {
        if (!view.isShown()) {
            return null;
        }
        if (condition.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), condition);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <F extends Fragment> F findFragment(List<Fragment> list, Class<F> type) {
        for (Fragment fragment : list) {
            if (fragment != null && fragment.isVisible()) {
                F found = type.isInstance(fragment) ? type.cast(fragment)
                        : findFragment(fragment.getChildFragmentManager().getFragments(), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
