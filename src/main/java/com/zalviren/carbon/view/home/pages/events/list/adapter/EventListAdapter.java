/*
 * Binds each Event to a single row layout. The row shows the name, the location's start time
 * formatted in that location's own time zone, and the picture loaded through GlideProvider with an
 * avatar placeholder.
 */
package com.zalviren.carbon.view.home.pages.events.list.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.DateHelper;

/**
 * Rows of an event list: picture, name and start date (in the event's time zone). A tap gives the
 * event to the click listener.
 */
public class EventListAdapter extends BaseRecyclerAdapter<Event, EventListAdapter.EventViewHolder> {

    public EventListAdapter(ItemClickListener<Event> itemClickListener) {
        // No initial list; the click listener goes to the base adapter.
        super(null, itemClickListener);
    }

    @Override
    protected EventViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new EventViewHolder(inflateHolderView(parent, R.layout.item_event));
    }

    @Override
    public void onBindViewHolder(@NonNull EventViewHolder holder, int position) {
        Event event = itemList.get(position);
        holder.textName.setText(event.getName());

        EventLocation eventLocation = event.getEventLocation();
        // The start time is stored as a string and parsed with Long.parseLong, so a null or
        // non-numeric value throws NumberFormatException during binding. With no location the date
        // is set to empty text, so a recycled row does not keep the previous event's date.
        holder.textDate.setText(eventLocation != null
                ? DateHelper.getDateAsString(Long.parseLong(eventLocation.getStartTime()), EventHelper.DATE_FORMAT, eventLocation.getTimezone())
                : "");

        // Loading on every bind starts a request for this ImageView each time; the placeholder
        // shows until the picture arrives.
        GlideProvider.loadUrl(holder.itemView.getContext(), event.getPictureUrl(), holder.imageEvent,
                RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar));
    }

    public static class EventViewHolder extends BaseRecyclerViewHolder {

        final ImageView imageEvent;
        final TextView textName;
        final TextView textDate;

        EventViewHolder(View itemView) {
            super(itemView);
            imageEvent = itemView.findViewById(R.id.image_event);
            textName = itemView.findViewById(R.id.text_event_name);
            textDate = itemView.findViewById(R.id.text_event_date);
        }
    }
}
