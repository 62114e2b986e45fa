package com.zalviren.carbon.view.credentials;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.credentials.login.LoginActivity;
import com.zalviren.carbon.view.credentials.signup.SignUpActivity;
import com.zalviren.carbon.view.intro.IntroActivity;

import io.realm.Realm;

/**
 * What a user does on the intro, credentials, password and stand-in sign-in screens.
 */
public final class Steps {

    private Steps() {
    }

    public static LoginActivity openLogin(AppRunner runner) {
        runner.launch();
        runner.until(IntroActivity.class).findViewById(R.id.button_sign_in).performClick();
        return runner.until(LoginActivity.class);
    }

    public static SignUpActivity openSignUp(AppRunner runner, boolean acceptTerms) {
        runner.launch();
        runner.until(IntroActivity.class).findViewById(R.id.button_sign_up).performClick();
        SignUpActivity signUp = runner.until(SignUpActivity.class);
        ((CheckBox) signUp.findViewById(R.id.checkbox_terms)).setChecked(acceptTerms);
        return signUp;
    }

    /** Types the email on the credentials screen and taps Next. */
    public static void email(FragmentActivity credentials, String email) {
        ((EditText) credentials.findViewById(R.id.text_input_edit_text)).setText(email);
        credentials.findViewById(R.id.button_next).performClick();
    }

    /** Waits for the password page and returns its view. */
    public static View passwordPage(AppRunner runner, FragmentActivity credentials) {
        runner.until(() -> AppRunner.fragments(credentials).contains("PasswordFragment"));
        return credentials.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
    }

    public static void password(View page, String password) {
        ((EditText) page.findViewById(R.id.text_input_edit_text)).setText(password);
        page.findViewById(R.id.button_next).performClick();
    }

    /** The email and password way through a credentials screen, up to the password's Next. */
    public static void emailAndPassword(AppRunner runner, FragmentActivity credentials, String email, String password) {
        email(credentials, email);
        password(passwordPage(runner, credentials), password);
    }

    /** Types into the field with that hint (the stand-in screens have no ids). */
    public static void type(Activity activity, String hint, String text) {
        ((EditText) find(activity.getWindow().getDecorView(), hint, true)).setText(text);
    }

    public static void click(View root, String text) {
        find(root, text, false).performClick();
    }

    private static View find(View view, String text, boolean hint) {
        if (view instanceof TextView && text.equals(String.valueOf(hint ? ((TextView) view).getHint() : ((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The backend's user record with that email, or null. */
    public static JsonObject user(BackendStandIn backend, String email) {
        for (JsonObject user : backend.store().table("users").values()) {
            if (user.has("email") && email.equals(user.get("email").getAsString())) return user;
        }
        return null;
    }

    public static SessionManager session() {
        return CarbonApp.getInstance().getAppComponent().sessionManager();
    }

    /**
     * Clears the session as Settings' log-out does (and signs out of Firebase), and closes the app's
     * screens as its restart at the splash does: a screen's request still under way (Me's GET
     * users/me) would else bring the session back with its answer.
     */
    public static void logOut(AppRunner runner) {
        runner.clearTask();
        FirebaseAuth.getInstance().signOut();
        session().setToken(null);
        session().setUser(null);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(transaction -> transaction.deleteAll());
        }
    }
}
