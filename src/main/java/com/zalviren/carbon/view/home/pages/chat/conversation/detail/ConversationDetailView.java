/*
 * Callbacks the conversation-detail presenter uses to show the participant list and the mute
 * state.
 */
package com.zalviren.carbon.view.home.pages.chat.conversation.detail;

import com.zalviren.carbon.model.entity.Connection;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

import java.util.ArrayList;

public interface ConversationDetailView extends BaseToolbarFragmentView {
    void fillParticipantList(ArrayList<Connection> connections);
    void updateConversationMute(boolean isMuted);
}
