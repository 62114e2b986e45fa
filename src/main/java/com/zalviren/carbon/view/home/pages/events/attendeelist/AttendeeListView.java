/*
 * Callbacks the attendee list presenter drives: a title with event badges, a rebuilt badge filter,
 * and inner no-data and content states.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Badge;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView;

import java.util.ArrayList;

public interface AttendeeListView extends BaseAttendeeListView<Attendee> {

    void setupTitle(String title, ArrayList<Badge> badges);

    void setUpFilter(String componentName, ArrayList<Badge> badgeList);

    void onNoDataStateInner();

    void onContentStateInner();
}
