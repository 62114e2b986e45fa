/*
 * Converts epoch-second timestamps into Joda DateTime, java.util.Date and formatted strings,
 * optionally in a named time zone. It also compares calendar days and formats durations or
 * relative times for display. Most overloads pass "" to mean "no zone", which makes getDateTime
 * use the device default zone, and every path funnels through getDateTime(seconds, timezoneId).
 * Input is seconds, not milliseconds, except in the Date-based and millisecond-based helpers.
 */
package com.drarerex.frame.provider.utils;

import android.text.format.DateUtils;

import com.drarerex.frame.R;
import com.drarerex.frame.model.Day;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;

public class DateHelper {


    private static final String TAG = "DateHelper";


    public static final String TIMEZONE_UTC = "Etc/UTC";
    public static final long TWENTY_FOUR_HOURS = DateUtils.DAY_IN_MILLIS;
    public static final int MINUTE_IN_SECONDS = 60;
    private final static String DATE_FORMAT = "MMMM d, yyyy";


    public static DateTime getDateTime(long seconds) {
        return getDateTime(seconds, "");
    }


    public static DateTime getDateTime(long seconds, String timezoneId) {
        // Seconds are scaled to millis, e.g. 1_600_000_000 becomes 1_600_000_000_000; an unknown
        // non-empty zone ID makes Joda's forID throw IllegalArgumentException.
        long milliseconds = seconds * 1000;
        return TextUtilsFrame.isNotEmpty(timezoneId) ? new DateTime(milliseconds, DateTimeZone.forID(timezoneId)) : new DateTime(milliseconds);
    }

    public static Date getDate(long seconds) {
        return getDate(seconds, "");
    }

    public static Date getDate(long seconds, String timezoneId) {
        return getDateTime(seconds, timezoneId).toDate();
    }

    public static String getDateAsString(long seconds) {
        return getDateAsString(seconds, DATE_FORMAT);
    }

    public static String getDateAsString(long seconds, String dateFormat) {
        return getDateAsString(seconds, dateFormat, "");
    }

    public static String getDateAsString(long seconds, String dateFormat, String timezoneId) {
        // An empty format falls back to "MMMM d, yyyy", a pattern that renders like "March 5,
        // 2021".
        return getDateTime(seconds, timezoneId).toString(TextUtilsFrame.isNotEmpty(dateFormat) ? dateFormat : DATE_FORMAT);
    }


    public static String getRelativeDateString(Date pAt) {
        return getRelativeDateString(new Date(), pAt);
    }

    public static String getRelativeDateString(Date pFrom, Date pAt) {
        long from = pFrom.getTime();
        long to = pAt.getTime();
        // Produces text such as "5 minutes ago" or "in 2 hours" relative to pFrom, with one-second
        // resolution.
        return DateUtils.getRelativeTimeSpanString(to, from, DateUtils.SECOND_IN_MILLIS).toString();
    }

    public static int daysBetween(Day from, Day to) {
        return daysBetween(from.getDateAsStartOf(), to.getDateAsStartOf());
    }


    public static int daysBetween(DateTime from, DateTime to) {
        // Both ends are moved to midnight before counting, and the sign is dropped: 23:00 Monday
        // to 01:00 Tuesday counts as 1 day, in either order.
        return Math.abs(Days.daysBetween(from.withTimeAtStartOfDay(), to.withTimeAtStartOfDay()).getDays());
    }

    public static boolean inSameDay(DateTime from, DateTime to) {
        return inSameDay(new Day(from), new Day(to));
    }


    public static boolean inSameDay(Day from, Day to) {
        // Year and day-of-year must both match; the day-of-year alone repeats across years.
        return from.getYearDay().equals(to.getYearDay()) && from.getYear().equals(to.getYear());
    }


    public static Day getNow() {
        return getNow("");
    }


    public static Day getNow(String timezoneId) {
        return new Day(getDateTime(System.currentTimeMillis() / 1000, timezoneId));
    }


    public static long getNowMillis() {
        return getNowMillis("");
    }


    public static long getNowMillis(String timezoneId) {
        // Despite the name, the result is in seconds: getDate()'s millis divided by 1000.
        return getNow(timezoneId).getDate().getMillis() / 1000;
    }

    public static String millisecondsToString(long pTime) {
        Logger.d(TAG, "millisecondsToString() called with: pTime = [" + pTime + "]");
        // Worked example: 3_725_000 ms gives 1 hour, then 125_000 ms remain, giving 2 minutes,
        // then 5_000 ms remain, giving 5 seconds.
        long hours = pTime / (60 * 60 * 1000);
        long moreThanHours = pTime - (hours * 60 * 60 * 1000);

        long minutes = 0;

        if (moreThanHours > 0) {
            minutes = (int) (moreThanHours / (60 * 1000));
        }

        if (minutes < 0) {
            minutes = (minutes * -1);
        }

        long moreThanMinutes = moreThanHours - (minutes * 60 * 1000);

        long seconds = 0;

        if (moreThanMinutes > 0) {
            seconds = (int) (moreThanMinutes / 1000);
        }

        StringBuilder sb = new StringBuilder("");
        // Zero units become "" and are left out, so 120_000 ms gives only the minute part and 0 ms
        // gives an empty string.
        String stringHours = placeEmptyIfNeeded(hours, false);
        if (TextUtilsFrame.isNotEmpty(stringHours)) {
            // The plural resource picks the word form from the count, and the formatted number is
            // passed as the argument.
            sb.append(ResourceHelper.getQuantityString(R.plurals.hour, (int) hours, stringHours));
            sb.append(" ");
        }
        String stringMinutes = placeEmptyIfNeeded(minutes, false);
        if (TextUtilsFrame.isNotEmpty(stringMinutes)) {
            sb.append(ResourceHelper.getQuantityString(R.plurals.minute, (int) minutes, stringMinutes));
            sb.append(" ");
        }
        String stringSeconds = placeEmptyIfNeeded(seconds, false);
        if (TextUtilsFrame.isNotEmpty(stringSeconds))
            sb.append(ResourceHelper.getQuantityString(R.plurals.second, (int) seconds, stringSeconds));
        return sb.toString();
    }

    private static String placeEmptyIfNeeded(long value) {
        return placeEmptyIfNeeded(value, false);
    }

    /**
     * Values of 0 or less give ""; with oneDigitDisplay, small values get a leading zero, e.g. 7
     * becomes "07".
     */
    private static String placeEmptyIfNeeded(long value, boolean oneDigitDisplay) {
        if (value > 0) {
            if (oneDigitDisplay)
                return value > 10 ? String.valueOf(value) : String.valueOf(0) + String.valueOf(value);
            return String.valueOf(value);
        }
        return "";
    }


}
