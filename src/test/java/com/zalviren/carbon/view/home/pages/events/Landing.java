package com.zalviren.carbon.view.home.pages.events;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.home.HomeActivity;

import java.util.ArrayList;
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
    public static HomeActivity openComponent(AppRunner runner, BackendStandIn backend, String componentName) {
        AppRunner.storeSession(backend, "ada@example.com");
        runner.launch();
        HomeActivity home = runner.until(HomeActivity.class);
        runner.until(() -> shows(runner, "Carbon Summit"));
        tap(runner, "Carbon Summit");
        runner.until(() -> shows(runner, "Open event"));
        tap(runner, "Open event");
        runner.until(() -> shows(runner, componentName));
        tap(runner, componentName);
        return home;
    }

    /**
     * Ada's attendee id in event 101.
     */
    public static long adaAttendeeId(BackendStandIn backend) {
        for (JsonObject attendee : backend.store().table("attendees").values()) {
            if (attendee.get("_event_id").getAsLong() == 101 && attendee.get("_user_id").getAsLong() == 1) {
                return attendee.get("id").getAsLong();
            }
        }
        throw new AssertionError("Ada attends event 101");
    }

    /**
     * The last intent that asked another app (a browser, a custom tab) to view that address, or null.
     */
    public static Intent opened(AppRunner runner, String url) {
        Intent found = null;
        for (Intent intent : runner.outside) {
            if (url.equals(intent.getDataString())) {
                found = intent;
            }
        }
        return found;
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
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView recycler = (RecyclerView) view;
            for (int position = 0; position < recycler.getAdapter().getItemCount(); position++) {
                recycler.scrollToPosition(position);
                recycler.measure(View.MeasureSpec.makeMeasureSpec(recycler.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(recycler.getHeight(), View.MeasureSpec.EXACTLY));
                recycler.layout(recycler.getLeft(), recycler.getTop(), recycler.getRight(), recycler.getBottom());
                TextView found = findChild(recycler, text);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
        return view instanceof ViewGroup ? findChild((ViewGroup) view, text) : null;
    }

    private static TextView findChild(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView found = find(group.getChildAt(i), text);
            if (found != null) {
                return found;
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
            collectVisibleTexts(holder.itemView, texts);
            rows.add(String.join(", ", texts));
        }
        return rows;
    }

    private static void collectVisibleTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectVisibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
