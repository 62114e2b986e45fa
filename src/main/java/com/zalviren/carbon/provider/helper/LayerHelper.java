/*
 * Wraps the Layer SDK: a lazily created single instance reuses one ConversationFormatter to
 * produce conversation titles, and a static check tells whether a conversation's metadata holds a
 * meeting id as a key.
 */
package com.zalviren.carbon.provider.helper;

import com.layer.atlas.util.ConversationFormatter;
import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.Metadata;

public class LayerHelper {

    private static LayerHelper instance;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static LayerHelper getInstance() {

        if (instance == null) {

            instance = new LayerHelper();

        }

        return instance;
    }

    private final ConversationFormatter sConversationFormatter;

    private LayerHelper() {

        sConversationFormatter = new ConversationFormatter();

    }

    public String getConversationTitle(LayerClient client, Conversation conversation) {

        return sConversationFormatter.getConversationTitle(client, conversation);

    }

    /**
     * The meeting id is looked up as its decimal string, so 42 matches the key "42"; a null
     * conversation or metadata gives false.
     */
    public static boolean containsMeeting(Conversation conversation, long myMeetingId) {

        if (conversation != null) {

            Metadata metaData = conversation.getMetadata();

            if (metaData != null) {

                return metaData.containsKey(String.valueOf(myMeetingId));

            }

        }

        return false;
    }

}
