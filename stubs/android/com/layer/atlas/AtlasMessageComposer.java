// Stand-in for Layer Atlas: a text field and a send button that sends what is typed into the conversation.
package com.layer.atlas;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Conversation;

public class AtlasMessageComposer extends LinearLayout {

    private final EditText editText;
    private LayerClient layerClient;
    private Conversation conversation;

    public AtlasMessageComposer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        editText.setHint("Message");
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button sendButton = new Button(context);
        sendButton.setText("Send");
        sendButton.setOnClickListener(view -> send());
        addView(sendButton);
    }

    public AtlasMessageComposer init(LayerClient layerClient) {
        this.layerClient = layerClient;
        return this;
    }

    public AtlasMessageComposer setConversation(Conversation conversation) {
        this.conversation = conversation;
        return this;
    }

    /** Sends the typed text (trimmed, if any) as a text/plain message from the authenticated user. */
    private void send() {
        String text = editText.getText().toString().trim();
        if (text.isEmpty() || layerClient == null || conversation == null) return;
        conversation.send(layerClient.newMessage(layerClient.newMessagePart(text)));
        editText.setText("");
    }
}
