package com.drarerex.frame.provider.helper;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log, so every part of the app logs the same way.
 */
public class Logger {

    /**
     * Levels that BreadcrumbHelper passes to {@link #log(String, String, LogType, Throwable)}.
     */
    public enum LogType {
        VERBOSE, DEBUG, INFO, WARNING, ERROR
    }

    public static void v(String tag, String message) {
        log(tag, message, LogType.VERBOSE, null);
    }

    public static void d(String tag, String message) {
        log(tag, message, LogType.DEBUG, null);
    }

    /**
     * Debug line for busy paths (list binding); it is written at VERBOSE so it can be filtered
     * out on its own.
     */
    public static void dS(String tag, String message) {
        log(tag, message, LogType.VERBOSE, null);
    }

    public static void i(String tag, String message) {
        log(tag, message, LogType.INFO, null);
    }

    public static void e(String tag, String message) {
        log(tag, message, LogType.ERROR, null);
    }

    public static void e(String tag, String message, Throwable throwable) {
        log(tag, message, LogType.ERROR, throwable);
    }

    public static void log(String tag, String message, LogType logType, Throwable throwable) {
        switch (logType) {
            case VERBOSE:
                Log.v(tag, message, throwable);
                break;
            case DEBUG:
                Log.d(tag, message, throwable);
                break;
            case INFO:
                Log.i(tag, message, throwable);
                break;
            case WARNING:
                Log.w(tag, message, throwable);
                break;
            default:
                Log.e(tag, message, throwable);
                break;
        }
    }
}
