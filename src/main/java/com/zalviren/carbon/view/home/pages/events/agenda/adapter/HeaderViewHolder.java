package com.zalviren.carbon.view.home.pages.events.agenda.adapter;

import android.view.View;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

/**
 * Section header row (layout item_header) of the attendee, session and item lists.
 */
public class HeaderViewHolder extends BaseRecyclerViewHolder {

    public TextView textHeader;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        textHeader = itemView.findViewById(R.id.text_header);
    }
}
