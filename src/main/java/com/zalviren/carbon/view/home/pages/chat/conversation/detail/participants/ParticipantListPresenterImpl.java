/*
 * Presenter for the participant list, reusing the attendee-list presenter's loading logic with its
 * three interactors. It extends the handling of connection-update events so that the changed
 * connection is also pushed to the view.
 */
package com.zalviren.carbon.view.home.pages.chat.conversation.detail.participants;

import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenterImpl;

public class ParticipantListPresenterImpl extends BaseAttendeeListPresenterImpl<AttendeeItem, ParticipantListView>
        implements ParticipantListPresenter {

    public ParticipantListPresenterImpl(EventInteractor eventInteractor,
                                        AttendeeInteractor attendeeInteractor,
                                        ConnectionInteractor connectionInteractor) {
        super(eventInteractor, attendeeInteractor, connectionInteractor);
    }

    @Override
    protected void handleUpdateConnectionEvent(UpdateConnectionEvent eventMessage) {
        // The base handling runs first; afterwards the view's row for the connection is refreshed.
        super.handleUpdateConnectionEvent(eventMessage);

        Connection connection = eventMessage.getObject();
        // Events that carry no connection only get the base handling.
        if (connection != null) {
           view.updateItem(connection);
        }
    }
}
