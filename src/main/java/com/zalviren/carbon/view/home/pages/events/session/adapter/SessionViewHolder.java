/*
 * Holds the four text views of a session row. They are looked up once, when the holder is created,
 * so binding does not search the view tree again.
 */
package com.zalviren.carbon.view.home.pages.events.session.adapter;

import android.view.View;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

/**
 * Session row (layout item_session): time, name, tracks and the join action.
 */
public class SessionViewHolder extends BaseRecyclerViewHolder {

    public TextView textTime;
    public TextView textName;
    public TextView textTracks;
    public TextView textJoin;

    public SessionViewHolder(View itemView) {
        super(itemView);
        // Each id must exist in item_session; a missing one leaves its field null, and
        // SessionAdapter would then fail while binding.
        textTime = itemView.findViewById(R.id.text_time);
        textName = itemView.findViewById(R.id.text_name);
        textTracks = itemView.findViewById(R.id.text_tracks);
        textJoin = itemView.findViewById(R.id.text_join);
    }
}
