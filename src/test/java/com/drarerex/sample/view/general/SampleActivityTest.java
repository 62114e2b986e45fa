/*
 * Runs SampleActivity's timed sequence on Robolectric's main looper, advancing the clock in steps
 * and reading the titles shown in the container. The first test expects "ExList 1", then "deneme",
 * "ExList2" and "deneme" again. The second closes the activity early and runs the clock past the
 * whole sequence; it passes if no posted step throws on the destroyed screen.
 */
package com.drarerex.sample.view.general;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarerex.frame.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The sample's timeline, read from the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SampleActivityTest {

    @Test
    public void showsFirstListThenSecondThenBringsFirstBack() {
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class).setup().get();
        // Runs only what was posted with no delay, so the first list shows before any timed step.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("ExList 1"), shownTitles(activity.findViewById(R.id.container)));

        // Each idle advances the clock further, so the checks fall at 2, 5 and 9 seconds after
        // start.
        ShadowLooper.idleMainLooper(2, SECONDS);
        assertEquals(Arrays.asList("deneme"), shownTitles(activity.findViewById(R.id.container)));

        ShadowLooper.idleMainLooper(3, SECONDS);
        assertEquals(Arrays.asList("ExList2"), shownTitles(activity.findViewById(R.id.container)));

        ShadowLooper.idleMainLooper(4, SECONDS);
        assertEquals(Arrays.asList("deneme"), shownTitles(activity.findViewById(R.id.container)));
    }

    @Test
    public void closingBeforeTheTimelineEndsLeavesNoStepToRunOnTheClosedScreen() {
        Robolectric.buildActivity(SampleActivity.class).setup().pause().stop().destroy();
        // 9 seconds reaches past the last step checked in the test above.
        ShadowLooper.idleMainLooper(9, SECONDS);
    }

    private static List<String> shownTitles(View view) {
        List<String> titles = new ArrayList<>();
        // Only shown title views count, so lists hidden behind the current one add no titles.
        if (view.getId() == R.id.textView_title && view.isShown()) {
            titles.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                titles.addAll(shownTitles(((ViewGroup) view).getChildAt(i)));
            }
        }
        return titles;
    }
}
