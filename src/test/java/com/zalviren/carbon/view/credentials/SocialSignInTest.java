/*
 * Runs the Google, Facebook and LinkedIn ways through sign-up and then login, plus a cancel on
 * LinkedIn's page. Google and Facebook each open their own sign-in activity. account() fills that
 * screen's fields by hint and confirms with the button's text. LinkedIn's page is answered through
 * runner.signInPage with the member's fields. After the provider answers, createAccount types a
 * title and presses create on the bio screen. Steps.logOut clears the session between sign-up and
 * login, so the login has to go through the provider again.
 */
package com.zalviren.carbon.view.credentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.EditText;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInActivity;
import com.google.gson.JsonObject;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.provider.manager.linkedinv2.LinkedInAuth2InteractorImpl;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.bio.BioActivity;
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
 * Sign up, then log in, with Google and with Facebook (their stand-in screens) and with LinkedIn
 * (its page answered by the LinkedIn stand-in); a cancel on LinkedIn's page.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {

    /** A LinkedIn member, as typed on LinkedIn's sign-in page. */
    private static final String[] LIN = {"email", "lin@example.com", "first_name", "Lin", "last_name", "Larsen",
            "picture_url", "https://photos.example/lin.jpg"};

    private BackendStandIn backend;
    private final AppRunner runner = new AppRunner();

    @Before
    public void setUp() {
        // No session is stored, so launch lands on the intro.
        backend = AppRunner.backend();
    }

    @Test
    public void googleSignsUpThenLogsInAndThePasswordWayPointsToGoogle() {
        SignUpActivity signUp = Steps.openSignUp(runner, true);
        signUp.findViewById(R.id.image_google).performClick();
        account(GoogleSignInActivity.class, "gus@example.com", "Gus Grant", "Sign in");
        createAccount("Chef");
        // The backend's last name shows that the provider's full name was split into first and
        // last.
        assertEquals("Grant", Steps.user(backend, "gus@example.com").get("last_name").getAsString());

        Steps.logOut(runner);
        LoginActivity login = Steps.openLogin(runner);
        Steps.email(login, "gus@example.com");
        // An email that signed up with Google gets a prompt to continue with Google instead of the
        // password page.
        runner.untilShown(login.getString(R.string.sign_up_continue_with_google_plus));
        login.findViewById(R.id.image_google).performClick();
        account(GoogleSignInActivity.class, "gus@example.com", "Gus Grant", "Sign in");
        runner.until(HomeActivity.class);
        // The title typed at sign-up comes back as info, so the login reached the same account.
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
        // Tapping the avatar opens a dialog; its retrieve-from-Facebook item starts the Facebook
        // screen again.
        Steps.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), info.getString(R.string.info_retrieve_from_facebook));
        Activity facebook = runner.until(FacebookActivity.class);
        // On this second Facebook pass, the optional picture URL becomes the profile photo.
        Steps.type(facebook, "Picture URL (optional)", "https://graph.example/fay.jpg");
        account(FacebookActivity.class, "fay@example.com", "Fay Fox", "Log in");
        // Once Facebook answers, the same profile screen instance is back on top.
        runner.until(() -> runner.top() == info);
        createAccount("Pilot");
        JsonObject fay = Steps.user(backend, "fay@example.com");
        assertEquals("Fox", fay.get("last_name").getAsString());
        assertEquals("https://graph.example/fay.jpg", fay.get("picture_url").getAsString());

        Steps.logOut(runner);
        LoginActivity login = Steps.openLogin(runner);
        // Login goes straight to Facebook, with no email typed.
        login.findViewById(R.id.image_facebook).performClick();
        account(FacebookActivity.class, "fay@example.com", "Fay Fox", "Log in");
        runner.until(HomeActivity.class);
        assertEquals("Pilot", Steps.session().getUser().getInfo());
    }

    @Test
    public void linkedInSignsUpWithItsProfileThenLogsIn() {
        SignUpActivity signUp = Steps.openSignUp(runner, true);
        signUp.findViewById(R.id.image_linkedIn).performClick();
        runner.signInPage(LIN);
        InfoActivity info = runner.until(InfoActivity.class);
        // The names are filled from LinkedIn's profile after the page closes, so the test waits
        // for the first name to appear.
        runner.until(() -> "Lin".equals(Steps.text(info, R.id.text_input_first_name)));
        assertEquals("Larsen", Steps.text(info, R.id.text_input_last_name));
        createAccount("Curator");
        JsonObject lin = Steps.user(backend, "lin@example.com");
        assertEquals("Larsen", lin.get("last_name").getAsString());
        assertEquals("https://photos.example/lin.jpg", lin.get("picture_url").getAsString());

        Steps.logOut(runner);
        LoginActivity login = Steps.openLogin(runner);
        login.findViewById(R.id.image_linkedIn).performClick();
        runner.signInPage(LIN);
        runner.until(HomeActivity.class);
        assertEquals("Curator", Steps.session().getUser().getInfo());
    }

    @Test
    public void aCancelOnLinkedInsPageShowsTheFailureAndChangesNothing() {
        SignUpActivity signUp = Steps.openSignUp(runner, true);
        // Counted before the attempt, so the check below shows that no user row was added.
        int users = backend.store().table("users").size();
        signUp.findViewById(R.id.image_linkedIn).performClick();
        runner.signInPage("cancel", "Cancel");
        runner.untilShown(signUp.getString(R.string.login_linkedin_fail));
        assertSame(signUp, runner.top());
        assertEquals(users, backend.store().table("users").size());
        // No LinkedIn access token was kept after the cancel.
        assertEquals("", LinkedInAuth2InteractorImpl.getAccessToken());
    }

    /** Types the account on the provider's stand-in screen and confirms. */
    private void account(Class<? extends Activity> screen, String email, String name, String button) {
        // Waits for the provider's screen, fills Email and Name by hint, then presses the button
        // by its text, which differs between providers.
        Activity activity = runner.until(screen);
        Steps.type(activity, "Email", email);
        Steps.type(activity, "Name", name);
        Steps.click(activity.getWindow().getDecorView(), button);
    }

    /** The profile (names from the provider) and the bio, up to Home. */
    private void createAccount(String title) {
        // Only the title is typed, so the first and last names must already be filled from the
        // provider.
        InfoActivity info = runner.until(InfoActivity.class);
        ((EditText) info.findViewById(R.id.text_input_title)).setText(title);
        info.findViewById(R.id.button_action).performClick();
        runner.until(BioActivity.class).findViewById(R.id.button_create_account).performClick();
        runner.until(HomeActivity.class);
    }
}
