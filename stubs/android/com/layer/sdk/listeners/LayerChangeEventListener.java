// Stand-in for the Layer SDK: told when a conversation of the client's user changes (messages, participants, metadata).
package com.layer.sdk.listeners;

import com.layer.sdk.changes.LayerChangeEvent;

public interface LayerChangeEventListener {

    void onChangeEvent(LayerChangeEvent event);
}
