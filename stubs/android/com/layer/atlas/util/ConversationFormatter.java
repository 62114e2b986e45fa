// Stand-in for Layer Atlas: titles a conversation with the names of its other participants.
package com.layer.atlas.util;

import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.Identity;

public class ConversationFormatter {

    /** The other participants' display names (their user ids when they have none), joined by ", ". */
    public String getConversationTitle(LayerClient client, Conversation conversation) {
        Identity me = client.getAuthenticatedUser();
        StringBuilder title = new StringBuilder();
        for (Identity participant : conversation.getParticipants()) {
            if (participant == me) continue;
            if (title.length() > 0) title.append(", ");
            title.append(participant.getDisplayName() != null ? participant.getDisplayName() : participant.getUserId());
        }
        return title.toString();
    }
}
