/*
 * Drives the login screen from the intro through the shared Steps helpers and checks the results
 * on the screen, in the session and on the backend. Each test opens login and types an email. The
 * email is first checked locally for its form, then on the server for whether the user exists.
 * Only an accepted email leads to the PasswordFragment page. Results are read from field errors,
 * the top activity and its fragments, the stored session, Realm and the backend's outbox.
 */
package com.zalviren.carbon.view.credentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.credentials.login.LoginActivity;
import com.zalviren.carbon.view.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

/**
 * Log in with email and password, and reset the password: from the intro's "Sign in".
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private BackendStandIn backend;
    private final AppRunner runner = new AppRunner();

    @Before
    public void setUp() {
        // No session is stored here, so launch lands on the intro.
        backend = AppRunner.backend();
    }

    @Test
    public void aKnownUserLogsInAndHomeShowsTheirEvents() {
        LoginActivity login = Steps.openLogin(runner);
        Steps.emailAndPassword(runner, login, "ada@example.com", "password1");
        runner.until(HomeActivity.class);
        assertEquals("Ada", Steps.session().getUser().getFirstName());
        try (Realm realm = Realm.getDefaultInstance()) {
            // Logging in also stores the user's events in Realm: two for this account.
            assertEquals(2, realm.where(RealmMyEvents.class).findFirst().getEvents().size());
        }
    }

    @Test
    public void aMalformedEmailIsRefusedLocallyAndAnUnknownOneByTheServer() {
        LoginActivity login = Steps.openLogin(runner);
        TextInputLayout field = login.findViewById(R.id.text_input_layout);
        Steps.email(login, "ada@example");
        // refused on the spot, before any request
        assertEquals(login.getString(R.string.valid_email_error), String.valueOf(field.getError()));
        // Lets the screen settle before the second email is typed.
        runner.run(100);

        Steps.email(login, "zed@example.com");
        // The server knows no such user, so its message is shown and the password page never
        // opens.
        runner.untilShown(login.getString(R.string.user_does_not_exist));
        runner.run(500);
        assertFalse(AppRunner.fragments(login).contains("PasswordFragment"));
        assertTrue(runner.top() == login);
    }

    @Test
    public void aShortOrWrongPasswordIsRefusedAndThePageStays() {
        LoginActivity login = Steps.openLogin(runner);
        Steps.email(login, "ada@example.com");
        View page = Steps.passwordPage(runner, login);
        Steps.password(page, "pass");
        // Under six characters the page refuses locally; the error string is formatted with the
        // minimum, 6.
        assertEquals(login.getString(R.string.valid_password_error, 6),
                String.valueOf(((TextInputLayout) page.findViewById(R.id.text_input_layout)).getError()));
        runner.run(100);

        Steps.password(page, "password2");
        // A long enough but wrong password reaches the auth server, and its message is shown as it
        // comes.
        runner.untilShown("The password is invalid or the user does not have a password.");
        runner.run(500);
        assertTrue(runner.top() == login);
        assertTrue(AppRunner.fragments(login).contains("PasswordFragment"));
        // The failed attempt stored no token.
        assertNull(Steps.session().getToken());
    }

    @Test
    public void forgotPasswordSendsTheResetForTheEmail() {
        LoginActivity login = Steps.openLogin(runner);
        Steps.email(login, "ada@example.com");
        View page = Steps.passwordPage(runner, login);
        // The forgot-password link shows for a known account; it opens a dialog whose positive
        // button confirms the reset.
        assertTrue(page.findViewById(R.id.text_forgot_password).isShown());
        page.findViewById(R.id.text_forgot_password).performClick();
        runner.run(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runner.untilShown(login.getString(R.string.login_forgot_password_success));
        // The newest outbox entry is the reset mail, addressed to the typed email.
        JsonObject mail = backend.store().outbox.get(backend.store().outbox.size() - 1);
        assertEquals("ada@example.com", mail.get("email").getAsString());
    }
}
