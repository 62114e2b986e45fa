/*
 * Drives the profile info screen in its two modes. In sign-up mode, reached after the email and
 * password, the action stays disabled until the required fields hold text and then leads to the
 * bio. Opened from Me, in update mode, the title is checked on submit and the profile is sent to
 * the backend. Each test gets a fresh backend in setUp, and results are checked both on the
 * session user and on the backend's stored user.
 */
package com.zalviren.carbon.view.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.widget.EditText;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.bio.BioActivity;
import com.zalviren.carbon.view.credentials.Steps;
import com.zalviren.carbon.view.credentials.signup.SignUpActivity;
import com.zalviren.carbon.view.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile info, in sign-up mode after the password and in update mode from Me (with the
 * LinkedIn photo).
 */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    private BackendStandIn backend;
    private final AppRunner runner = new AppRunner();

    @Before
    public void setUp() {
        // Runs before each test, so every test starts from a new backend and fresh user state.
        backend = AppRunner.backend();
    }

    @Test
    public void signUpModeNeedsNamesAndTitleTakesPlaceAndPhotoThenOpensTheBio() {
        SignUpActivity signUp = Steps.openSignUp(runner, true);
        Steps.emailAndPassword(runner, signUp, "ines@example.com", "secret7");
        InfoActivity info = runner.until(InfoActivity.class);
        // The action stays off while first name, last name or title is empty; the steps below turn
        // it on only once all three hold text.
        assertFalse(info.findViewById(R.id.button_action).isEnabled());
        type(info, R.id.text_input_first_name, "Ines");
        type(info, R.id.text_input_last_name, "Ortega");
        assertFalse(info.findViewById(R.id.button_action).isEnabled());
        type(info, R.id.text_input_title, "Architect");
        assertTrue(info.findViewById(R.id.button_action).isEnabled());
        // A last name of a single space counts as empty and disables the action again.
        type(info, R.id.text_input_last_name, " ");
        assertFalse(info.findViewById(R.id.button_action).isEnabled());
        type(info, R.id.text_input_last_name, "Ortega");

        // location through the Places stand-in
        info.findViewById(R.id.text_input_location).performClick();
        Activity places = runner.until(AutocompleteActivity.class);
        Steps.type(places, "Search a place", "Lisbon");
        Steps.click(places.getWindow().getDecorView(), places.getString(android.R.string.ok));
        // The chosen place comes back after the picker closes, so the field is polled for
        // "Lisbon".
        runner.until(() -> "Lisbon".equals(Steps.text(info, R.id.text_input_location)));

        // photo from the camera, uploaded to the Filestack stand-in
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        info.findViewById(R.id.image_avatar).performClick();
        runner.run(100);
        Steps.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), info.getString(R.string.info_take_profile_photo));
        runner.until(() -> !runner.outside.isEmpty());
        // The capture intent is the first outside intent of this test.
        Intent camera = runner.outside.get(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The result carries an 8 by 8 bitmap under "data", the extra a capture intent uses for
        // its thumbnail.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // the upload runs while the form shows its busy state
        MultiStateFrameLayout form = info.findViewById(R.id.multiStateFrameLayout_info);
        // Checked right after the result and before any run, so the busy state is seen before the
        // upload ends.
        assertEquals(MultiStateFrameLayout.VIEW_STATE_LOAD_MORE, form.getViewState());
        runner.until(() -> form.getViewState() == MultiStateFrameLayout.VIEW_STATE_CONTENT);

        info.findViewById(R.id.button_action).performClick();
        runner.until(BioActivity.class);
        User user = Steps.session().getUser();
        assertEquals("Architect", user.getInfo());
        assertEquals("Lisbon", user.getPlaceAddress());
        // The place id is the one the picker hands back for Lisbon.
        assertEquals("local:lisbon", user.getPlaceId());
        assertTrue(user.getPictureUrl(), user.getPictureUrl().startsWith("file:///"));
    }

    @Test
    public void updateModeFromMeNeedsTheTitleAndSendsTheProfile() {
        InfoActivity info = openFromMe();

        // In update mode an empty title is caught only on tap, and shown as info_next_error.
        type(info, R.id.text_input_title, "");
        info.findViewById(R.id.button_action).performClick();
        runner.untilShown(info.getString(R.string.info_next_error));
        type(info, R.id.text_input_title, "Chief Engineer");
        info.findViewById(R.id.button_action).performClick();
        runner.until(HomeActivity.class);
        // Checked on the backend's stored user and in the session, so both the request and the
        // local update are covered.
        assertEquals("Chief Engineer", Steps.user(backend, "ada@example.com").get("info").getAsString());
        assertEquals("Chief Engineer", Steps.session().getUser().getInfo());
    }

    @Test
    public void useMyLinkedInPhotoTakesTheMembersPhoto() {
        InfoActivity info = openFromMe();
        info.findViewById(R.id.image_avatar).performClick();
        runner.run(100);
        Steps.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), info.getString(R.string.info_retrieve_from_linkedin));
        // The LinkedIn sign-in page is filled with these member fields; only picture_url is
        // checked at the end.
        runner.signInPage("email", "ada@example.com", "first_name", "Ada", "last_name", "Lovelace",
                "picture_url", "https://photos.example/ada.jpg");
        MultiStateFrameLayout form = info.findViewById(R.id.multiStateFrameLayout_info);
        // Waits until the info screen is back on top and its form has left the busy state, so the
        // photo has been applied.
        runner.until(() -> runner.top() == info && form.getViewState() == MultiStateFrameLayout.VIEW_STATE_CONTENT);
        info.findViewById(R.id.button_action).performClick();
        runner.until(HomeActivity.class);
        assertEquals("https://photos.example/ada.jpg", Steps.user(backend, "ada@example.com").get("picture_url").getAsString());
    }

    /** Ada's profile info, opened from the edit button of her Me page. */
    private InfoActivity openFromMe() {
        AppRunner.storeSession(backend, "ada@example.com");
        runner.launch();
        HomeActivity home = runner.until(HomeActivity.class);
        runner.untilRenewedTokenSent(backend, 1L);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.me);
        runner.run(500);
        home.findViewById(R.id.button_me_edit).performClick();
        InfoActivity info = runner.until(InfoActivity.class);
        // The form fills in Ada's data after opening, so the first name is polled for before
        // anything is typed.
        runner.until(() -> "Ada".equals(Steps.text(info, R.id.text_input_first_name)));
        // The action's label reads update in this mode, which tells it apart from sign-up.
        assertEquals(info.getString(R.string.update), Steps.text(info, R.id.button_action));
        return info;
    }

    /**
     * Replaces the whole text; the enabled checks right after each call show the form reacts to
     * setText with no extra run.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
