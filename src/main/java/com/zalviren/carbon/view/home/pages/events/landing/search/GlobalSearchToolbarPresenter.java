/*
 * Declares the requests the search toolbar screen sends to its presenter: searching within an
 * event, search history, attendee contact and connections, session join status and map details. It
 * extends the base list presenter, typed on GlobalSearchItem results and GlobalSearchToolbarView.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search;

import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Session;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

public interface GlobalSearchToolbarPresenter extends BaseListFragmentPresenter<GlobalSearchItem, GlobalSearchToolbarView> {

    void prepareSearchEnvironment(long eventId);

    /**
     * Every method here returns void, so search results and other outcomes can only reach the
     * screen through calls on the view.
     */
    void search(long eventId, String query);

    void contactAttendee(long eventId, long attendeeId, String comment);

    void clearSearchHistory();

    void fetchMapDetail(long eventId, Region region);

    void findItemForAction(Attendee attendee, long regionId, boolean isRegionSwitch);

    void findConnectionForDetail(Attendee attendee);

    void updateJoinStatus(long userId, Session session);

    void addConnection(long userId);

    void removeConnection(long userId);

    void openMeWithEdit();
}
