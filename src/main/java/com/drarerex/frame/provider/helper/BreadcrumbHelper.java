/*
 * Routes log messages to Logger and, when a throwable is attached, also to Bugsnag as a handled
 * report; it separately builds Bugsnag breadcrumbs. Every public level method funnels into the
 * five-argument log. The d and i levels never carry a throwable, so they only write to Logger.
 * Severity is INFO unless shouldNotify is set, which w defaults to true and e defaults to false.
 */
package com.drarerex.frame.provider.helper;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Severity;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

public class BreadcrumbHelper {

    /**
     * Longest text sent as one breadcrumb; longer texts are cut into pieces of this size.
     */
    public static final int MAX_BREADCRUMB_LENGTH = 140;

    public static void d(String tag, String message) {
        log(tag, message, Logger.LogType.DEBUG);
    }

    public static void i(String tag, String message) {
        log(tag, message, Logger.LogType.INFO);
    }

    public static void w(String tag, String message) {
        w(tag, message, null);
    }

    public static void w(String tag, String message, Throwable throwable) {
        w(tag, message, throwable, true);
    }

    public static void w(String tag, String message, Throwable throwable, boolean shouldNotify) {
        log(tag, message, Logger.LogType.WARNING, throwable, shouldNotify);
    }

    public static void e(String tag, String message) {
        e(tag, message, null);
    }

    public static void e(String tag, String message, Throwable throwable) {
        e(tag, message, throwable, false);
    }

    public static void e(String tag, String message, Throwable throwable, boolean shouldNotify) {
        log(tag, message, Logger.LogType.ERROR, throwable, shouldNotify);
    }

    private static void log(String tag, String message, Logger.LogType logType) {
        log(tag, message, logType, null);
    }

    private static void log(String tag, String message, Logger.LogType logType, Throwable throwable) {
        log(tag, message, logType, throwable, false);
    }

    private static void log(String tag, String message, Logger.LogType logType, Throwable throwable, boolean
            shouldNotify) {
        Logger.log(tag, message, logType, throwable);
        if (throwable != null) {
            // Without shouldNotify the report still goes out, only at INFO; with it, ERROR maps to
            // ERROR and any other type to WARNING.
            Severity severity = Severity.INFO;
            if (shouldNotify)
                severity = Logger.LogType.ERROR == logType ? Severity.ERROR : Severity.WARNING;
            Bugsnag.notify(throwable, severity);
        }
    }

    public static void leaveBreadcrumb(String tag, String message) {
        leaveBreadcrumb(tag, message, null);
    }

    /**
     * Leaves a Bugsnag breadcrumb made of the tag, the message and the error message, if any.
     * <p>
     * A breadcrumb is limited to 140 characters, so longer texts are split into several breadcrumbs.
     */
    public static void leaveBreadcrumb(String tag, String message, Throwable throwable) {
        // Nothing is left unless TextUtilsFrame.isNotEmpty accepts the message; the tag and the
        // error message alone never make a breadcrumb.
        if (TextUtilsFrame.isNotEmpty(message)) {
            String breadcrumb = tag + " " + message;
            if (throwable != null) {
                String errorMessage = throwable.getMessage();
                if (TextUtilsFrame.isNotEmpty(errorMessage)) {
                    breadcrumb = breadcrumb + " " + errorMessage;
                }
            }
            if (breadcrumb.length() > MAX_BREADCRUMB_LENGTH) {
                char[] chars = breadcrumb.toCharArray();
                int length = chars.length;
                int quotient = length / MAX_BREADCRUMB_LENGTH;
                // Pieces start at multiples of 140. For 300 characters the quotient is 2, giving
                // 0-140, 140-280 and 280-300. For exactly 280 the quotient is also 2, but the
                // second condition stops at i=2, so no empty third piece is sent.
                for (int i = 0; i <= quotient && i * MAX_BREADCRUMB_LENGTH < length; i++) {
                    String breadcrumbPart = breadcrumb.substring(i * MAX_BREADCRUMB_LENGTH, Math.min((i + 1)
                            * MAX_BREADCRUMB_LENGTH, length));
                    Bugsnag.leaveBreadcrumb(breadcrumbPart);
                }
            } else {
                Bugsnag.leaveBreadcrumb(breadcrumb);
            }
        }
    }
}
