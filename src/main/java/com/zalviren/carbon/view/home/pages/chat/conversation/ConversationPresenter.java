/*
 * Declares the presenter actions of the conversation screen: proposing a meeting from a
 * conversation, and accepting or declining a meeting by id.
 */
package com.zalviren.carbon.view.home.pages.chat.conversation;

import com.layer.sdk.messaging.Conversation;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface ConversationPresenter
        extends BaseToolbarFragmentPresenter<ConversationView> {
    void proposeMeeting(Conversation conversation);

    void respondMeeting(long meetingId, boolean accepted);
}
