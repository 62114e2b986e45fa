package com.drarerex.frame.provider.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Arrays;
import java.util.Locale;

/**
 * The app's language: the supported language keys (in the order of the app's language name list),
 * the chosen one (stored in shared preferences), and applying it to resources.
 */
public class LocaleManager {

    /**
     * Supported languages; the app's R.array.language_name_list names them in this order.
     */
    private static final String[] LANGUAGE_KEYS = {"en", "tr"};
    private static final String PREFERENCES = "locale_manager";
    private static final String KEY_LANGUAGE = "language";

    /**
     * The stored language, or the device language when it is supported, else the first one.
     */
    public static String getLanguage(Context context) {
        String deviceLanguage = Locale.getDefault().getLanguage();
        String fallback = getPosition(deviceLanguage) != -1 ? deviceLanguage : LANGUAGE_KEYS[0];
        return getPreferences(context).getString(KEY_LANGUAGE, fallback);
    }

    /**
     * @return the index of the key in the supported list, or -1
     */
    public static int getPosition(String languageKey) {
        return Arrays.asList(LANGUAGE_KEYS).indexOf(languageKey);
    }

    public static String getLanguageKey(int position) {
        return LANGUAGE_KEYS[position];
    }

    /**
     * The language's own name, e.g. "English", "Türkçe".
     */
    public static String getVisibleName(String languageKey) {
        Locale locale = new Locale(languageKey);
        String name = locale.getDisplayLanguage(locale);
        return name.isEmpty() ? languageKey : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    /**
     * Stores the language and applies it to the context's and the application's resources.
     */
    public static void setNewLocale(Context context, String languageKey) {
        getPreferences(context).edit().putString(KEY_LANGUAGE, languageKey).apply();
        Locale locale = new Locale(languageKey);
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        updateResources(context.getApplicationContext().getResources(), locale);
    }

    /**
     * Applies the stored language, when one was chosen, as setNewLocale does: the app and each
     * activity call it as they start, so a new start shows the chosen language.
     */
    public static void applyStoredLocale(Context context) {
        String languageKey = getPreferences(context).getString(KEY_LANGUAGE, null);
        if (languageKey != null) {
            setNewLocale(context, languageKey);
        }
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
