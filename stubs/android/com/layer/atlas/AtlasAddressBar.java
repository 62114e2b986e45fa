// Stand-in for Layer Atlas: shows whom the conversation is with.
package com.layer.atlas;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.layer.atlas.util.ConversationFormatter;
import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Conversation;

public class AtlasAddressBar extends TextView {

    private LayerClient layerClient;

    public AtlasAddressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtlasAddressBar init(LayerClient layerClient) {
        this.layerClient = layerClient;
        return this;
    }

    /** Shows the other participants' names (init first). */
    public AtlasAddressBar setConversation(Conversation conversation) {
        setText(new ConversationFormatter().getConversationTitle(layerClient, conversation));
        return this;
    }
}
