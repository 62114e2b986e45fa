/*
 * Callbacks the presenter uses to drive the search toolbar screen. List results arrive through the
 * base list view typed on GlobalSearchItem, while these methods set the time zone and track data,
 * show a join error dialog, and open connection, user or map screens.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search;

import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Track;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

import java.util.ArrayList;

public interface GlobalSearchToolbarView extends BaseListFragmentView<GlobalSearchItem> {

    void setTimezone(String timezone);

    void setTrackList(ArrayList<Track> trackList);

    void showSessionJoinErrorDialog(String title, String message);

    void openConnectionDetail(long userId);

    void goToHome();

    void openUserDialog(Attendee attendee, long checkFor);

    /**
     * Passes the search term along with the region and map, so the map screen receives the query
     * that led to it.
     */
    void openMapDetail(long eventId, Region region, Map map, long markerKey, String searchTerm);

    void checkAction(Attendee attendee);
}
