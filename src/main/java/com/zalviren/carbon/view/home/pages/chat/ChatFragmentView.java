package com.zalviren.carbon.view.home.pages.chat;

import com.layer.sdk.messaging.Conversation;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

/**
 * The chat tab: the session user's Layer conversations.
 */
public interface ChatFragmentView extends BaseListFragmentView<Conversation> {

    /**
     * Shows the conversation on top of the list, on the chat tab.
     */
    void openConversation(Conversation conversation);
}
