package com.zalviren.carbon.view.home.pages.events.attendeelist;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter;

import java.util.ArrayList;

public interface AttendeeListPresenter extends BaseAttendeeListPresenter<Attendee, AttendeeListView> {

    /**
     * Saves the order type for the component and shows the attendees again in that order.
     */
    void updateOrder(ArrayList<Attendee> attendees, int orderType);
}
