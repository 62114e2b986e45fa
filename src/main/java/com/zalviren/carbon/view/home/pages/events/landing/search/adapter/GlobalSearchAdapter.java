/*
 * Turns a mixed list of search results into rows with two layouts: an item whose search type is -1
 * gets the header layout, and every other item gets the result layout. Binding picks the fields by
 * the item's runtime class. Header shows only its name. Session, Attendee, Item and Region each
 * supply a title, info text and an optional action label. The action button's listener is attached
 * once when the holder is created and looks up the row's item only at click time. The time zone
 * set through setTimezone is read on each bind, so a change shows only on rows bound after it.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Header;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.view.home.pages.events.whatsup.adapter.WhatsUpAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.DateHelper;

/**
 * Rows of the in-event search: component headers (search type -1) and the found sessions,
 * attendees, items and locations. Sessions and attendees have a button (join or leave, connect)
 * that goes to the action listener; a tap on a row goes to the click listener.
 */
public class GlobalSearchAdapter extends BaseRecyclerAdapter<GlobalSearchItem, GlobalSearchAdapter.GlobalSearchViewHolder> {

    /**
     * getItemViewType returns these values and initViewHolder compares against them; they only
     * choose a layout, never an entity class.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * May be null; the click handler checks for that before calling it.
     */
    private final ItemClickListener<GlobalSearchItem> actionClickListener;
    private String timezone;

    public GlobalSearchAdapter(ItemClickListener<GlobalSearchItem> itemClickListener, ItemClickListener<GlobalSearchItem> actionClickListener) {
        super(null, itemClickListener);
        this.actionClickListener = actionClickListener;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout choice uses the search type, but onBindViewHolder uses instanceof Header, so type
        // -1 has to mark exactly the Header items. A type -1 item that is not a Header would be
        // bound as a result row inside the header layout.
        return itemList.get(position).getSearchItemType() == -1 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    protected GlobalSearchViewHolder initViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return new GlobalSearchViewHolder(inflateHolderView(parent, R.layout.item_global_search_header));
        }
        GlobalSearchViewHolder holder = new GlobalSearchViewHolder(inflateHolderView(parent, R.layout.item_global_search));
        // The listener is set here rather than in onBindViewHolder, so a recycled holder keeps one
        // listener and needs no rebinding.
        holder.buttonAction.setOnClickListener(v -> {
            // getAdapterPosition returns -1 while the holder has no current position, for example
            // during a pending update. The check below then drops the click instead of reading a
            // stale or out-of-range index.
            int position = holder.getAdapterPosition();
            if (actionClickListener != null && position >= 0 && position < itemList.size()) {
                actionClickListener.onItemClicked(itemList.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull GlobalSearchViewHolder holder, int position) {
        GlobalSearchItem searchItem = itemList.get(position);
        if (searchItem instanceof Header) {
            holder.textTitle.setText(((Header) searchItem).getName());
            return;
        }

        // These are the defaults for any branch that sets nothing. Item and Region rows, and an
        // Attendee without a user, keep action null, which hides the button below.
        String title = "";
        String info = "";
        String action = null;
        if (searchItem instanceof Session) {
            Session session = (Session) searchItem;
            title = session.getName();
            info = DateHelper.getDateAsString(session.getStartTime(), EventHelper.DATE_FORMAT_SEARCH, timezone);
            // The label reflects the joined state at bind time, so the row has to be rebound after
            // a join or leave to switch it.
            action = ResourceHelper.getStringById(SessionHelper.isJoined(session) ? R.string.events_session_leave : R.string.events_session_join);
        } else if (searchItem instanceof Attendee) {
            Attendee attendee = (Attendee) searchItem;
            User user = attendee.getUser();
            if (user != null) {
                title = ResourceHelper.getStringById(R.string.name_surname_holder, user.getFirstName(), user.getLastName());
                info = user.getInfo();
                // Uses the same connection-state label mapping as WhatsUpAdapter, so both screens
                // show matching text.
                action = ResourceHelper.getStringById(WhatsUpAdapter.getConnectionActionText(attendee));
            }
        } else if (searchItem instanceof Item) {
            title = ((Item) searchItem).getName();
            info = ((Item) searchItem).getInfo();
        } else if (searchItem instanceof Region) {
            title = ((Region) searchItem).getName();
        }

        holder.textTitle.setText(title);
        holder.textInfo.setText(info);
        holder.buttonAction.setVisibility(action != null ? View.VISIBLE : View.GONE);
        holder.buttonAction.setText(action);
    }

    /**
     * Header rows have only the title.
     */
    public static class GlobalSearchViewHolder extends BaseRecyclerViewHolder {

        final TextView textTitle;
        final TextView textInfo;
        final Button buttonAction;

        /**
         * All three lookups run for both layouts. If the header layout lacks the info or button
         * views they come back null, which is harmless because header binding returns before
         * touching them.
         */
        GlobalSearchViewHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.text_global_search_title);
            textInfo = itemView.findViewById(R.id.text_global_search_info);
            buttonAction = itemView.findViewById(R.id.button_global_search_action);
        }
    }
}
