/*
 * Holds the days the fragment swaps in and draws each one as a cell with its weekday and date,
 * coloured by its selected flag. Taps reach the listener passed to the constructor through the
 * base adapter.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.CalendarItem;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.ResourceHelper;

import java.util.ArrayList;

/**
 * The calendar strip of the schedule: one cell a day, the selected day in the primary colour. A
 * tap hands the day to the click listener.
 */
public class CalendarAdapter extends BaseRecyclerAdapter<CalendarItem, CalendarViewHolder> {

    /**
     * Starts empty; the fragment fills it through swapItems.
     */
    public CalendarAdapter(ItemClickListener<CalendarItem> itemClickListener) {
        super(new ArrayList<>(), itemClickListener);
    }

    @Override
    protected CalendarViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new CalendarViewHolder(inflateHolderView(parent, R.layout.item_calendar_day));
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarViewHolder holder, int position) {
        CalendarItem calendarItem = itemList.get(position);
        // Abbreviated weekday, then the day of month with the short month, both taken from the
        // day's start date.
        holder.textWeekDay.setText(calendarItem.getDay().getDate().toString("EEE"));
        holder.textDay.setText(calendarItem.getDay().getDate().toString("d MMM"));

        // Both colours are set on every bind, selected or not, because a recycled holder keeps the
        // colours of the day it showed before.
        boolean isSelected = calendarItem.isSelected();
        holder.itemView.setBackgroundColor(ResourceHelper.getColorIntById(isSelected ? R.color.color_primary : R.color.white));
        int textColor = ResourceHelper.getColorIntById(isSelected ? R.color.white : R.color.black);
        holder.textWeekDay.setTextColor(textColor);
        holder.textDay.setTextColor(textColor);
    }
}
