/*
 * Callbacks the attendee-list presenter uses to drive the screen: open connection detail or home,
 * show the user dialog, refresh one row, and run the connection action.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base;

import com.zalviren.carbon.model.entity.AttendeeItem;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

public interface BaseAttendeeListView<AttendeeType extends AttendeeItem> extends BaseListFragmentView<AttendeeType> {
    void openConnectionDetail(long connectionId);
    void openUserDialog(AttendeeItem attendeeItem, long id);
    void updateAttendee(AttendeeItem attendeeItem);
    void goToHome();
    void checkAction(AttendeeItem attendeeItem);
}
