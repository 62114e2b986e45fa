/*
 * Drives sign-up from the intro through the email, the password, the profile screen (InfoActivity)
 * and the bio screen. It checks the result in the session, the backend's users table and the
 * Intercom client's event list. openSignUp sets the terms box before anything is typed. The email
 * and password go through the same PasswordFragment page that login uses. The account is created
 * by the bio's create button, after which Home opens. One test then logs out and logs back in to
 * check that the account works.
 */
package com.zalviren.carbon.view.credentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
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

import io.intercom.android.sdk.Intercom;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Sign up with email, then the bio and the account creation: from the intro's "Sign up".
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private BackendStandIn backend;
    private final AppRunner runner = new AppRunner();

    @Before
    public void setUp() {
        backend = AppRunner.backend();
    }

    @Test
    public void aNewEmailLeadsThroughThePasswordToTheProfileInSignUpMode() {
        // The terms are accepted, so the email can go on to the password page.
        SignUpActivity signUp = Steps.openSignUp(runner, true);
        Steps.email(signUp, "nils@example.com");
        View page = Steps.passwordPage(runner, signUp);
        // The password page repeats the typed email in its body.
        assertEquals("nils@example.com", ((TextView) page.findViewById(R.id.text_body)).getText().toString());
        // no reset for an account that does not exist yet
        assertFalse(page.findViewById(R.id.text_forgot_password).isShown());
        Steps.password(page, "secret7");
        InfoActivity info = runner.until(InfoActivity.class);
        // A new email leads to the profile, whose action button reads Next.
        assertEquals(info.getString(R.string.next), Steps.text(info, R.id.button_action));
        // the server's 204 for a new email: a raw user with the typed email
        assertEquals(0, Steps.session().getUser().getId());
        assertEquals("nils@example.com", Steps.session().getUser().getEmail());
    }

    @Test
    public void theTermsBoxGatesTheEmailAndTheSocialSignUps() {
        SignUpActivity signUp = Steps.openSignUp(runner, false);
        // The terms text contains the privacy policy string.
        assertTrue(Steps.text(signUp, R.id.text_spannable_terms).contains(signUp.getString(R.string.privacy_policy)));
        Steps.email(signUp, "nils@example.com");
        // With the box unchecked, Next shows the terms error instead of moving on.
        runner.untilShown(signUp.getString(R.string.terms_privacy_error_text));
        signUp.findViewById(R.id.image_google).performClick();
        signUp.findViewById(R.id.image_facebook).performClick();
        signUp.findViewById(R.id.image_linkedIn).performClick();
        runner.run(1000);
        assertTrue(runner.top() == signUp);
        // With the box unchecked, none of the three social buttons starts anything: a second later
        // the sign-up screen is still on top and holds no fragment.
        assertTrue(signUp.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void anEmailWithAnAccountIsRefusedAndAnInvitedOneCompletesItsAccount() {
        SignUpActivity signUp = Steps.openSignUp(runner, true);
        Steps.email(signUp, "ada@example.com");
        // An email that already has a full account is refused.
        runner.untilShown(signUp.getString(R.string.user_already_exists));
        // Waits out the refusal before the next attempt on the same screen.
        runner.run(3000);

        // gina was invited (a ghost): her record is the one completed
        Steps.emailAndPassword(runner, signUp, "gina@example.com", "ginapass");
        InfoActivity info = runner.until(InfoActivity.class);
        // The profile opens already filled from the invited record.
        assertEquals("Gina", Steps.text(info, R.id.text_input_first_name));
        ((EditText) info.findViewById(R.id.text_input_title)).setText("Designer");
        info.findViewById(R.id.button_action).performClick();
        runner.until(BioActivity.class).findViewById(R.id.button_create_account).performClick();
        runner.until(HomeActivity.class);
        JsonObject gina = Steps.user(backend, "gina@example.com");
        assertEquals(11, gina.get("id").getAsLong());
        assertFalse(gina.get("is_ghost").getAsBoolean());
        // The same id, 11, is kept and is_ghost is cleared, so the invitation became the account
        // and no new user was made.
        assertEquals(11, Steps.session().getUser().getId());
    }

    @Test
    public void theBioCreatesTheAccountWhichLogsInAgainWithTheSamePassword() throws Exception {
        SignUpActivity signUp = Steps.openSignUp(runner, true);
        Steps.emailAndPassword(runner, signUp, "nora@example.com", "secret7");
        InfoActivity info = runner.until(InfoActivity.class);
        ((EditText) info.findViewById(R.id.text_input_first_name)).setText("Nora");
        ((EditText) info.findViewById(R.id.text_input_last_name)).setText("Quist");
        ((EditText) info.findViewById(R.id.text_input_title)).setText("Engineer");
        info.findViewById(R.id.button_action).performClick();
        BioActivity bio = runner.until(BioActivity.class);
        ((EditText) bio.findViewById(R.id.edit_text_bio)).setText("Builds bridges.");
        // Create sends the profile and the bio; Home opens once the account exists.
        bio.findViewById(R.id.button_create_account).performClick();
        runner.until(HomeActivity.class);

        JsonObject nora = Steps.user(backend, "nora@example.com");
        assertEquals("Quist", nora.get("last_name").getAsString());
        assertEquals("Builds bridges.", nora.get("bio").getAsString());
        // The session holds the id the server gave the new record.
        assertEquals(nora.get("id").getAsLong(), Steps.session().getUser().getId());
        // Creating the account logged a signed_up event to Intercom.
        assertTrue(intercomEvents().contains("signed_up"));

        Steps.logOut(runner);
        LoginActivity login = Steps.openLogin(runner);
        // Logging in again with the same email and password checks that the account was created
        // with that password.
        Steps.emailAndPassword(runner, login, "nora@example.com", "secret7");
        runner.until(HomeActivity.class);
        // The bio comes back from the server into the new session.
        assertEquals("Builds bridges.", Steps.session().getUser().getBio());
    }

    /** The events the Intercom stand-in was told of (names, each followed by its metadata). */
    @SuppressWarnings("unchecked")
    private static List<Object> intercomEvents() throws Exception {
        // The field is private, so it is read by reflection; if the client has no such field,
        // getDeclaredField throws NoSuchFieldException and the test fails.
        Field events = Intercom.class.getDeclaredField("events");
        events.setAccessible(true);
        return (List<Object>) events.get(Intercom.client());
    }
}
