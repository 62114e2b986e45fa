/*
 * Checks the settings page reached from the me page: feedback sent as a report, the store and
 * legal links opened through outside intents, the language picker with its restart, and the chosen
 * language surviving a new process. It also covers log out and the password-guarded account
 * deletion. openSettings must run first in every test, since it sets backend and stores Ada's
 * session before home starts. Expected texts come from string, which resolves resources on the
 * current top activity so they follow the language in force.
 */
package com.zalviren.carbon.view.home.pages.me.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.bugsnag.android.Bugsnag;
import com.google.firebase.auth.FirebaseAuth;
import com.layer.sdk.LayerClient;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.credentials.login.LoginActivity;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.me.MeScreen;
import com.zalviren.carbon.view.intro.IntroActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.intercom.android.sdk.Intercom;
import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The settings of the me page: feedback, the store and legal links, the language, log out and
 * delete account.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Not final because the language test replaces it with a fresh runner to act as a new start of
     * the app.
     */
    private AppRunner runner = new AppRunner();
    /**
     * The JVM default locale at construction, kept so tearDown can put it back after the language
     * test changes it.
     */
    private final Locale locale = Locale.getDefault();
    private BackendStandIn backend;

    @After
    public void tearDown() {
        // Locale.setDefault is process-wide, so without this restore a Turkish default would carry
        // into later tests in the same JVM.
        Locale.setDefault(locale);
    }

    private View openSettings() {
        backend = AppRunner.backend();
        AppRunner.storeSession(backend, "ada@example.com");
        View page = MeScreen.openMe(runner);
        page.findViewById(R.id.button_me_settings).performClick();
        runner.run(100);
        return MeScreen.page(runner.top(), SettingsFragment.class);
    }

    /**
     * Resolves against the top activity rather than a saved context, so after a language switch
     * the expected text is in the new language; args fill the format placeholders.
     */
    private String string(int id, Object... args) {
        return runner.top().getString(id, args);
    }

    @Test
    public void feedbackIsReportedAndTheStoreAndLegalPagesOpenOutside() {
        View settings = openSettings();
        List<String> reports = new ArrayList<>();
        // The callback records each exception message and returns false, which in Bugsnag's
        // beforeNotify stops the report from being delivered; the test needs only what would have
        // been sent.
        Bugsnag.beforeNotify(error -> {
            reports.add(error.getExceptionMessage());
            return false;
        });
        settings.findViewById(R.id.text_feedback).performClick();
        runner.run(100);
        MeScreen.enter(runner, "The agenda shows the wrong day.");
        // Exactly one report was captured, and its message is the typed text prefixed with "User
        // report: ".
        assertEquals("[User report: The agenda shows the wrong day.]", reports.toString());
        runner.untilShown(string(R.string.frame_report_sent));

        settings.findViewById(R.id.text_rate_us).performClick();
        runner.run(100);
        Intent store = runner.outside.get(runner.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + runner.top().getPackageName(), store.getDataString());

        settings.findViewById(R.id.text_legal).performClick();
        // Polled rather than read at once: until the legal intent arrives, the list ends with the
        // store intent, so both the empty list and a non-matching last entry are guarded.
        runner.until(() -> !runner.outside.isEmpty() && string(R.string.privacy_policy_url).equals(runner.outside.get(runner.outside.size() - 1).getDataString()));
    }

    @Test
    public void theChosenLanguageIsShownNowAndAtTheNextStart() {
        View settings = openSettings();
        assertTrue(AppRunner.texts(settings).contains("English"));
        settings.findViewById(R.id.frame_language).performClick();
        runner.run(100);
        AlertDialog picker = MeScreen.dialog();
        // the language in use: no question, no restart
        MeScreen.press(runner, picker, DialogInterface.BUTTON_POSITIVE);
        // The latest dialog being closed and home still on top show that nothing further was
        // asked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(runner.top() instanceof HomeActivity);

        // restarted through the splash: a new home, in Turkish
        HomeActivity home = chooseLanguage(settings, 1, "Türkçe");
        // Both the activity's configuration and the JVM default locale switch to tr, which is why
        // tearDown restores the default.
        assertEquals("tr", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("tr", Locale.getDefault().getLanguage());
        assertTrue(AppRunner.texts(home).containsAll(Arrays.asList("Etkinlikler", "Etkinliklerim", "Öne çıkanlar", "Salla", "Sohbet")));
        View me = MeScreen.meTab(runner, home);
        assertTrue(AppRunner.texts(home).containsAll(Arrays.asList("Ben", "Profili düzenle", "Ayarlar")));
        me.findViewById(R.id.button_me_settings).performClick();
        runner.run(100);
        assertTrue(AppRunner.texts(MeScreen.page(runner.top(), SettingsFragment.class)).containsAll(Arrays.asList("Dil", "Türkçe", "Çıkış yap")));

        // a new start: the new process has the device's language until the app applies the stored one
        RuntimeEnvironment.setQualifiers("+en-rUS");
        runner = new AppRunner();
        settings = openSettings();
        // Checked on the whole top activity, since the me tab labels and the settings labels are
        // both shown in it.
        assertTrue(AppRunner.texts(runner.top()).containsAll(Arrays.asList("Ben", "Etkinliklerim", "Dil", "Türkçe", "Çıkış yap")));

        home = chooseLanguage(settings, 0, "English");
        assertTrue(AppRunner.texts(home).containsAll(Arrays.asList("Events", "My events", "Featured")));
    }

    /**
     * Picks the language at that place of the settings' picker and confirms the change; returns the
     * home the app restarts in.
     */
    private HomeActivity chooseLanguage(View settings, int index, String name) {
        settings.findViewById(R.id.frame_language).performClick();
        runner.run(100);
        AlertDialog picker = MeScreen.dialog();
        // The row view, its position and its id all come from index: in these tests 0 is English
        // and 1 is Türkçe.
        picker.getListView().performItemClick(picker.getListView().getChildAt(index), index, index);
        MeScreen.press(runner, picker, DialogInterface.BUTTON_POSITIVE);
        // Choosing a different language brings up a second dialog whose text is
        // settings_sure_language_change formatted with the language's name.
        assertTrue(AppRunner.texts(MeScreen.dialogView(MeScreen.dialog())).contains(string(R.string.settings_sure_language_change, name)));
        // Kept to tell the restarted home apart from the one already on top, since both are a
        // HomeActivity.
        Activity before = runner.top();
        // BUTTON_NEGATIVE is the confirming choice in this dialog as well.
        MeScreen.press(runner, MeScreen.dialog(), DialogInterface.BUTTON_NEGATIVE);
        return (HomeActivity) runner.until(() -> runner.top() instanceof HomeActivity && runner.top() != before);
    }

    @Test
    public void logOutSignsOutEverywhereClearsTheDataAndOpensTheIntro() {
        View settings = openSettings();
        // Signs Firebase in with Ada's password so log out has a session to end; the wait below
        // also needs the Layer client to be authenticated.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ada@example.com", "password1");
        LayerClient layer = CarbonApp.getInstance().getAppComponent().layerClient();
        runner.until(() -> layer.isAuthenticated() && FirebaseAuth.getInstance().getCurrentUser() != null);
        // Intercom holds the user id "1", Ada's key in the users table.
        assertEquals("1", intercomUserId());
        settings.findViewById(R.id.text_log_out).performClick();
        runner.until(IntroActivity.class);

        SessionManager session = CarbonApp.getInstance().getAppComponent().sessionManager();
        assertNull(session.getUser());
        assertNull(session.getToken());
        // Try-with-resources closes the Realm instance opened here, since each getDefaultInstance
        // must be matched by a close.
        try (Realm realm = Realm.getDefaultInstance()) {
            // All four stored types, the session record included, must be gone, not just the
            // session fields checked above.
            assertEquals(0, realm.where(SessionManager.class).findAll().size());
            assertEquals(0, realm.where(User.class).findAll().size());
            assertEquals(0, realm.where(Event.class).findAll().size());
            assertEquals(0, realm.where(Account.class).findAll().size());
        }
        assertFalse(layer.isAuthenticated());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(intercomUserId());
    }

    /**
     * The user the Intercom stand-in has registered (it has no getter: the app never reads it).
     */
    private static Object intercomUserId() {
        try {
            // Read by reflection on the object Intercom.client returns; setAccessible lifts the
            // private access check.
            Field field = Intercom.class.getDeclaredField("userId");
            field.setAccessible(true);
            return field.get(Intercom.client());
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test as an AssertionError instead of making callers
            // declare checked exceptions.
            throw new AssertionError(e);
        }
    }

    @Test
    public void deletingTheAccountAsksThePasswordDeletesItAndItCanNoLongerLogIn() {
        View settings = openSettings();
        settings.findViewById(R.id.text_delete_account).performClick();
        runner.run(100);
        // BUTTON_NEGATIVE confirms the first question and leads to a second dialog that asks for
        // the password.
        MeScreen.press(runner, MeScreen.dialog(), DialogInterface.BUTTON_NEGATIVE);
        runner.until(() -> AppRunner.texts(MeScreen.dialogView(MeScreen.dialog())).contains(string(R.string.settings_sure_text_account_delete_password)));
        // The password field masks what is typed into it.
        assertTrue(MeScreen.field(MeScreen.dialog()).getTransformationMethod() instanceof PasswordTransformationMethod);
        MeScreen.enter(runner, "password2");
        // With a wrong password, after a second of run time the user is still on the server and
        // the app is still on home.
        runner.run(1000);
        assertTrue(backend.store().table("users").containsKey(1L));
        assertTrue(runner.top() instanceof HomeActivity);

        settings.findViewById(R.id.text_delete_account).performClick();
        runner.run(100);
        MeScreen.press(runner, MeScreen.dialog(), DialogInterface.BUTTON_NEGATIVE);
        runner.until(() -> AppRunner.texts(MeScreen.dialogView(MeScreen.dialog())).contains(string(R.string.settings_sure_text_account_delete_password)));
        // password1 is the password Ada signs in with in the log out test, so this time the
        // deletion goes through.
        MeScreen.enter(runner, "password1");
        IntroActivity intro = runner.until(IntroActivity.class);
        assertFalse(backend.store().table("users").containsKey(1L));
        assertNull(CarbonApp.getInstance().getAppComponent().sessionManager().getUser());

        intro.findViewById(R.id.button_sign_in).performClick();
        LoginActivity login = runner.until(LoginActivity.class);
        ((EditText) login.findViewById(R.id.text_input_edit_text)).setText("ada@example.com");
        login.findViewById(R.id.button_next).performClick();
        // With the user deleted, the email step reports user_does_not_exist and the login screen
        // stays on top.
        runner.untilShown(string(R.string.user_does_not_exist));
        assertTrue(runner.top() instanceof LoginActivity);
    }
}
