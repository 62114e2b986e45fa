// Stand-in for the Layer SDK: options of a new conversation.
package com.layer.sdk.messaging;

public class ConversationOptions {

    /** A distinct conversation is reused for the same set of participants (the default). */
    boolean distinct = true;

    public ConversationOptions distinct(boolean distinct) {
        this.distinct = distinct;
        return this;
    }
}
