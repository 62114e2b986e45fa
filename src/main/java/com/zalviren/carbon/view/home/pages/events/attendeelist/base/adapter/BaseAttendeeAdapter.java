/*
 * Shows attendee rows mixed with section header rows in one RecyclerView. wholeItemList holds
 * every item; itemList holds what is shown. swapItems resets both, and updateItem replaces a row
 * by id in each. getFilter rebuilds the shown list from the whole list by filterCondition, then
 * checkFilteredList. onBindViewHolder picks the action word through getActionText and wires it to
 * addClickListener. Subclasses change the filtering through filterCondition and checkFilteredList,
 * and the action word through getActionText.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.model.entity.Badge;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.HeaderViewHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Attendee rows with section headers (list item type 1). It keeps the whole list apart from the
 * shown one: getFilter() shows the items of the whole list that pass filterCondition, then lets
 * checkFilteredList tidy the result (e.g. drop headers left without items).
 */
public class BaseAttendeeAdapter<AttendeeType extends AttendeeItem> extends BaseRecyclerAdapter<AttendeeType, BaseRecyclerViewHolder>
        implements Filterable {

    /**
     * Any item whose list item type is not 1 is shown as view type 2, the attendee row.
     */
    protected static final int TYPE_HEADER = 1;

    protected final String timezone;
    /**
     * Called by the row's action (connect, remove, contact); null hides the action.
     */
    protected final ItemClickListener<AttendeeType> addClickListener;
    /**
     * Never filtered; the filter reads from it and writes only to itemList, so clearing a query
     * can bring every item back.
     */
    protected final ArrayList<AttendeeType> wholeItemList = new ArrayList<>();
    /**
     * Created on the first getFilter call and reused after that.
     */
    private Filter filter;

    /*
       --------------------- Constructor ---------------------
    */

    public BaseAttendeeAdapter(String timezone, ArrayList<AttendeeType> itemList,
                               ItemClickListener<AttendeeType> itemClickListener,
                               ItemClickListener<AttendeeType> addClickListener) {
        super(itemList, itemClickListener);
        this.timezone = timezone;
        this.addClickListener = addClickListener;
        // Seeded from this.itemList, the list held by the superclass, so both lists start with the
        // same items.
        wholeItemList.addAll(this.itemList);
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
        return new AttendeeViewHolder(inflateHolderView(parent, R.layout.item_attendee));
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Headers are not tappable.
        if (viewType == TYPE_HEADER) {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        // Headers also carry a user: the header branch reads its section title from that user's
        // last name.
        final AttendeeType item = itemList.get(position);
        final User user = item.getUser();

        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).textHeader.setText(user.getLastName());
            return;
        }

        AttendeeViewHolder attendeeHolder = (AttendeeViewHolder) holder;
        GlideProvider.loadUrl(holder.itemView.getContext(), user.getPictureUrl(), attendeeHolder.imageAvatar,
                RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar), RequestOptions.circleCropTransform());
        attendeeHolder.textName.setText(ResourceHelper.getStringById(R.string.name_surname_holder,
                user.getFirstName(), user.getLastName()));
        attendeeHolder.textInfo.setText(user.getInfo());
        attendeeHolder.textInfo.setVisibility(TextUtilsFrame.isNotEmpty(user.getInfo()) ? View.VISIBLE : View.GONE);

        List<Badge> badges = item.getBadges();
        // A row with no badges gets an empty list, so a recycled holder never keeps the badges of
        // the item it showed before.
        attendeeHolder.badgeAdapter.swapItems(ListUtils.isListNotEmpty(badges) ? new ArrayList<>(badges) : new ArrayList<>());

        // A banned attendee stays listed, dimmed.
        holder.itemView.setAlpha(item.isBanned() ? 0.5f : 1f);

        final String actionText = getActionText(item);
        // Example: the session user's own row gets a null word and stays hidden. Any row is hidden
        // when the adapter has no addClickListener. The click listener is cleared on hide, so a
        // recycled row cannot act for an older item.
        if (addClickListener != null && actionText != null) {
            attendeeHolder.textAction.setVisibility(View.VISIBLE);
            attendeeHolder.textAction.setText(actionText);
            attendeeHolder.textAction.setOnClickListener(v -> addClickListener.onItemClicked(item));
        } else {
            attendeeHolder.textAction.setVisibility(View.GONE);
            attendeeHolder.textAction.setOnClickListener(null);
        }
    }

    /**
     * The word of the row action, in the order the list's checkAction decides; null for the
     * session user's own row.
     */
    protected String getActionText(AttendeeItem item) {
        // Order matters: a ghost who is also a friend shows contact, and a pending request counts
        // as requested only when the session user sent it.
        User user = item.getUser();
        User sessionUser = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
        if (user.equals(sessionUser)) {
            return null;
        } else if (user.isGhost()) {
            return ResourceHelper.getStringById(R.string.comps_action_contact);
        } else if (item.isFriend()) {
            return ResourceHelper.getStringById(R.string.comps_action_connected);
        } else if (item.isPending() && item.isSourceMyself()) {
            return ResourceHelper.getStringById(R.string.comps_action_requested);
        } else if (item.isPending()) {
            return ResourceHelper.getStringById(R.string.comps_action_accept);
        }
        return ResourceHelper.getStringById(R.string.comps_action_connect);
    }

    /*
       --------------------- Items ---------------------
    */

    /**
     * All items, whatever the filter shows.
     */
    public ArrayList<AttendeeType> getWholeItemList() {
        return wholeItemList;
    }

    /**
     * Replaces all items and shows them unfiltered.
     */
    @Override
    public void swapItems(ArrayList<AttendeeType> items) {
        // The adapter keeps its own copy, so later changes to the caller's list do not reach it;
        // null becomes empty.
        ArrayList<AttendeeType> newItems = items != null ? new ArrayList<>(items) : new ArrayList<>();
        wholeItemList.clear();
        wholeItemList.addAll(newItems);
        super.swapItems(newItems);
    }

    /**
     * Replaces the row (not a header) with the same id in the whole and the shown list; the row
     * keeps its list item type.
     *
     * @return false when no row has the id
     */
    @SuppressWarnings("unchecked")
    public boolean updateItem(AttendeeItem item) {
        // Both lists are searched, because a row can be hidden by the filter. Example: an item
        // filtered out of the shown list updates wholeItemList only, triggers no redraw, and still
        // returns true.
        int wholePosition = findPosition(wholeItemList, item.getId());
        if (wholePosition != -1) {
            // Mutates the passed item so it keeps the row's header or attendee type in place of
            // whatever it carried.
            item.setListItemType(wholeItemList.get(wholePosition).getListItemType());
            wholeItemList.set(wholePosition, (AttendeeType) item);
        }
        int position = findPosition(itemList, item.getId());
        if (position != -1) {
            item.setListItemType(itemList.get(position).getListItemType());
            itemList.set(position, (AttendeeType) item);
            // Only the changed row rebinds; no other row is redrawn.
            notifyItemChanged(position);
        }
        return wholePosition != -1 || position != -1;
    }

    private int findPosition(List<AttendeeType> list, long id) {
        // Linear scan that skips headers, so a header never matches an attendee id. With duplicate
        // ids only the first row is found.
        for (int i = 0, size = list.size(); i < size; i++) {
            AttendeeType attendee = list.get(i);
            if (attendee.getListItemType() != TYPE_HEADER && attendee.getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Number of shown rows that are not headers.
     */
    public int getItemCountAsItemType() {
        // Example: shown items [header, a, b, header, c] count 3.
        int count = 0;
        for (int i = 0, size = itemList.size(); i < size; i++) {
            if (itemList.get(i).getListItemType() != TYPE_HEADER) count++;
        }
        return count;
    }

    /*
       --------------------- Filter ---------------------
    */

    /**
     * Whether the item is shown for the query: headers always, others when their name holds it.
     */
    protected boolean filterCondition(AttendeeType item, @NotNull String searchQuery) {
        // An empty query passes every item, so filtering with "" shows the whole list again.
        if (item.getListItemType() == TYPE_HEADER || !TextUtilsFrame.isNotEmpty(searchQuery)) return true;
        User user = item.getUser();
        return TextUtilsFrame.safeContains(user.getFirstName(), searchQuery)
                || TextUtilsFrame.safeContains(user.getLastName(), searchQuery);
    }

    /**
     * Tidies the filtered list before it is shown.
     */
    protected void checkFilteredList(ArrayList<AttendeeType> filterList) {
    }

    @Override
    public Filter getFilter() {
        // One Filter per adapter; Android's Filter queues requests, and each performFiltering call
        // works from the current wholeItemList.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // A null constraint is treated as an empty query, which passes everything.
                    String query = constraint != null ? constraint.toString() : "";
                    ArrayList<AttendeeType> filterList = new ArrayList<>();
                    // Android's Filter runs this on a worker thread, so the loop walks a snapshot
                    // of wholeItemList rather than the list swapItems may change on the main
                    // thread.
                    for (AttendeeType item : new ArrayList<>(wholeItemList)) {
                        if (filterCondition(item, query)) filterList.add(item);
                    }
                    // Also runs on the worker thread, so overrides must only change filterList and
                    // not touch views.
                    checkFilteredList(filterList);

                    FilterResults results = new FilterResults();
                    results.values = filterList;
                    results.count = filterList.size();
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs on the main thread. It replaces only the shown list's contents, and
                    // wholeItemList is left as it was.
                    itemList.clear();
                    if (results.values != null) {
                        itemList.addAll((ArrayList<AttendeeType>) results.values);
                    }
                    // Every row rebinds, because the filtered list can differ anywhere from the
                    // previous one.
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}
