/*
 * Checks AccountHelper against a table of account types: each row gives a type id, the
 * AccountTypeRegex constant that getRegex must return for it, one value that isRealDetailValid
 * accepts together with the handle getRealDetail keeps from it, and one value both methods refuse.
 * A single loop runs every row through all three methods, and one extra check after the loop
 * refuses a blank Skype value. No Robolectric runner is used, so the helper is tested on the plain
 * JVM.
 */
package com.zalviren.carbon.provider.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalviren.carbon.provider.enums.AccountTypeId;
import com.zalviren.carbon.provider.enums.AccountTypeRegex;

import org.junit.Test;

import java.util.regex.Pattern;

/**
 * The value typed for an account type is kept only when it matches the type's
 * AccountTypeRegex, and what is kept is the handle part of it.
 */
public class AccountHelperTest {

    /**
     * Type id, its regex, a value it takes, the handle kept from it, a value it refuses.
     */
    private static final Object[][] TYPES = {
            {AccountTypeId.FACEBOOK, AccountTypeRegex.FACEBOOK, "https://www.facebook.com/ada.lovelace?ref=bookmarks", "ada.lovelace", "ada lovelace"},
            {AccountTypeId.FACEBOOK, AccountTypeRegex.FACEBOOK, "fb.com/events/123/", "events/123", "https://facebook.com/ ada"},
            {AccountTypeId.TWITTER, AccountTypeRegex.TWITTER, "@grace_h", "grace_h", "twitter.com/grace/likes"},
            {AccountTypeId.INSTAGRAM, AccountTypeRegex.INSTAGRAM, "instagram.com/ada", "ada", "ada lovelace"},
            {AccountTypeId.GOOGLE, AccountTypeRegex.GOOGLE, "https://plus.google.com/+Ada", "+Ada", "plus.google.com/u/0"},
            {AccountTypeId.EMAIL, AccountTypeRegex.EMAIL, " ada@example.com ", "ada@example.com", "ada@example"},
            {AccountTypeId.SNAPCHAT, AccountTypeRegex.SNAPCHAT, "ada-l", "ada-l", "ada.l"},
            {AccountTypeId.LINKEDIN, AccountTypeRegex.LINKEDIN, "https://www.linkedin.com/in/grace", "grace", "grace"},
            {AccountTypeId.PHONE, AccountTypeRegex.PHONE, "+44 (20) 7946-0018", "442079460018", "0800-CALL-ADA"},
            {AccountTypeId.SKYPE, AccountTypeRegex.SKYPE, "ada.lovelace", "ada.lovelace", "ada lovelace"},
            {AccountTypeId.WEBSITE, AccountTypeRegex.WEBSITE, "https://www.example.com/ada", "www.example.com/ada", "localhost"},
            {AccountTypeId.PINTEREST, AccountTypeRegex.PINTEREST, "pinterest.com/ada", "ada", "pinterest.com/ada/boards"},
            {AccountTypeId.VINE, AccountTypeRegex.VINE, "ada", "ada", "ada l"},
            {AccountTypeId.SWARM, AccountTypeRegex.SWARM, "Ada Lovelace", "Ada Lovelace", "ada.l"},
            {AccountTypeId.PERISCOPE, AccountTypeRegex.PERISCOPE, "ada_l", "ada_l", "ada l"},
            {AccountTypeId.LINKEDIN_COMPANY, AccountTypeRegex.LINKEDIN_COMPANY, "https://linkedin.com/company/acme", "acme", "acme"},
            {AccountTypeId.YOUTUBE, AccountTypeRegex.YOUTUBE, "https://m.youtube.com/user/adal/videos", "adal", "youtube.com/channel/UC42"},
            {AccountTypeId.LINKEDIN_GROUP, AccountTypeRegex.LINKEDIN_GROUP, "linkedin.com/groups/12345/profile", "12345", "12345"},
            {AccountTypeId.YOUTUBE_CHANNEL, AccountTypeRegex.YOUTUBE_CHANNEL, "youtube.com/channel/UC42", "UC42", "UC42"},
    };

    @Test
    public void eachTypeKeepsTheHandleOfAValueItsRegexTakesAndRefusesTheRest() {
        for (Object[] type : TYPES) {
            // Cells are stored as Object, so the cast unboxes the id; each row must keep the order
            // id, regex, taken, handle, refused.
            int typeId = (int) type[0];
            String regex = (String) type[1], taken = (String) type[2], handle = (String) type[3], refused = (String) type[4];
            // The prefix names the row in every failure message, e.g. "type <id>: ada@example" for
            // a refused email.
            String message = "type " + typeId + ": ";
            // The regex is compared by equals, so getRegex must return the same pattern text as
            // the enum constant.
            assertEquals(message + "regex", regex, AccountHelper.getRegex(typeId));

            assertTrue(message + taken, AccountHelper.isRealDetailValid(taken, typeId));
            assertEquals(message + taken, handle, AccountHelper.getRealDetail(taken, typeId));

            // Checks the table itself: after trimming, the refused value must not match the raw
            // regex. For the phone row the left operand is false, so the assertion always passes
            // and that row's refusal rests only on the next two checks.
            assertFalse(message + refused, typeId != AccountTypeId.PHONE && Pattern.matches(regex, refused.trim()));
            assertFalse(message + refused, AccountHelper.isRealDetailValid(refused, typeId));
            // A refused value yields an empty string from getRealDetail, not null.
            assertEquals(message + refused, "", AccountHelper.getRealDetail(refused, typeId));
        }
        // Input made only of spaces is refused even for a type whose regex takes plain text.
        assertFalse(AccountHelper.isRealDetailValid("   ", AccountTypeId.SKYPE));
    }
}
