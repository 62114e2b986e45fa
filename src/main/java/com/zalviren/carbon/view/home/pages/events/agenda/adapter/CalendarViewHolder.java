/*
 * Holds the weekday and date text views of one calendar cell for CalendarAdapter to fill.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.adapter;

import android.view.View;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

/**
 * One day of the calendar strip (layout item_calendar_day).
 */
public class CalendarViewHolder extends BaseRecyclerViewHolder {

    public TextView textWeekDay;
    public TextView textDay;

    /**
     * The views are looked up once per holder rather than at every bind.
     */
    public CalendarViewHolder(View itemView) {
        super(itemView);
        textWeekDay = itemView.findViewById(R.id.text_week_day);
        textDay = itemView.findViewById(R.id.text_day);
    }
}
