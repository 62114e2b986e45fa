package com.drarerex.frame.model;

import org.joda.time.DateTime;

/**
 * A calendar day around a point in time (in that time's zone), with a selection flag for
 * calendar lists.
 */
public class Day {

    private final DateTime date;
    private boolean isSelected;

    public Day(DateTime date) {
        this.date = date;
    }

    public DateTime getDate() {
        return date;
    }

    /**
     * Midnight at the start of this day, in the same zone.
     */
    public DateTime getDateAsStartOf() {
        return date.withTimeAtStartOfDay();
    }

    /**
     * Day of the year, 1 to 366.
     */
    public Integer getYearDay() {
        return date.getDayOfYear();
    }

    public Integer getYear() {
        return date.getYear();
    }

    /**
     * True when this day is the current day in this day's zone.
     */
    public boolean isToday() {
        DateTime now = DateTime.now(date.getZone());
        return now.getYear() == date.getYear() && now.getDayOfYear() == date.getDayOfYear();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
