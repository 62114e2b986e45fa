/*
 * Wraps a calendar Day for a list that supports selection. The selected and today states are read
 * from and written to the Day, while the selection-mode flag is kept on the wrapper. Two items are
 * equal when their days have equal dates.
 */
package com.zalviren.carbon.model.entity;

import com.drarerex.frame.model.Day;

public class CalendarItem implements CalendarItemCallback {

    private Day day;
    private boolean isSelectionActive;

    public CalendarItem(Day day) {
        this.day = day;
    }

    @Override
    public Day getDay() {
        return day;
    }

    @Override
    public boolean isSelected() {
        return day.isSelected();
    }

    @Override
    public boolean isToday() {
        return day.isToday();
    }

    public void setDay(Day day) {
        this.day = day;
    }

    /**
     * Writes through to the wrapped Day, so any other holder of the same Day object sees the
     * change.
     */
    @Override
    public void setSelected(boolean selected) {
        day.setSelected(selected);
    }

    @Override
    public boolean isSelectionActive() {
        return isSelectionActive;
    }

    @Override
    public void setSelectionActive(boolean selectionActive) {
        isSelectionActive = selectionActive;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CalendarItem && ((CalendarItem) obj).getDay().getDate().equals(getDay().getDate());
    }

    @Override
    public int hashCode() {
        // Uses the date to match equals, so items for the same date land in the same hash bucket.
        return getDay().getDate().hashCode();
    }
}
