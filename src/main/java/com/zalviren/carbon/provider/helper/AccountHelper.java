/*
 * Maps a numeric account type id, 1 to 18, to what the UI needs for an account: icon, display
 * name, type name, link prefix, dialog texts, sort value and validation pattern. It holds no
 * state, and every method is static. Validation goes through getRegex for the pattern, then
 * getMatcher for the trimmed input (stripped of separators for phones), then getRegexGroup for the
 * capture that getRealDetail extracts. getTypeId and getTypeName are inverses over the 18 known
 * names. Unknown ids fall to defaults such as the launcher icon, an empty string, order 0 or group
 * 0.
 */
package com.zalviren.carbon.provider.helper;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Account;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountHelper {
    /**
     * Ids 15 and 17 share the LinkedIn icon with 7, and 18 shares the YouTube icon with 16. Any
     * other id, including the -1 that getTypeId returns for an unknown name, gets the launcher
     * mipmap.
     */
    @DrawableRes
    public static int getDrawableResource(int accountTypeId) {
        switch (accountTypeId) {
            case 1:
                return R.drawable.ic_facebook;
            case 2:
                return R.drawable.ic_twitter;
            case 3:
                return R.drawable.ic_instagram;
            case 4:
                return R.drawable.ic_google_plus;
            case 5:
                return R.drawable.ic_email;
            case 6:
                return R.drawable.ic_snapchat;
            case 7:
            case 15:
            case 17:
                return R.drawable.ic_linkedin;
            case 8:
                return R.drawable.ic_phone;
            case 9:
                return R.drawable.ic_skype;
            case 10:
                return R.drawable.ic_website;
            case 11:
                return R.drawable.ic_pinterest;
            case 12:
                return R.drawable.ic_vine;
            case 13:
                return R.drawable.ic_swarm;
            case 14:
                return R.drawable.ic_periscope;
            case 16:
            case 18:
                return R.drawable.ic_youtube;
            default:
                return R.mipmap.ic_launcher;
        }
    }

    /**
     * @return account type id by type name
     */

    public static int getTypeId(String typeName) {
        // A String switch compares with equals, so matching is case-sensitive ("Facebook" is not
        // found), and a null typeName throws NullPointerException.
        switch (typeName) {
            case "facebook":
                return 1;
            case "twitter":
                return 2;
            case "instagram":
                return 3;
            case "google":
                return 4;
            case "email":
                return 5;
            case "snapchat":
                return 6;
            case "linkedin":
                return 7;
            case "phone":
                return 8;
            case "skype":
                return 9;
            case "website":
                return 10;
            case "pinterest":
                return 11;
            case "vine":
                return 12;
            case "swarm":
                return 13;
            case "periscope":
                return 14;
            case "linkedinCompany":
                return 15;
            case "youtube":
                return 16;
            case "linkedinGroup":
                return 17;
            case "youtubeChannel":
                return 18;
        }
        // Reached for any unrecognised name. The other lookups treat -1 as unknown and fall to
        // their defaults.
        return -1;
    }

    /**
     * @return visible name of the account type
     */
    public static String getVisibleName(int accountTypeId) {
        // Only email, phone and website (5, 8 and 10) come from localized resources; the rest are
        // fixed brand names. An unknown id yields "", which getDialogHint then formats into its
        // hint.
        switch (accountTypeId) {
            case 1:
                return "Facebook";
            case 2:
                return "Twitter";
            case 3:
                return "Instagram";
            case 4:
                return "Google+";
            case 5:
                return ResourceHelper.getStringById(R.string.account_email);
            case 6:
                return "Snapchat";
            case 7:
                return "LinkedIn";
            case 8:
                return ResourceHelper.getStringById(R.string.account_phone);
            case 9:
                return "Skype";
            case 10:
                return ResourceHelper.getStringById(R.string.account_website);
            case 11:
                return "Pinterest";
            case 12:
                return "Vine";
            case 13:
                return "Swarm";
            case 14:
                return "Periscope";
            case 16:
                return "YouTube";
            case 15:
                return "LinkedIn";
            case 17:
                return "LinkedIn";
            case 18:
                return "YouTube";
            default:
                return "";
        }
    }

    /**
     * @return visible name in the list item
     */
    public static String getListItemVisibleName(Account model) {
        // Facebook and Google (1 and 4) show a localized label in place of the stored detail;
        // every other type shows the detail itself.
        int typeId = model.getTypeId();
        switch (typeId) {
            case 1:
            case 4:
                return ResourceHelper.getStringById(R.string.account_personal);
            default:
                return model.getDetail();
        }
    }

    /**
     * Only LinkedIn (7) is changed, getting the LinkedIn hint text prepended to detail with no
     * separator; every other type returns detail unchanged.
     */
    public static String getPreFilledText(String detail, int typeId) {
        switch (typeId) {
            case 7:
                return ResourceHelper.getStringById(R.string.account_hint_add_linked_in) + detail;
            default:
                return detail;
        }
    }

    /**
     * Returns only a prefix, to which the account detail is appended. For the paired cases, the
     * result is whatever OpenUriProvider.checkUri gives for its app-scheme and web arguments.
     * Email, Skype, website, Vine, Swarm, Periscope and YouTube channel (18) always get a fixed
     * prefix.
     */
    public static String getListItemOpenUrl(int typeId) {
        switch (typeId) {
            case 1:
                return OpenUriProvider.checkUri("fb://profile?app_scoped_user_id=", "https://facebook.com/");
            case 2:
                return OpenUriProvider.checkUri("twitter://user?screen_name=", "https://twitter.com/");
            case 3:
                return OpenUriProvider.checkUri("instagram://user?username=", "https://instagram.com/");
            case 4:
                return OpenUriProvider.checkUri("gplus://plus.google.com/u/0/", "https://plus.google.com/u/0/");
            case 5:
                return "mailto:";
            case 6:
                return OpenUriProvider.checkUri("snapchat://add/", "https://snapchat.com/add/");
            case 7:
                return OpenUriProvider.checkUri("linkedin://add/", "https://linkedin.com/in/");
            case 8:
                return OpenUriProvider.checkUri("tel:", "sms:");
            case 9:
                return "skype:";
            case 10:
                return "http://";
            case 11:
                return OpenUriProvider.checkUri("pinterest://user/", "https://pinterest.com/");
            case 12:
                return "vine://";
            case 13:
                return "swarm://";
            case 14:
                return "pscp://";
            case 16:
                return OpenUriProvider.checkUri("youtube://user/", "https://www.youtube.com/user/");
            case 15:
                return OpenUriProvider.checkUri("linkedin://company/", "https://linkedin.com/company/");
            case 17:
                return OpenUriProvider.checkUri("linkedin://groups/", "https://linkedin.com/groups/");
            case 18:
                return "https://www.youtube.com/channel/";
            default:
                return "";
        }
    }

    /**
     * @return dialog title
     */
    @StringRes
    public static int getDialogTitle(int accountTypeId) {
        // Every id, known or not, gets the same title resource.
        return R.string.account_add_new_handle;
    }

    /**
     * @return dialog message
     */
    @StringRes
    public static int getDialogMessage(int accountTypeId) {
        // LinkedIn (7) asks for a full URL because its pattern in getRegex requires the
        // linkedin.com/in/ prefix. Facebook, website and Google ask to fill in the rest, matching
        // the partial-URL hints that getDialogHint returns for them.
        switch (accountTypeId) {
            case 7:
                return R.string.account_please_enter_full_url;
            case 5:
                return R.string.account_please_enter_your_email;
            case 8:
                return R.string.account_please_enter_your_phone_number;
            case 12:
            case 13:
                return R.string.account_please_enter_your_name;
            case 1:
            case 10:
            case 4:
                return R.string.account_please_fill_in_the_rest;
            default:
                return R.string.account_please_enter_your_username;
        }
    }

    /**
     * @return dialog hint
     */
    public static String getDialogHint(int accountTypeId) {
        // Vine and Swarm (12 and 13) and the default case pass the display name as a format
        // argument. For an unknown id that argument is the empty string.
        switch (accountTypeId) {
            case 7:
                return ResourceHelper.getStringById(R.string.account_hint_add_linked_in);
            case 1:
                return ResourceHelper.getStringById(R.string.account_hint_add_facebook);
            case 10:
                return ResourceHelper.getStringById(R.string.account_hint_website);
            case 4:
                return ResourceHelper.getStringById(R.string.account_hint_add_google);
            case 5:
                return ResourceHelper.getStringById(R.string.account_email);
            case 8:
                return ResourceHelper.getStringById(R.string.account_phone);
            case 12:
            case 13:
                return ResourceHelper.getStringById(R.string.account_hint_add_name, getVisibleName(accountTypeId));
            default:
                return ResourceHelper.getStringById(R.string.account_hint_add_username, getVisibleName(accountTypeId));
        }
    }

    /**
     * @return matcher of the trimmed detail; phone numbers are stripped of separators first
     */
    private static Matcher getMatcher(String detail, int accountTypeId, String pattern) {
        // Trimming comes before everything else, so surrounding spaces never affect a match. For
        // phones, whitespace, parentheses, hyphens, plus signs and dots are removed: "+1 (555)
        // 123-4567" becomes "15551234567", which the digits-only phone pattern accepts. The
        // pattern is compiled again on each call.
        String input = detail.trim();
        if (accountTypeId == 8) {
            input = input.replaceAll("[\\s\\(\\)\\-\\+\\.]+", "");
        }
        return Pattern.compile(pattern).matcher(input);
    }

    /**
     * @return if the detail text matches the regex
     */
    public static boolean isInputValid(String detail, int accountTypeId) {
        // matches() needs the whole trimmed input to fit. An unknown id gets the empty pattern,
        // which accepts only input that trims to nothing.
        String regex = getRegex(accountTypeId);
        return getMatcher(detail, accountTypeId, regex).matches();
    }

    /**
     * @return if the real detail is not empty
     */
    public static boolean isRealDetailValid(String detail, int accountTypeId) {
        // A detail that fails the pattern yields "" from getRealDetail before this check runs.
        return TextUtilsFrame.isNotEmptyTrimmed(getRealDetail(detail, accountTypeId));
    }

    /**
     * @return the real detail text - parsed from the regex
     */
    public static String getRealDetail(String detail, int accountTypeId) {
        // Blank input returns "" at once, before any pattern is compiled or matched.
        if (!TextUtilsFrame.isNotEmptyTrimmed(detail)) {
            return "";
        }

        String regex = getRegex(accountTypeId);
        Matcher matcher = getMatcher(detail, accountTypeId, regex);
        String realDetail = "";
        if (matcher.matches()) {
            realDetail = matcher.group(getRegexGroup(accountTypeId));
        }

        return realDetail;
    }

    /**
     * @return order value
     */
    public static int getOrderValue(int accountTypeId) {
        // The 18 known ids each get a distinct value from 5 to 150, so no two known types tie.
        // Unknown ids get 0, below every known value.
        switch (accountTypeId) {
            case 4:
                return 5;
            case 14:
                return 20;
            case 12:
                return 30;
            case 11:
                return 40;
            case 18:
                return 70;
            case 16:
                return 80;
            case 9:
                return 60;
            case 6:
                return 120;
            case 2:
                return 140;
            case 1:
                return 150;
            case 15:
                return 105;
            case 13:
                return 50;
            case 5:
                return 100;
            case 7:
                return 110;
            case 17:
                return 104;
            case 8:
                return 95;
            case 10:
                return 90;
            case 3:
                return 130;
            default:
                return 0;
        }
    }

    /**
     * @return regex of the account type - custom logic depending on the particular social account type
     */
    public static String getRegex(int accountTypeId) {
        // Every pattern is anchored at both ends. The URL prefix is optional for Facebook,
        // Twitter, Instagram, Google, Pinterest and YouTube user (1, 2, 3, 4, 11, 16). It is
        // required for LinkedIn profile, company and group and for YouTube channel (7, 15, 17,
        // 18), so a bare handle fails for those. An unknown id gets "".
        switch (accountTypeId) {
            case 1:
                return "^((https?:\\/\\/)?(www\\.)?(facebook|fb)\\.com\\/)?((events\\/)?[^\\s\\/\\?]+)((\\/|\\?)[^\\s]*)?$";
            case 3:
                return "^((https?:\\/\\/)?(www\\.)?(instagram)\\.com\\/)?([^\\s\\/]+)$";
            case 4:
                return "^((https?:\\/\\/)?(www\\.)?(plus.google)\\.com\\/)?([^\\s\\/]+)$";
            case 2:
                return "^((https?:\\/\\/)?(www\\.)?(twitter)\\.com\\/)?@?([^\\s\\/]+)$";
            case 6:
                return "^([\\w-]+)$";
            case 5:
                return "^(.+\\@.+\\..+)$";
            case 8:
                return "^(\\d+)$";
            case 10:
                return "^(https?:\\/\\/)?((www\\.)?[^\\s]+\\.[^\\s]+)$";
            case 9:
                return "^([^\\s]+)$";
            case 11:
                return "^((https?:\\/\\/)?(www\\.)?(pinterest)\\.com\\/)?([^\\s\\/]+)$";
            case 7:
                return "^((https?:\\/\\/)?(www\\.)?(linkedin)\\.com\\/in\\/)([^\\s\\/]+)$";
            case 12:
                return "^([^\\s]+)$";
            case 13:
                return "^([\\s\\w]+)$";
            case 14:
                return "^([^\\s]+)$";
            case 16:
                return "^((https?:\\/\\/)?(www\\.)?(m\\.)?(youtube)\\.com\\/user\\/)?([\\w\\d-_]+)([\\/|\\?][^\\s]*)?$";
            case 15:
                return "^((https?:\\/\\/)?(www\\.)?(linkedin)\\.com\\/(company|company-beta)\\/)([^\\s\\/]+)$";
            case 17:
                return "^((https?:\\/\\/)?(www\\.)?(linkedin)\\.com\\/groups\\/)([^\\s\\/\\?]+)((\\/|\\?)[^\\s]*)?$";
            case 18:
                return "^((https?:\\/\\/)?(www\\.)?(m\\.)?(youtube)\\.com\\/channel\\/)([^\\s\\/\\?]+)((\\/|\\?)[^\\s]*)?$";
            default:
                return "";
        }
    }

    /**
     * @return the regex group number of the account type
     */
    public static int getRegexGroup(int accountTypeId) {
        switch (accountTypeId) {
            case 1:
            case 2:
            case 3:
            case 4:
                return 5;
            case 10:
                return 2;
            case 7:
            case 17:
            case 11:
                return 5;
            case 15:
            case 16:
            case 18:
                return 6;
            default:
                return 0;
        }
    }

    /**
     * @return the type name of the account type
     */
    public static String getTypeName(int accountTypeId) {
        // Reverses getTypeId for ids 1 to 18; any other id gives "".
        switch (accountTypeId) {
            case 1:
                return "facebook";
            case 2:
                return "twitter";
            case 3:
                return "instagram";
            case 4:
                return "google";
            case 5:
                return "email";
            case 6:
                return "snapchat";
            case 7:
                return "linkedin";
            case 8:
                return "phone";
            case 9:
                return "skype";
            case 10:
                return "website";
            case 11:
                return "pinterest";
            case 12:
                return "vine";
            case 13:
                return "swarm";
            case 14:
                return "periscope";
            case 15:
                return "linkedinCompany";
            case 16:
                return "youtube";
            case 17:
                return "linkedinGroup";
            case 18:
                return "youtubeChannel";
        }
        return "";
    }
}
