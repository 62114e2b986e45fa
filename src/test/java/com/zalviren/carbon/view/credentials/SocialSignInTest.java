package com.zalviren.carbon.view.credentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInActivity;
import com.google.gson.JsonObject;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.bio.BioActivity;
import com.zalviren.carbon.view.credentials.linkedin.LinkedInLoginFragment;
import com.zalviren.carbon.view.credentials.login.LoginActivity;
import com.zalviren.carbon.view.credentials.signup.SignUpActivity;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.info.InfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J9: sign up, then log in, with Google and with Facebook (their stand-in screens); LinkedIn's
 * dialog and web view.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {

    private BackendStandIn backend;
    private final AppRunner runner = new AppRunner();

    @Before
    public void setUp() {
        backend = AppRunner.backend();
    }

    @Test
    public void googleSignsUpThenLogsInAndThePasswordWayPointsToGoogle() {
        SignUpActivity signUp = Steps.openSignUp(runner, true);
        signUp.findViewById(R.id.image_google).performClick();
        account(GoogleSignInActivity.class, "gus@example.com", "Gus Grant", "Sign in");
        createAccount("Chef");
        assertEquals("Grant", Steps.user(backend, "gus@example.com").get("last_name").getAsString());

        Steps.logOut();
        LoginActivity login = Steps.openLogin(runner);
        Steps.email(login, "gus@example.com");
        runner.untilShown(login.getString(R.string.sign_up_continue_with_google_plus));
        login.findViewById(R.id.image_google).performClick();
        account(GoogleSignInActivity.class, "gus@example.com", "Gus Grant", "Sign in");
        runner.until(HomeActivity.class);
        assertEquals("Chef", Steps.session().getUser().getInfo());
    }

    @Test
    public void facebookSignsUpThenLogsIn() {
        SignUpActivity signUp = Steps.openSignUp(runner, true);
        signUp.findViewById(R.id.image_facebook).performClick();
        account(FacebookActivity.class, "fay@example.com", "Fay Fox", "Log in");
        // the profile photo from Facebook
        InfoActivity info = runner.until(InfoActivity.class);
        info.findViewById(R.id.image_avatar).performClick();
        runner.run(100);
        Steps.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), info.getString(R.string.info_retrieve_from_facebook));
        Activity facebook = runner.until(FacebookActivity.class);
        Steps.type(facebook, "Picture URL (optional)", "https://graph.example/fay.jpg");
        account(FacebookActivity.class, "fay@example.com", "Fay Fox", "Log in");
        runner.until(() -> runner.top() == info);
        createAccount("Pilot");
        JsonObject fay = Steps.user(backend, "fay@example.com");
        assertEquals("Fox", fay.get("last_name").getAsString());
        assertEquals("https://graph.example/fay.jpg", fay.get("picture_url").getAsString());

        Steps.logOut();
        LoginActivity login = Steps.openLogin(runner);
        login.findViewById(R.id.image_facebook).performClick();
        account(FacebookActivity.class, "fay@example.com", "Fay Fox", "Log in");
        runner.until(HomeActivity.class);
        assertEquals("Pilot", Steps.session().getUser().getInfo());
    }

    @Test
    public void linkedInOpensItsDialogOnTheAuthorizationPage() {
        LoginActivity login = Steps.openLogin(runner);
        login.findViewById(R.id.image_linkedIn).performClick();
        runner.run(500);
        LinkedInLoginFragment dialog = null;
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LinkedInLoginFragment) dialog = (LinkedInLoginFragment) fragment;
        }
        assertTrue(dialog.getDialog().isShowing());
        WebView web = find(dialog.getView(), WebView.class);
        assertTrue(shadowOf(web).getLastLoadedUrl(),
                shadowOf(web).getLastLoadedUrl().startsWith("https://www.linkedin.com/oauth/v2/authorization?"));
    }

    /** Types the account on the provider's stand-in screen and confirms. */
    private void account(Class<? extends Activity> screen, String email, String name, String button) {
        Activity activity = runner.until(screen);
        Steps.type(activity, "Email", email);
        Steps.type(activity, "Name", name);
        Steps.click(activity.getWindow().getDecorView(), button);
    }

    /** The profile (names from the provider) and the bio, up to Home. */
    private void createAccount(String title) {
        InfoActivity info = runner.until(InfoActivity.class);
        ((EditText) info.findViewById(R.id.text_input_title)).setText(title);
        info.findViewById(R.id.button_action).performClick();
        runner.until(BioActivity.class).findViewById(R.id.button_create_account).performClick();
        runner.until(HomeActivity.class);
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
