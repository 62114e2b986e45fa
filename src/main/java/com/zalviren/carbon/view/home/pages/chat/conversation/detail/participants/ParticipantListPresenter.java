/*
 * Presenter contract for the participant list, adding nothing beyond the shared attendee-list
 * presenter.
 */
package com.zalviren.carbon.view.home.pages.chat.conversation.detail.participants;

import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter;

public interface ParticipantListPresenter extends BaseAttendeeListPresenter<AttendeeItem, ParticipantListView> {
}
