/*
 * Binds a mixed list in which some entries stand for start-time headers and the rest for session
 * rows. getItemViewType chooses the type from each entry's list item type, initViewHolder and
 * onCreateViewHolder build the matching holder, and onBindViewHolder fills it with times formatted
 * in the adapter's timezone. Row taps go to the listener handed to the base adapter; the join word
 * calls joinClickListener.
 */
package com.zalviren.carbon.view.home.pages.events.session.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.HeaderViewHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * Sessions with start-time headers (list item type 1, see SessionHelper.getSessionListAsStarterHeader).
 * Times are shown in the event's timezone. A tap on a row opens it, a tap on its join word toggles
 * the joined state; meetings have no join word.
 */
public class SessionAdapter extends BaseRecyclerAdapter<Session, BaseRecyclerViewHolder> {

    /**
     * Entries whose list item type equals this are headers; any other value is shown as a session
     * row, view type 2.
     */
    protected static final int TYPE_HEADER = 1;
    /**
     * 24-hour hours and minutes, for example 09:05 or 18:30.
     */
    protected static final String TIME_FORMAT = "HH:mm";

    protected final String timezone;
    /**
     * May be null; then no row shows the join word.
     */
    protected final ItemClickListener<Session> joinClickListener;

    public SessionAdapter(String timezone, ItemClickListener<Session> openClickListener,
                          ItemClickListener<Session> joinClickListener) {
        super(new ArrayList<>(), openClickListener);
        this.timezone = timezone;
        this.joinClickListener = joinClickListener;
    }

    /*
       --------------------- Holders ---------------------
    */

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position).getListItemType() == TYPE_HEADER ? TYPE_HEADER : 2;
    }

    @Override
    protected BaseRecyclerViewHolder initViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflateHolderView(parent, R.layout.item_header));
        }
        return new SessionViewHolder(inflateHolderView(parent, R.layout.item_session));
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Headers are not tappable.
        if (viewType == TYPE_HEADER) {
            // Headers drop any click listener super set on the item view, so a tap on a header
            // opens nothing.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        final Session session = itemList.get(position);

        // A header shows only its entry's start time.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).textHeader.setText(
                    DateHelper.getDateAsString(session.getStartTime(), TIME_FORMAT, timezone));
            return;
        }

        SessionViewHolder sessionHolder = (SessionViewHolder) holder;
        // Start and end are each formatted with TIME_FORMAT in the adapter's timezone and put into
        // the range string; for example, 09:00 and 10:30 fill its two slots.
        sessionHolder.textTime.setText(ResourceHelper.getStringById(R.string.comps_session_time_range,
                DateHelper.getDateAsString(session.getStartTime(), TIME_FORMAT, timezone),
                DateHelper.getDateAsString(session.getEndTime(), TIME_FORMAT, timezone)));
        sessionHolder.textName.setText(session.getName());

        String tracks = getTrackNames(session.getTracks());
        sessionHolder.textTracks.setText(tracks);
        // An empty track text hides the line, so rows without tracks take no space.
        sessionHolder.textTracks.setVisibility(TextUtilsFrame.isNotEmpty(tracks) ? View.VISIBLE : View.GONE);

        // Both branches set visibility and listener because holders are recycled. Without this, a
        // meeting row that reuses a holder from a joinable session would keep that session's join
        // word and click target.
        if (session.isMeeting() || joinClickListener == null) {
            sessionHolder.textJoin.setVisibility(View.GONE);
            sessionHolder.textJoin.setOnClickListener(null);
        } else {
            sessionHolder.textJoin.setVisibility(View.VISIBLE);
            // The label reflects SessionHelper.isJoined at bind time and changes only when the row
            // is bound again.
            sessionHolder.textJoin.setText(SessionHelper.isJoined(session) ? R.string.comps_session_joined : R.string.comps_session_join);
            // The lambda captures this row's session, so each bind replaces the earlier target.
            sessionHolder.textJoin.setOnClickListener(v -> joinClickListener.onItemClicked(session));
        }
    }

    /**
     * Track names joined by commas, e.g. "Design, Product"; "" without tracks.
     */
    public static String getTrackNames(List<Track> tracks) {
        StringBuilder builder = new StringBuilder();
        // An empty list yields "".
        if (ListUtils.isListNotEmpty(tracks)) {
            for (Track track : tracks) {
                // Null tracks and tracks with empty names are skipped, and the separator goes in
                // only before the second and later names; for example, [null, Design, empty name,
                // Product] gives "Design, Product".
                if (track != null && TextUtilsFrame.isNotEmpty(track.getName())) {
                    if (builder.length() > 0) builder.append(", ");
                    builder.append(track.getName());
                }
            }
        }
        return builder.toString();
    }
}
