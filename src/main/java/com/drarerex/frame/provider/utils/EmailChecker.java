/*
 * Checks an email's shape against one precompiled regex.
 */
package com.drarerex.frame.provider.utils;

import java.util.regex.Pattern;

/**
 * Checks the shape of an email address.
 */
public class EmailChecker {

    private static final Pattern EMAIL = Pattern.compile(
            "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    public static boolean isValidEmail(CharSequence email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
