/*
 * View contract for the participant list, identical to the shared attendee-list view.
 */
package com.zalviren.carbon.view.home.pages.chat.conversation.detail.participants;

import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView;

public interface ParticipantListView extends BaseAttendeeListView<AttendeeItem> {
}
