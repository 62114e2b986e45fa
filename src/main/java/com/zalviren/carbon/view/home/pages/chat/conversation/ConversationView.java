/*
 * Lists what the conversation presenter asks of the screen: rebuilding the conversation, returning
 * the conversation in view, showing a meeting response, and opening the proposal page.
 */
package com.zalviren.carbon.view.home.pages.chat.conversation;

import com.layer.sdk.messaging.Conversation;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public interface ConversationView
        extends BaseToolbarFragmentView {
    void initConversation();

    Conversation getCurrentConversation();

    void respondMeeting(long meetingId, boolean accepted);

    void addProposeMeetingFragment(long participantId, String conversationId);
}
