package com.drarerex.frame.provider.utils;

/**
 * Argument checks that fail early with a NullPointerException.
 */
public class Preconditions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * The message is built only on failure: each "%s" of the template takes the next argument.
     */
    public static <T> T checkNotNull(T reference, String messageTemplate, Object... messageArgs) {
        if (reference == null) {
            throw new NullPointerException(format(messageTemplate, messageArgs));
        }
        return reference;
    }

    private static String format(String template, Object... args) {
        StringBuilder builder = new StringBuilder();
        int start = 0;
        int argIndex = 0;
        while (args != null && argIndex < args.length) {
            int placeholder = template.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }
            builder.append(template, start, placeholder).append(args[argIndex++]);
            start = placeholder + 2;
        }
        builder.append(template.substring(start));
        return builder.toString();
    }
}
