/*
 * Looks up the three text views of an item_meeting row once, when the holder is created, so
 * binding a row only sets text.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.adapter;

import android.view.View;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

/**
 * Row of one meeting: name, date and location.
 */
public class MeetingViewHolder extends BaseRecyclerViewHolder {

    public final TextView textName;
    public final TextView textDate;
    public final TextView textLocation;

    public MeetingViewHolder(View itemView) {
        super(itemView);
        // findViewById yields null for an absent id, which would surface only at the first bind.
        textName = itemView.findViewById(R.id.text_meeting_name);
        textDate = itemView.findViewById(R.id.text_meeting_date);
        textLocation = itemView.findViewById(R.id.text_meeting_location);
    }
}
