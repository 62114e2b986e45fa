// Stand-in for the Layer SDK: a message, its sender and parts; sent through Conversation.send.
package com.layer.sdk.messaging;

import java.util.Date;
import java.util.List;

public class Message {

    private final Identity sender;
    private final List<MessagePart> parts;
    Date sentAt;

    Message(Identity sender, List<MessagePart> parts) {
        this.sender = sender;
        this.parts = parts;
    }

    public Identity getSender() {
        return sender;
    }

    public List<MessagePart> getMessageParts() {
        return parts;
    }

    /** Null until sent. */
    public Date getSentAt() {
        return sentAt;
    }
}
