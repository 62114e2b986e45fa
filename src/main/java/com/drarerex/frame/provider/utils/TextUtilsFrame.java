package com.drarerex.frame.provider.utils;

import java.text.Collator;
import java.util.Locale;

/**
 * Null-safe text checks and comparisons.
 */
public class TextUtilsFrame {

    /**
     * True when every text is neither null nor empty (and at least one is given).
     */
    public static boolean isNotEmpty(CharSequence... texts) {
        if (texts == null || texts.length == 0) {
            return false;
        }
        for (CharSequence text : texts) {
            if (text == null || text.length() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Like {@link #isNotEmpty(CharSequence...)}, but a text of only blanks counts as empty.
     */
    public static boolean isNotEmptyTrimmed(CharSequence... texts) {
        if (texts == null || texts.length == 0) {
            return false;
        }
        for (CharSequence text : texts) {
            if (text == null || text.toString().trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Case-insensitive "contains"; false when either text is null.
     */
    public static boolean safeContains(String text, String part) {
        if (text == null || part == null) {
            return false;
        }
        return text.toLowerCase(Locale.getDefault()).contains(part.toLowerCase(Locale.getDefault()));
    }

    /**
     * Compares dotted build versions part by part as numbers ("3.1.15" is newer than "3.1.9";
     * missing parts count as 0, so "3.1" equals "3.1.0"). Letters in a part are ignored.
     *
     * @return 1 when first is newer, -1 when second is newer, 0 when equal
     */
    public static int compareBuildVersions(String first, String second) {
        String[] firstParts = first.trim().split("\\.");
        String[] secondParts = second.trim().split("\\.");
        int length = Math.max(firstParts.length, secondParts.length);
        for (int i = 0; i < length; i++) {
            long firstPart = i < firstParts.length ? versionPart(firstParts[i]) : 0;
            long secondPart = i < secondParts.length ? versionPart(secondParts[i]) : 0;
            if (firstPart != secondPart) {
                return firstPart > secondPart ? 1 : -1;
            }
        }
        return 0;
    }

    private static long versionPart(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /**
     * Compares two texts in the alphabetical order of the given locale (for example Turkish puts
     * "Ç" between "C" and "D"), ignoring case differences.
     */
    public static int compare(Locale locale, String first, String second) {
        Collator collator = Collator.getInstance(locale);
        collator.setStrength(Collator.SECONDARY);
        return collator.compare(first, second);
    }
}
