package com.zalviren.carbon.view.home.pages.events.attendeelist.base;

import com.zalviren.carbon.model.entity.AttendeeItem;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

/**
 * Shared contract of the attendee list presenters: load a component's attendees and act on one of
 * them (contact, connect, remove, open).
 */
public interface BaseAttendeeListPresenter<AttendeeType extends AttendeeItem, AttendeeListViewType extends BaseAttendeeListView<AttendeeType>>
        extends BaseListFragmentPresenter<AttendeeType, AttendeeListViewType> {

    void executeAttendeeList(long componentId);

    void contactAttendee(long eventId, long attendeeId, String message);

    void addConnection(long userId);

    void removeConnection(long userId);

    void openMeWithEdit();

    /**
     * Opens the connection detail of a friend.
     */
    void findConnectionForDetail(AttendeeType attendeeItem);

    /**
     * Resolves the item to this event's attendee, then opens the user dialog (openDialog) or runs
     * the row action.
     */
    void findItemForAction(AttendeeItem attendeeItem, long eventId, boolean openDialog);
}
