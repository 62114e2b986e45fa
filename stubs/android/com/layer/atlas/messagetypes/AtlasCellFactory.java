// Stand-in for Layer Atlas: makes, fills and previews the cells of the messages it takes (AtlasMessagesRecyclerView uses it).
package com.layer.atlas.messagetypes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Message;

public abstract class AtlasCellFactory<Tholder extends AtlasCellFactory.CellHolder, Tcache extends AtlasCellFactory.ParsedContent> {

    /** True when this factory shows the message. */
    public abstract boolean isBindable(Message message);

    /** Adds the cell's views to cellView and returns their holder. */
    public abstract Tholder createCellHolder(ViewGroup cellView, boolean isMe, LayoutInflater layoutInflater);

    public abstract Tcache parseContent(LayerClient layerClient, Message message);

    public abstract void bindCellHolder(Tholder cellHolder, Tcache cached, Message message, CellHolderSpecs specs);

    public abstract boolean isType(Message message);

    public abstract String getPreviewText(Context context, Message message);

    public abstract static class CellHolder {
    }

    public interface ParsedContent {
    }

    /** How the cell is shown. */
    public static class CellHolderSpecs {
        public boolean isMe;
    }
}
