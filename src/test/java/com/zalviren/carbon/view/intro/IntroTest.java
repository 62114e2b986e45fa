/*
 * Opens the intro with no stored session and checks that the pager's pages and indicator dots
 * match the resource arrays. It then checks that page 2 shows the third header and body, and
 * finally uses both buttons.
 */
package com.zalviren.carbon.view.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.view.credentials.login.LoginActivity;
import com.zalviren.carbon.view.credentials.signup.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The intro pages, from the arrays with their indicator, and the two ways in.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    private final AppRunner runner = new AppRunner();

    private IntroActivity openIntro() {
        // Only the backend is set up and no session is stored, so the launch lands on the intro.
        AppRunner.backend();
        runner.launch();
        return runner.until(IntroActivity.class);
    }

    @Test
    public void pagesFollowTheArraysAndTheButtonsOpenLoginAndSignUp() {
        IntroActivity intro = openIntro();
        ViewPager pager = intro.findViewById(R.id.view_pager_intro);
        String[] headers = intro.getResources().getStringArray(R.array.intro_header_list);
        // There is one page per image array entry, and the next line expects one indicator child
        // per page.
        assertEquals(intro.getResources().getStringArray(R.array.intro_image_list).length, pager.getAdapter().getCount());
        assertEquals(pager.getAdapter().getCount(), ((ViewGroup) intro.findViewById(R.id.indicator)).getChildCount());
        assertTrue(AppRunner.texts(intro).contains(headers[0]));

        // Index 2 is the third page, checked against element 2 of both the header and body arrays.
        pager.setCurrentItem(2);
        runner.run(100);
        assertTrue(AppRunner.texts(intro).contains(headers[2]));
        assertTrue(AppRunner.texts(intro).contains(intro.getResources().getStringArray(R.array.intro_body_list)[2]));

        intro.findViewById(R.id.button_sign_in).performClick();
        runner.until(LoginActivity.class);
        // Closing login returns to the same intro, so its sign-up button can be pressed next.
        runner.top().finish();
        runner.run(100);
        intro.findViewById(R.id.button_sign_up).performClick();
        runner.until(SignUpActivity.class);
    }
}
