/*
 * Checks SampleActivity's intent builder and ExList2Fragment's builder. The intent must name the
 * activity and carry the "trial" extra. clearTask(true) must add NEW_TASK and CLEAR_TASK, and a
 * non-activity context must add NEW_TASK. A null extra must be refused at the setter. The fragment
 * builder's options must reach the fragment once it is added, with animation active by default.
 */
package com.drarerex.frame.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.drarerex.frame.R;
import com.drarerex.sample.view.general.ExList2Fragment;
import com.drarerex.sample.view.general.SampleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The activity and fragment builders: the intent, its flags and extras, the fragment's arguments.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreBuilderTest {

    @Test
    public void activityBuilderMakesIntentWithExtrasAndTaskFlags() {
        // A real activity as the context, so the first intent needs no NEW_TASK bit.
        Activity activity = Robolectric.buildActivity(SampleActivity.class).setup().get();
        Intent intent = new SampleActivity.SampleBuilder().trialStr("t1").getStarterIntent(activity);
        assertEquals(SampleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("t1", intent.getStringExtra("trial"));
        // The mask tests only NEW_TASK, so other flags the builder sets do not matter.
        assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent cleared = new SampleActivity.SampleBuilder().trialStr("t2").clearTask(true).getStarterIntent(activity);
        int taskFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Both bits must be set; comparing the masked value to the full mask checks that.
        assertEquals(taskFlags, cleared.getFlags() & taskFlags);

        // started from a context that is not an activity, the intent needs a new task
        Intent fromApp = new SampleActivity.SampleBuilder().trialStr("t3")
                .getStarterIntent(RuntimeEnvironment.getApplication());
        // Android needs NEW_TASK to start an activity from the application context.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, fromApp.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test(expected = NullPointerException.class)
    public void activityBuilderRefusesNullWhenSet() {
        // The refusal comes from the setter itself; no intent is ever built.
        new SampleActivity.SampleBuilder().trialStr(null);
    }

    @Test
    public void fragmentBuilderOptionsReachTheFragment() {
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class).setup().get();
        ExList2Fragment fragment = new ExList2Fragment.Builder()
                .parentBaseContainerId(R.id.container)
                .isInsider(true)
                .isAnimationActive(false)
                .build();
        activity.addFragment(R.id.container, fragment);
        // Runs the pending fragment transaction so the fragment is attached and has read its
        // arguments before the asserts.
        ShadowLooper.idleMainLooper();

        assertTrue(fragment.isAdded());
        assertEquals(R.id.container, fragment.parentBaseContainerId);
        assertTrue(fragment.isInsider);
        assertFalse(fragment.isAnimationActive());
        // A builder with no options leaves animation active.
        assertTrue(new ExList2Fragment.Builder().build().isAnimationActive());
    }
}
