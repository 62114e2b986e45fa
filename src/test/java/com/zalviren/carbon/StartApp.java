package com.zalviren.carbon;

import android.app.Activity;
import android.content.Intent;

import com.zalviren.carbon.server.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README, "Start"): starts the backend stand-in, stores the session of the
 * seeded user named by -Dstart.session (an email) if one is given, starts the manifest's launcher
 * activity (or the one named by -Dstart.activity) under the manifest's application, lets the main
 * looper run for 10 s in 1-s steps, follows the activities it starts, and prints each screen it
 * reaches: the top activity, its visible fragments and its visible texts. Not a test (Surefire's
 * patterns skip it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static final int SECONDS = 10;

    @Test
    public void start() {
        BackendStandIn backend = AppRunner.backend();
        String email = System.getProperty("start.session", "");
        if (!email.isEmpty()) {
            AppRunner.storeSession(backend, email);
        }
        String named = System.getProperty("start.activity", "");
        AppRunner runner = new AppRunner();
        if (named.isEmpty()) {
            runner.launch();
        } else {
            runner.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), named));
        }
        String last = "";
        for (int second = 0; second <= SECONDS; second++) {
            Activity top = second == 0 ? runner.run(0) : runner.run(1000);
            String screen = AppRunner.describe(top);
            if (!screen.equals(last)) {
                System.out.println("[" + second + " s] " + screen);
                last = screen;
            }
        }
    }
}
