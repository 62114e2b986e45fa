/*
 * Binds each announcement to a row with its title, its post time formatted with
 * EventHelper.DATE_FORMAT_ANNOUNCEMENT in the given time zone, and its body. AnnouncementActivity
 * supplies the items through swapItems and handles row clicks.
 */
package com.zalviren.carbon.view.home.pages.events.announcements.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.utils.DateHelper;

/**
 * Rows of a component's announcements: title, post time (in the event's time zone) and text.
 */
public class AnnouncementAdapter extends BaseRecyclerAdapter<Announcement, AnnouncementAdapter.AnnouncementViewHolder> {

    /**
     * Fixed per adapter; every row's post time is shown in this zone, not the device's.
     */
    private final String timezone;

    public AnnouncementAdapter(String timezone, ItemClickListener<Announcement> itemClickListener) {
        // Starts with no items; AnnouncementActivity fills it through swapItems after each query.
        super(null, itemClickListener);
        this.timezone = timezone;
    }

    @Override
    protected AnnouncementViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new AnnouncementViewHolder(inflateHolderView(parent, R.layout.item_announcement));
    }

    @Override
    public void onBindViewHolder(@NonNull AnnouncementViewHolder holder, int position) {
        Announcement announcement = itemList.get(position);
        holder.textTitle.setText(announcement.getTitle());
        // The same post time can read as a different day or hour with another timezone value, so
        // the activity passes the event's zone.
        holder.textDate.setText(DateHelper.getDateAsString(announcement.getPostTime(), EventHelper.DATE_FORMAT_ANNOUNCEMENT, timezone));
        holder.textBody.setText(announcement.getBody());
    }

    public static class AnnouncementViewHolder extends BaseRecyclerViewHolder {

        final TextView textTitle;
        final TextView textDate;
        final TextView textBody;

        /**
         * Views are looked up once per holder, so binding only sets text.
         */
        AnnouncementViewHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.text_announcement_title);
            textDate = itemView.findViewById(R.id.text_announcement_date);
            textBody = itemView.findViewById(R.id.text_announcement_body);
        }
    }
}
