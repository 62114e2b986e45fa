/*
 * Fills each inflated item_meeting row from the Meeting at its position with its name, formatted
 * start time and location; the row click listener is handed to the base adapter.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Meeting;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.utils.DateHelper;

/**
 * Rows of a meeting list; the date is shown in the meeting's own time zone.
 */
public class MeetingAdapter extends BaseRecyclerAdapter<Meeting, MeetingViewHolder> {

    /**
     * Weekday, abbreviated month and day, then a 24-hour clock, so no AM/PM marker appears.
     */
    public static final String DATE_FORMAT = "EEE, MMM d, HH:mm";

    public MeetingAdapter(ItemClickListener<Meeting> itemClickListener) {
        super(null, itemClickListener);
    }

    @Override
    protected MeetingViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new MeetingViewHolder(inflateHolderView(parent, R.layout.item_meeting));
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingViewHolder holder, int position) {
        Meeting meeting = itemList.get(position);
        holder.textName.setText(meeting.getName());
        // The zone comes from each meeting, so two rows can be formatted in different zones.
        holder.textDate.setText(DateHelper.getDateAsString(meeting.getStartTime(), DATE_FORMAT, meeting.getTimezone()));
        holder.textLocation.setText(meeting.getLocation());
    }
}
