package com.drarerex.frame.provider.utils;

import android.content.Context;

import com.drarerex.frame.provider.helper.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads values from .properties files in the app's assets.
 */
public class PropertyUtils {

    private static final String TAG = "PropertyUtils";

    /**
     * @return the value of key in assets/fileName, or null when the file or the key is missing
     */
    public static String getValueForKey(Context context, String fileName, String key) {
        Properties properties = new Properties();
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            properties.load(inputStream);
        } catch (IOException e) {
            Logger.e(TAG, "getValueForKey: can not read " + fileName, e);
            return null;
        }
        return properties.getProperty(key);
    }
}
