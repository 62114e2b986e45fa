package com.zalviren.carbon.view.home.pages.events;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.server.BackendStandIn;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Steps of the component tests: Ada's Home → Events → Carbon Summit → "Open event" → the landing
 * → a component's tile; taps by the text a view shows.
 */
public final class Landing {

    private Landing() {
    }

    /**
     * From the app's start with Ada's session to the screen of the landing's component of that name.
     */
    public static void openComponent(AppRunner runner, BackendStandIn backend, String componentName) {
        AppRunner.storeSession(backend, "ada@example.com");
        runner.launch();
        for (String text : new String[]{"Carbon Summit", "Open event", componentName}) {
            runner.until(() -> shows(runner, text));
            tap(runner, text);
        }
    }

    public static long adaAttendeeId(BackendStandIn backend) {
        return backend.store().table("attendees").values().stream().filter(attendee -> attendee.get("_event_id").getAsLong() == 101
                && attendee.get("_user_id").getAsLong() == 1).findFirst().get().get("id").getAsLong();
    }

    /**
     * Ada's exchange (note, bookmark, rating) on a session ("session_id") or an item ("item_id").
     */
    public static JsonObject adaExchange(BackendStandIn backend, String key, long id) {
        long ada = adaAttendeeId(backend);
        return backend.store().table("exchanges").values().stream().filter(exchange -> exchange.has(key)
                && exchange.get(key).getAsLong() == id && exchange.get("attendee_id").getAsLong() == ada).findFirst().get();
    }

    /**
     * The last intent that asked another app (a browser, a custom tab) to view that address, or null.
     */
    public static Intent opened(AppRunner runner, String url) {
        return runner.outside.stream().filter(intent -> url.equals(intent.getDataString())).reduce((first, last) -> last).orElse(null);
    }

    public static boolean dialogShows(String... texts) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && AppRunner.texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList(texts));
    }

    /**
     * What the user sees: the landing (and the screens it opens) once Home shows one, else the top
     * activity's window (Home's other tabs stay laid out beside it).
     */
    public static View screen(AppRunner runner) {
        View landing = runner.top().findViewById(R.id.frame_event_landing);
        return landing != null ? landing : runner.top().getWindow().getDecorView();
    }

    public static boolean shows(AppRunner runner, String text) {
        return find(screen(runner), text) != null;
    }

    /**
     * Taps the shown view with that text, or its nearest clickable parent (a list's row).
     */
    public static void tap(AppRunner runner, String text) {
        row(runner, text).performClick();
        runner.run(100);
    }

    public static View row(AppRunner runner, String text) {
        View view = find(screen(runner), text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" not shown; the screen: " + AppRunner.describe(runner.top()));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The shown text view with that text; lists are scrolled through until one shows it.
     */
    public static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        int positions = view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                ? ((RecyclerView) view).getAdapter().getItemCount() : 1;
        for (int position = 0; position < positions && view instanceof ViewGroup; position++) {
            if (view instanceof RecyclerView) {
                ((RecyclerView) view).scrollToPosition(position);
                view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
                view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Every row of the list as its adapter binds it: its visible texts, joined by ", ".
     */
    @SuppressWarnings("unchecked")
    public static List<String> rows(RecyclerView recycler) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = recycler.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            List<String> texts = new ArrayList<>();
            visibleTexts(holder.itemView, texts);
            rows.add(String.join(", ", texts));
        }
        return rows;
    }

    private static void visibleTexts(View view, List<String> out) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            visibleTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    public static <V extends View> V view(View root, Class<V> type) {
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = view(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return type.isInstance(root) ? type.cast(root) : null;
    }
}
