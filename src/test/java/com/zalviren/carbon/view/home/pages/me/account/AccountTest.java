/*
 * Drives the me page's account list end to end. Each step is checked twice: in Ada's stored
 * accounts array (user 1), read back by accounts(), and in the texts shown on screen. openMe must
 * run first in each test, since it sets backend and waits for the page to show Ada's handle before
 * anything is clicked. The first test chains add, open, edit and delete, so each step relies on
 * the state the one before left. The second test checks that a refused value never reaches the
 * server.
 */
package com.zalviren.carbon.view.home.pages.me.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.facebook.FacebookActivity;
import com.google.gson.JsonElement;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.me.MeScreen;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddFragment;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The linked accounts of the me page: listed, added (typed or through Facebook), edited and
 * removed, each change sent as the user's accounts (PATCH users/{id}).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final AppRunner runner = new AppRunner();
    private BackendStandIn backend;

    private View openMe() {
        backend = AppRunner.backend();
        AppRunner.storeSession(backend, "ada@example.com");
        View page = MeScreen.openMe(runner);
        runner.until(() -> AppRunner.texts(page).contains("@ada"));
        runner.untilRenewedTokenSent(backend, 1L);
        return page;
    }

    /**
     * Ada's accounts on the server, as "type:detail".
     */
    private List<String> accounts() {
        List<String> out = new ArrayList<>();
        // Reads the accounts array straight from the users table at key 1, so the result reflects
        // what the server holds, not what the app shows. An entry with type_id 2 and detail
        // grace_h becomes "2:grace_h".
        for (JsonElement account : backend.store().table("users").get(1L).getAsJsonArray("accounts")) {
            out.add(account.getAsJsonObject().get("type_id").getAsInt() + ":" + account.getAsJsonObject().get("detail").getAsString());
        }
        return out;
    }

    @Test
    public void accountsAreListedAddedTypedOrThroughFacebookEditedAndRemoved() {
        View page = openMe();
        assertTrue(AppRunner.texts(page).contains("https://example.com/ada"));

        page.findViewById(R.id.button_me_add_account).performClick();
        runner.run(100);
        View add = MeScreen.page(runner.top(), AccountAddFragment.class);
        MeScreen.click(add, "Twitter");
        runner.run(100);
        MeScreen.enter(runner, "https://twitter.com/grace_h");
        // The Twitter URL is stored as type 2 with only the handle as its detail, so the wait
        // looks for "2:grace_h", not the full URL.
        runner.until(() -> accounts().contains("2:grace_h"));
        // each change is built on the answer to the one before: the list shows it first
        runner.until(() -> AppRunner.texts(page).contains("grace_h"));

        MeScreen.click(add, "Facebook");
        runner.run(100);
        MeScreen.click(MeScreen.dialogView(MeScreen.dialog()), page.getContext().getString(R.string.account_connect_via_facebook));
        FacebookActivity facebook = runner.until(FacebookActivity.class);
        EditText email = MeScreen.field(facebook.getWindow());
        email.setText("ada@example.com");
        MeScreen.click(facebook.getWindow().getDecorView(), "Log in");
        runner.until(HomeActivity.class);
        // The expected Facebook id is the email's String.hashCode masked with 0xffffffffL. The
        // mask turns a negative int into its unsigned 32-bit value, so the text never carries a
        // minus sign.
        String facebookId = Long.toString("ada@example.com".hashCode() & 0xffffffffL);
        runner.until(() -> accounts().contains("1:" + facebookId));
        runner.until(() -> AppRunner.texts(page).contains(page.getContext().getString(R.string.account_personal)));

        runner.top().onBackPressed();
        runner.run(100);
        assertFalse(AppRunner.fragments(runner.top()).contains("AccountAddFragment"));
        // the me page lays its list out again
        runner.until(() -> AppRunner.texts(page).containsAll(Arrays.asList("grace_h", page.getContext().getString(R.string.account_personal))));
        MeScreen.click(page, "grace_h");
        runner.run(100);
        // Tapping the stored handle sends a view intent outside the app whose data rebuilds the
        // full URL from the detail grace_h.
        assertEquals("https://twitter.com/grace_h", runner.outside.get(runner.outside.size() - 1).getDataString());

        page.findViewById(R.id.button_me_update_accounts).performClick();
        runner.run(100);
        View update = MeScreen.page(runner.top(), AccountUpdateFragment.class);
        runner.until(() -> AppRunner.texts(update).contains("@ada"));
        MeScreen.row(update, "@ada").findViewById(R.id.image_edit).performClick();
        runner.run(100);
        // The edit dialog is prefilled with the current detail. Entering ada_l replaces that entry
        // rather than adding one, as the check on "2:@ada" below confirms.
        assertEquals("@ada", MeScreen.field(MeScreen.dialog()).getText().toString());
        MeScreen.enter(runner, "ada_l");
        runner.until(() -> accounts().contains("2:ada_l"));
        runner.until(() -> AppRunner.texts(update).contains("ada_l"));
        assertFalse(accounts().contains("2:@ada"));

        MeScreen.row(update, "https://example.com/ada").findViewById(R.id.image_delete).performClick();
        runner.run(100);
        // In this dialog the confirming choice is BUTTON_NEGATIVE.
        MeScreen.press(runner, MeScreen.dialog(), DialogInterface.BUTTON_NEGATIVE);
        // Worked count: 2 accounts at the start, plus Twitter and Facebook makes 4, the edit keeps
        // 4, and the deletion leaves 3.
        runner.until(() -> accounts().size() == 3);
        assertFalse(accounts().contains("10:https://example.com/ada"));
        runner.until(() -> !AppRunner.texts(update).contains("https://example.com/ada"));

        runner.top().onBackPressed();
        runner.run(100);
        assertFalse(AppRunner.fragments(runner.top()).contains("AccountUpdateFragment"));
        runner.until(() -> AppRunner.texts(page).contains("ada_l") && !AppRunner.texts(page).contains("https://example.com/ada"));
    }

    @Test
    public void aValueItsTypeRefusesIsNotSentAndComesBackInTheDialog() {
        View page = openMe();
        page.findViewById(R.id.button_me_add_account).performClick();
        runner.run(100);
        MeScreen.click(MeScreen.page(runner.top(), AccountAddFragment.class), "LinkedIn");
        runner.run(100);
        MeScreen.enter(runner, "grace");
        // A LinkedIn value that is not a profile URL is refused in the app. A toast appears, the
        // text stays in the dialog for correcting, and after 500 ms the server still holds only
        // the 2 starting accounts.
        assertEquals(page.getContext().getString(R.string.account_add_error), ShadowToast.getTextOfLatestToast());
        assertEquals("grace", MeScreen.field(MeScreen.dialog()).getText().toString());
        runner.run(500);
        assertEquals(2, accounts().size());

        MeScreen.enter(runner, "https://www.linkedin.com/in/grace");
        // The profile URL is accepted and stored as type 7 with "grace" as its detail.
        runner.until(() -> accounts().contains("7:grace"));
    }
}
