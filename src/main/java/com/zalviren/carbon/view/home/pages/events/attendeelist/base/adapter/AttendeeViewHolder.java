/*
 * Holds the views of one attendee row, looked up once, and its own horizontal badge list.
 * BaseAttendeeAdapter fills these public fields when it binds a row.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.badge.BadgeAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

/**
 * Attendee row (layout item_attendee): picture, name, info, badges and the connect action.
 */
public class AttendeeViewHolder extends BaseRecyclerViewHolder {

    /**
     * Public so the adapter can set them directly when binding.
     */
    public ImageView imageAvatar;
    public TextView textName;
    public TextView textInfo;
    public RecyclerView recyclerBadge;
    public TextView textAction;
    public BadgeAdapter badgeAdapter;

    public AttendeeViewHolder(View itemView) {
        super(itemView);
        imageAvatar = itemView.findViewById(R.id.image_avatar);
        textName = itemView.findViewById(R.id.text_name);
        textInfo = itemView.findViewById(R.id.text_info);
        recyclerBadge = itemView.findViewById(R.id.recycler_badge);
        textAction = itemView.findViewById(R.id.text_action);

        // Each row gets its own BadgeAdapter, so rebinding a recycled row swaps its badges instead
        // of building a new adapter.
        badgeAdapter = new BadgeAdapter();
        recyclerBadge.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerBadge.setAdapter(badgeAdapter);
    }
}
