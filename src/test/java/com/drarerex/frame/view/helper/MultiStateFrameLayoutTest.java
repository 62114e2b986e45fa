/*
 * Launches SampleActivity, whose container holds an ExListFragment, and adds a plain TextView as
 * content to that fragment's multi-state layout. It then switches states through the fragment's
 * methods and checks what is shown. Loading hides content behind one progress bar, content hides
 * the bar, and load-more shows both. No-data and error hide content and show a message. The error
 * state's button calls the layout's retry listener. Shown means isShown(), so views under hidden
 * parents count as hidden.
 */
package com.drarerex.frame.view.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarerex.frame.R;
import com.drarerex.sample.view.general.SampleActivity;
import com.drarerex.sample.view.general.list.ExListFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Switching a fragment's multi-state layout through its BaseView methods.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiStateFrameLayoutTest {

    private ExListFragment fragment;
    private MultiStateFrameLayout layout;
    private TextView content;

    @Before
    public void setUp() {
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class).setup().get();
        // Runs pending work so the fragment is attached and its presenter has set the first state
        // before the lookups.
        ShadowLooper.idleMainLooper();
        fragment = (ExListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        layout = activity.findViewById(R.id.multiStateFrameLayout_list);
        content = new TextView(activity);
        content.setText("row");
        // An extra child stands for the list content that the layout hides or shows with its
        // states.
        layout.addView(content);
    }

    @Test
    public void listPresenterStartsLoadingAndContentFollowsState() {
        // the list presenter asks for the loading state when it is attached
        assertEquals(MultiStateFrameLayout.VIEW_STATE_LOADING, fragment.getViewState());
        assertFalse(content.isShown());
        // Exactly one shown progress bar while loading.
        assertTrue(shown(ProgressBar.class).size() == 1);

        fragment.onContentState();
        assertTrue(content.isShown());
        assertTrue(shown(ProgressBar.class).isEmpty());

        fragment.onLoadMoreState();
        assertTrue(content.isShown());
        // Load-more keeps the content visible and adds one progress bar.
        assertEquals(1, shown(ProgressBar.class).size());

        fragment.onNoDataState("No events yet");
        assertFalse(content.isShown());
        // The first shown non-button text is the no-data message passed in.
        assertEquals("No events yet", shownTexts().get(0));
    }

    @Test
    public void errorStateShowsMessageAndRetryCallsListener() {
        final int[] retries = {0};
        // A one-element array serves as a counter the lambda can change.
        layout.setRetryListener(() -> retries[0]++);
        fragment.onErrorState("Server down");
        assertEquals(MultiStateFrameLayout.VIEW_STATE_ERROR, layout.getViewState());
        assertFalse(content.isShown());
        assertTrue(shownTexts().contains("Server down"));

        // The first shown button is the retry button of the error view.
        shown(Button.class).get(0).performClick();
        assertEquals(1, retries[0]);

        fragment.onErrorState();
        // Without an argument the error state falls back to its default message.
        assertTrue(shownTexts().contains("Something went wrong"));
    }

    /**
     * Depth-first list of the shown views of that type under the layout.
     */
    private <T extends View> List<T> shown(Class<T> type) {
        List<T> views = new ArrayList<>();
        collect(layout, type, views);
        return views;
    }

    private List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        for (TextView textView : shown(TextView.class)) {
            // Button extends TextView, so button labels are skipped and only messages are
            // collected.
            if (!(textView instanceof Button)) {
                texts.add(textView.getText().toString());
            }
        }
        return texts;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        // isShown() also checks ancestors, so a hidden subtree adds nothing even though its
        // children are still visited.
        if (type.isInstance(view) && view.isShown()) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
