// Stand-in for the Layer SDK: a conversation that could not be made as asked, with the one that stands in its way.
package com.layer.sdk.exceptions;

import com.layer.sdk.messaging.Conversation;

public class LayerConversationException extends LayerException {

    public enum Type {
        DISTINCT_CONVERSATION_EXISTS
    }

    private final Type type;
    private final Conversation conversation;

    public LayerConversationException(Type type, Conversation conversation, String message) {
        super(message);
        this.type = type;
        this.conversation = conversation;
    }

    public Type getType() {
        return type;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
