package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The "layer" part of a Layer push message.
 */
public class LayerNotification {

    @SerializedName("conversation_identifier")
    private String conversationIdentifier;

    public String getConversationIdentifier() {
        return conversationIdentifier;
    }
}
