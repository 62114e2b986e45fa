/*
 * Binds every what's-up card, whatever its kind, into one layout of type label, title, info text
 * and an optional button. onBindViewHolder switches on the item's type number, casts to the
 * matching class, and fills three strings and an action label; the button is shown only when a
 * label was set. The button's click is wired once per holder and reports the current row to the
 * action listener, while whole-card taps go through the base adapter's item listener.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.base.ReferItem;
import com.zalviren.carbon.model.base.WelcomeItem;
import com.zalviren.carbon.model.base.WhatsUpItem;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.DateHelper;

/**
 * Cards of the what's-up stack (types of WhatsUpItem: 1 session, 2 attendee, 3 announcement,
 * 4 item, 5 refer, 6 welcome), all in one card layout. A tap on a card goes to the click
 * listener; the card's button (attendee and refer cards) to the action listener.
 */
public class WhatsUpAdapter extends BaseRecyclerAdapter<WhatsUpItem, WhatsUpAdapter.WhatsUpViewHolder> {

    private final ItemClickListener<WhatsUpItem> actionClickListener;
    /**
     * Null until setTimezone is called; it is passed straight to the date formatter for session
     * start times.
     */
    private String timezone;

    public WhatsUpAdapter(ItemClickListener<WhatsUpItem> itemClickListener, ItemClickListener<WhatsUpItem> actionClickListener) {
        super(null, itemClickListener);
        this.actionClickListener = actionClickListener;
    }

    /**
     * Time zone of the event, for the session times.
     */
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    @Override
    protected WhatsUpViewHolder initViewHolder(ViewGroup parent, int viewType) {
        WhatsUpViewHolder holder = new WhatsUpViewHolder(inflateHolderView(parent, R.layout.item_whats_up));
        // The listener is set once when the holder is created and reads the position at click
        // time, so a recycled holder reports the row it now shows; NO_POSITION (-1) during removal
        // and stale indexes past the list are dropped.
        holder.buttonAction.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (actionClickListener != null && position >= 0 && position < itemList.size()) {
                actionClickListener.onItemClicked(itemList.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull WhatsUpViewHolder holder, int position) {
        WhatsUpItem whatsUpItem = itemList.get(position);
        String type = "";
        String title = "";
        String info = "";
        // Null means no button; only the attendee and refer cases set it, so every other card
        // hides the button.
        String action = null;

        // An unknown type matches no case and leaves empty texts with the button hidden; the cast
        // in each case relies on the type number matching the item's class.
        switch (whatsUpItem.getWhatsUpType()) {
            case 1:
                Session session = (Session) whatsUpItem;
                type = ResourceHelper.getStringById(R.string.events_whats_up_session);
                title = session.getName();
                info = DateHelper.getDateAsString(session.getStartTime(), EventHelper.DATE_FORMAT_SESSION, timezone);
                break;
            case 2:
                Attendee attendee = (Attendee) whatsUpItem;
                User user = attendee.getUser();
                type = ResourceHelper.getStringById(R.string.events_whats_up_attendee);
                // An attendee without a user keeps an empty title and info but still gets its
                // button label.
                if (user != null) {
                    title = ResourceHelper.getStringById(R.string.name_surname_holder, user.getFirstName(), user.getLastName());
                    info = user.getInfo();
                }
                action = ResourceHelper.getStringById(getConnectionActionText(attendee));
                break;
            case 3:
                Announcement announcement = (Announcement) whatsUpItem;
                type = ResourceHelper.getStringById(R.string.events_whats_up_announcement);
                title = announcement.getTitle();
                info = announcement.getBody();
                break;
            case 4:
                Item item = (Item) whatsUpItem;
                type = ResourceHelper.getStringById(R.string.events_whats_up_sponsor);
                title = item.getName();
                info = item.getInfo();
                break;
            case 5:
                type = ResourceHelper.getStringById(R.string.events_whats_up_refer);
                title = ResourceHelper.getStringById(R.string.events_whats_up_refer_title);
                info = ResourceHelper.getStringById(R.string.events_whats_up_refer_info, ((ReferItem) whatsUpItem).getReferCount());
                action = ResourceHelper.getStringById(R.string.events_whats_up_refer_action);
                break;
            case 6:
                // The welcome card leaves the type label empty.
                title = ResourceHelper.getStringById(R.string.events_whats_up_welcome, ((WelcomeItem) whatsUpItem).getEventName());
                info = ResourceHelper.getStringById(R.string.events_whats_up_welcome_info);
                break;
        }

        holder.textType.setText(type);
        holder.textTitle.setText(title);
        holder.textInfo.setText(info);
        // Visibility and text are both set on every bind, so a recycled card never keeps an
        // earlier button.
        holder.buttonAction.setVisibility(action != null ? View.VISIBLE : View.GONE);
        holder.buttonAction.setText(action);
    }

    /**
     * The word of the attendee's button, matching what a tap does (see WhatsUpFragment); the
     * search's rows use it too.
     */
    public static int getConnectionActionText(Attendee attendee) {
        User user = attendee.getUser();
        // The order mirrors the checks in WhatsUpFragment: ghost wins over friend, so a ghost who
        // is also a friend shows the contact word, and a pending request the other user sent shows
        // connect; the self case has no word of its own here.
        if (user != null && user.isGhost()) {
            return R.string.events_contact;
        } else if (attendee.isFriend()) {
            return R.string.events_connected;
        } else if (attendee.isPending() && attendee.isSourceMyself()) {
            return R.string.events_pending;
        }
        return R.string.events_connect;
    }

    public static class WhatsUpViewHolder extends BaseRecyclerViewHolder {

        /**
         * Filled once in the constructor and reset on every bind.
         */
        final TextView textType;
        final TextView textTitle;
        final TextView textInfo;
        final Button buttonAction;

        WhatsUpViewHolder(View itemView) {
            super(itemView);
            textType = itemView.findViewById(R.id.text_whats_up_type);
            textTitle = itemView.findViewById(R.id.text_whats_up_title);
            textInfo = itemView.findViewById(R.id.text_whats_up_info);
            buttonAction = itemView.findViewById(R.id.button_whats_up_action);
        }
    }
}
