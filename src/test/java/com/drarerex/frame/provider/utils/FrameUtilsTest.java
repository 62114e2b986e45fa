/*
 * Plain helper checks run under Robolectric. They cover version strings compared part by part as
 * numbers, text ordered by a locale, durations spelled out, day counting in a named timezone, and
 * list helpers for clipped pages, in-place de-duplication, bounds-checked clicks and reflective
 * copies.
 */
package com.drarerex.frame.provider.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drarerex.frame.model.Day;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * TextUtilsFrame comparisons, DateHelper and ListUtils.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameUtilsTest {

    //--------------------------------- TextUtilsFrame ---------------------------------

    @Test
    public void buildVersionsCompareByNumberPerPart() {
        // Parts compare as numbers: 15 > 9, although as text "15" would sort before "9".
        assertEquals(1, TextUtilsFrame.compareBuildVersions("3.1.15", "3.1.9"));
        // The first part decides: 10 > 9, whatever the longer right side holds after it.
        assertEquals(1, TextUtilsFrame.compareBuildVersions("10.0", "9.9.9"));
        assertEquals(-1, TextUtilsFrame.compareBuildVersions("2.9.9", "3.0"));
        // A missing trailing part counts as 0, so 3.1 equals 3.1.0.
        assertEquals(0, TextUtilsFrame.compareBuildVersions("3.1", "3.1.0"));
        assertEquals(0, TextUtilsFrame.compareBuildVersions("3.1.15", "3.1.15"));
    }

    @Test
    public void textsCompareInTheLocalesOrder() {
        Locale turkish = new Locale("tr");
        // Turkish order puts Ç between C and D; a plain char comparison would put Ç (U+00C7) after
        // D.
        assertTrue(TextUtilsFrame.compare(turkish, "Cem", "Çağla") < 0);
        assertTrue(TextUtilsFrame.compare(turkish, "Çağla", "Dilek") < 0);
        // By locale, case differs only slightly, so "alice" comes first, while String.compareTo
        // would put "Bob" first ('B' < 'a').
        assertTrue(TextUtilsFrame.compare(Locale.US, "alice", "Bob") < 0);
        assertTrue(TextUtilsFrame.isNotEmptyTrimmed("a", "b"));
        // One argument that is blank after trimming makes the whole check false.
        assertFalse(TextUtilsFrame.isNotEmptyTrimmed("a", "  "));
    }

    //--------------------------------- DateHelper ---------------------------------

    @Test
    public void durationsAreSpelledWithoutZeroParts() {
        // 3,725,000 ms = 3600 s + 120 s + 5 s, spelled out as 1 hour, 2 minutes and 5 seconds.
        assertEquals("1 hour 2 minutes 5 seconds", DateHelper.millisecondsToString(3_725_000L));
        // 7,200,000 ms is exactly 2 hours; the zero minute and second parts are left out, and trim
        // allows a trailing space.
        assertEquals("2 hours", DateHelper.millisecondsToString(7_200_000L).trim());
        // Zero gives an empty string, not "0 seconds".
        assertEquals("", DateHelper.millisecondsToString(0));
    }

    @Test
    public void daysCountInTheEventsTimezone() {
        String istanbul = "Europe/Istanbul";
        // 2024-03-30 22:30 UTC is already March 31 in Istanbul (UTC+3)
        long lateEvening = new DateTime(2024, 3, 30, 22, 30, DateTimeZone.UTC).getMillis() / 1000;
        // 08:00 UTC is 11:00 in Istanbul, the same March 31 as the 01:30 of the first instant;
        // both values are seconds, hence the /1000.
        long nextMorning = new DateTime(2024, 3, 31, 8, 0, DateTimeZone.UTC).getMillis() / 1000;
        Day first = new Day(DateHelper.getDateTime(lateEvening, istanbul));
        Day second = new Day(DateHelper.getDateTime(nextMorning, istanbul));
        assertTrue(DateHelper.inSameDay(first, second));
        assertEquals(0, DateHelper.daysBetween(first, second));
        // In UTC the same two instants fall on March 30 and 31, so one day apart.
        assertEquals(1, DateHelper.daysBetween(new Day(DateHelper.getDateTime(lateEvening, "Etc/UTC")),
                new Day(DateHelper.getDateTime(nextMorning, "Etc/UTC"))));
        // The offset follows the zone's history: at epoch 0 Istanbul was UTC+2, not today's +3.
        assertEquals("1970-01-01 02:00", DateHelper.getDateAsString(0, "yyyy-MM-dd HH:mm", istanbul));
    }

    //--------------------------------- ListUtils ---------------------------------

    @Test
    public void pagesAreClippedToTheList() {
        List<Integer> list = Arrays.asList(1, 2, 3, 4, 5);
        // Offset 2 and count 2 take indices 2 and 3, so [3, 4].
        assertEquals(Arrays.asList(3, 4), ListUtils.safeOffsetList(list, 2, 2));
        // Offset 4 with count 10 is clipped at the list's end, so only [5].
        assertEquals(Arrays.asList(5), ListUtils.safeOffsetList(list, 4, 10));
        // An offset equal to the size, or a null list, gives an empty list rather than an
        // exception.
        assertTrue(ListUtils.safeOffsetList(list, 5, 10).isEmpty());
        assertTrue(ListUtils.safeOffsetList(null, 0, 10).isEmpty());
    }

    @Test
    public void listHelpersKeepOrderAndBounds() throws Exception {
        List<String> names = new ArrayList<>(Arrays.asList("b", "a", "b", "c", "a"));
        // In place, keeping each first occurrence: b,a,b,c,a becomes b,a,c.
        ListUtils.distinctList(names);
        assertEquals(Arrays.asList("b", "a", "c"), names);
        assertEquals(-1, ListUtils.findItemPosition(names, "z"));
        assertTrue(ListUtils.isListEmpty(null));
        assertFalse(ListUtils.isListNotEmpty(new String[0]));

        List<String> clicked = new ArrayList<>();
        // Position 3 is past the end of the 3-item list, so the listener is not called; position 1
        // passes "a".
        ListUtils.makeOnItemClickForList(3, clicked::add, names);
        ListUtils.makeOnItemClickForList(1, clicked::add, names);
        assertEquals(Arrays.asList("a"), clicked);

        Child child = new Child();
        child.name = "Ada";
        child.age = 36;
        // The copy carries name, declared on Parent, so the copy walks superclass fields too, and
        // it is a new instance.
        Child copy = ListUtils.copyObjectProperties(child, Child.class);
        assertNotSame(child, copy);
        assertEquals("Ada", copy.name);
        assertEquals(36, copy.age);
        assertNull(ListUtils.copyObjectProperties(null, Child.class));
    }

    /**
     * Public static with an implicit no-argument constructor so reflection can create them; Parent
     * exists to hold an inherited field.
     */
    public static class Parent {
        String name;
    }

    public static class Child extends Parent {
        int age;
    }
}
