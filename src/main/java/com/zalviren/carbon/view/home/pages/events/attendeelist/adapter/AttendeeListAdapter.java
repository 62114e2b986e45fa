/*
 * Shows and filters an attendee list that mixes header rows (type 1) with attendee rows (type 2).
 * Header rows show the last name of the item's user in bold capitals, and the base adapter binds
 * attendee rows. filterCondition keeps header rows while header selection is on. It keeps attendee
 * rows that match both the text search and the badge filter. The badge filter only applies when
 * track filtering is available: it keeps attendees with no badges only when the no-badge option is
 * on, and otherwise needs one of their badges in the selected set from setTrackList. The filtered
 * list then also goes to ListItemHelper.checkFilteredList.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.adapter;

import android.graphics.Typeface;
import android.support.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.base.TrackFilterAdapterCallback;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Badge;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.HeaderViewHolder;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BaseAttendeeAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AttendeeListAdapter extends BaseAttendeeAdapter<Attendee> implements TrackFilterAdapterCallback<Attendee, Badge> {

    /**
     * When false, header rows are filtered out; attendee rows are not affected.
     */
    private boolean isHeaderSelectionActive;
    /**
     * Only the selected badges; setTrackList refills it in place, so the reference getTrackList
     * returns stays the same.
     */
    private ArrayList<Badge> badgeList;

    /**
     * When false, checkTrackCondition passes every attendee, whatever the selection.
     */
    private boolean isTrackAvailable;
    /**
     * Decides whether attendees without badges pass while the badge filter is on.
     */
    private boolean isNoTrackActive;

    /*
       --------------------- Constructor ---------------------
    */

    public AttendeeListAdapter(String title, BaseRecyclerAdapter.ItemClickListener<Attendee> listener,
                               BaseRecyclerAdapter.ItemClickListener<Attendee> headerListener) {
        super(title, new ArrayList<>(), listener, headerListener);
        this.badgeList = new ArrayList<>();

        // The badge filter starts off, with no-badge attendees allowed, so at first only the text
        // search limits the list.
        this.isTrackAvailable = false;
        this.isNoTrackActive = true;

        isHeaderSelectionActive = true;
    }

    /*
       --------------------- Binding ---------------------
    */

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        // Only types 1 and 2 are bound; a row of any other type is left as it is.
        final Attendee item = itemList.get(position);
        int listItemType = item.getListItemType();

        switch (listItemType) {
            case 1: // header
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                User user = item.getUser();
                headerHolder.textHeader.setText(user.getLastName());
                headerHolder.textHeader.setAllCaps(true);
                headerHolder.textHeader.setTypeface(headerHolder.textHeader.getTypeface(), Typeface.BOLD);
                headerHolder.textHeader.setTextColor(ResourceHelper.getColorIntById(R.color.black));
                break;
            case 2: // body
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    /*
       --------------------- Filter ---------------------
    */

    @Override
    public void setTrackList(ArrayList<Badge> badgeList) {
        // Cleared first, so a null list leaves no badges selected. For example, badges A
        // (selected) and B (not selected) leave only A.
        this.badgeList.clear();

        if (badgeList != null) {
            for (int i = 0, size = badgeList.size(); i < size; i++) {
                Badge patchBadge = badgeList.get(i);
                if (!patchBadge.isNotSelected()) {
                    this.badgeList.add(patchBadge);
                }
            }
        }
    }

    @Override
    public ArrayList<Badge> getTrackList() {
        return badgeList;
    }

    @Override
    public boolean isTrackAvailable() {
        return isTrackAvailable;
    }

    @Override
    public void setTrackAvailable(boolean trackAvailable) {
        isTrackAvailable = trackAvailable;
    }

    @Override
    public boolean isNoTrackActive() {
        return isNoTrackActive;
    }

    @Override
    public void setNoTrackActive(boolean noTrackActive) {
        isNoTrackActive = noTrackActive;
    }

    @Override
    public boolean checkTrackCondition(Attendee item) {

        // check if track filter is available at all
        if (!isTrackAvailable) return true;

        // get all item tags
        List<Badge> patchBadgeList = item.getBadges();
        // if item tags are empty, return if NO PATCH filter is active
        if (ListUtils.isListEmpty(patchBadgeList)) {
            // An attendee with a null or empty badge list never reaches the loop below.
            return isNoTrackActive;
        }

        // if at least one item tag matches any of active filters, return true
        for (int i = 0, size = patchBadgeList.size(); i < size; i++) {
            Badge patchBadge = patchBadgeList.get(i);
            // One shared badge is enough. For example, attendee badges B and C with A and C
            // selected pass at C; contains relies on Badge equality.
            if (badgeList.contains(patchBadge)) {
                return true;
            }
        }

        // if not, return false
        return false;
    }

    public void setHeaderSelectionActive(boolean headerSelectionActive) {
        isHeaderSelectionActive = headerSelectionActive;
    }

    public boolean isHeaderSelectionActive() {
        return isHeaderSelectionActive;
    }

    private boolean checkTextCondition(Attendee item, @NotNull String searchQuery) {

        // With an empty query every row passes this check.
        if (!TextUtilsFrame.isNotEmpty(searchQuery)) return true;

        User user = item.getUser();
        String firstName = user.getFirstName();
        String lastName = user.getLastName();

        // A match in first name, last name, the formatted full name, info, address or bio passes
        // the row, so a search across first and last name can hit the formatted name.
        return TextUtilsFrame.safeContains(firstName, searchQuery)
                || TextUtilsFrame.safeContains(lastName, searchQuery)
                || TextUtilsFrame.safeContains(ResourceHelper.getStringById(R.string.name_surname_holder,
                firstName, lastName), searchQuery)
                || TextUtilsFrame.safeContains(user.getInfo(), searchQuery)
                || TextUtilsFrame.safeContains(user.getPlaceAddress(), searchQuery)
                || TextUtilsFrame.safeContains(user.getBio(), searchQuery);
    }

    /**
     * The item is not looked at: all headers pass or fail together.
     */
    private boolean checkHeaderCondition(Attendee item) {
        return isHeaderSelectionActive;
    }

    /**
     * Any type other than 1 is filtered as an attendee row.
     */
    @Override
    protected synchronized boolean filterCondition(Attendee item, @NotNull String searchQuery) {

        int listItemType = item.getListItemType();

        switch (listItemType) {
            case 1: // header
                return checkHeaderCondition(item);
            default:
                return checkTextCondition(item, searchQuery) && checkTrackCondition(item);
        }
    }

    @Override
    protected void checkFilteredList(ArrayList<Attendee> filterList) {
        // ListItemHelper works on the list after the base adapter's own check.
        super.checkFilteredList(filterList);
        ListItemHelper.checkFilteredList(filterList);
    }
}
