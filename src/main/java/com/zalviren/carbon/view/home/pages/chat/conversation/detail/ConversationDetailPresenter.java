/*
 * Declares the detail page's presenter actions: loading a conversation's details and setting its
 * mute status, where true means muted.
 */
package com.zalviren.carbon.view.home.pages.chat.conversation.detail;

import com.layer.sdk.messaging.Conversation;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface ConversationDetailPresenter
        extends BaseToolbarFragmentPresenter<ConversationDetailView> {
    void executeConversationDetail(Conversation conversation);

    void updateMuteStatus(Conversation conversation, boolean mute);
}
