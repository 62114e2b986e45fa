// Stand-in for the Layer SDK: a change of one conversation.
package com.layer.sdk.changes;

import com.layer.sdk.messaging.Conversation;

public class LayerChangeEvent {

    private final Conversation conversation;

    public LayerChangeEvent(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
