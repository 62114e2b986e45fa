package com.zalviren.carbon.model.entity;

import com.drarerex.frame.model.Day;

/**
 * A selectable day of the calendar strip.
 */
public interface CalendarItemCallback {
    Day getDay();

    boolean isToday();

    boolean isSelected();

    void setSelected(boolean selected);

    boolean isSelectionActive();

    void setSelectionActive(boolean selectionActive);
}
