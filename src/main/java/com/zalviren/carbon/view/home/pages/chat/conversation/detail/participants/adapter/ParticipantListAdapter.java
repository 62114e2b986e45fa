package com.zalviren.carbon.view.home.pages.chat.conversation.detail.participants.adapter;

import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BaseAttendeeAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;

/**
 * A conversation's participants, shown as the attendee rows are (a tap opens the person, the add
 * button connects or disconnects).
 */
public class ParticipantListAdapter extends BaseAttendeeAdapter<AttendeeItem> {

    public ParticipantListAdapter(String timezone, ArrayList<AttendeeItem> participantList,
                                  BaseRecyclerAdapter.ItemClickListener<AttendeeItem> listener,
                                  BaseRecyclerAdapter.ItemClickListener<AttendeeItem> addListener) {
        super(timezone, participantList, listener, addListener);
    }
}
