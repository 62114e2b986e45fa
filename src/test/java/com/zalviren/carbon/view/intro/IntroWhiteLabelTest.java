/*
 * Launches without a session into this build's intro and checks its single page, then opens
 * sign-up and compares the full terms sentence.
 */
package com.zalviren.carbon.view.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.view.credentials.Steps;
import com.zalviren.carbon.view.credentials.signup.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The intro and the sign-up's terms in the white-label build (pom.xml, profile whitelabel): one
 * intro page without indicator; the terms sentence names the app's own terms too.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroWhiteLabelTest {

    private final AppRunner runner = new AppRunner();

    @Test
    public void theIntroShowsOnePageAndTheSignUpTermsNameTheAppsTerms() {
        // A backend with no stored session, so launching shows the intro.
        AppRunner.backend();
        runner.launch();
        IntroActivity intro = runner.until(IntroActivity.class);
        assertEquals(1, ((ViewPager) intro.findViewById(R.id.view_pager_intro)).getAdapter().getCount());
        // With a single page the indicator has no dots.
        assertEquals(0, ((ViewGroup) intro.findViewById(R.id.indicator)).getChildCount());
        assertTrue(AppRunner.texts(intro).contains(intro.getResources().getStringArray(R.array.intro_header_list)[0]));

        intro.findViewById(R.id.button_sign_up).performClick();
        SignUpActivity signUp = runner.until(SignUpActivity.class);
        // The whole sentence is compared, so a wording change to either terms part fails the test.
        assertEquals("I accept the Terms of Service and Privacy Policy and Carbon's Terms of Service and Privacy Policy."
                + " Both apply to your use of the app.", Steps.text(signUp, R.id.text_spannable_terms));
    }
}
