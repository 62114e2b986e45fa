// Stand-in for Layer Atlas: lists a conversation's messages through the cell factories, and follows its changes.
package com.layer.atlas;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.layer.atlas.messagetypes.AtlasCellFactory;
import com.layer.atlas.messagetypes.text.TextCellFactory;
import com.layer.sdk.LayerClient;
import com.layer.sdk.listeners.LayerChangeEventListener;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A message is shown by the first added factory that binds it, else as text when it has a
 * text/plain part; a message nothing binds is left out.
 */
public class AtlasMessagesRecyclerView extends RecyclerView {

    private final List<AtlasCellFactory<?, ?>> cellFactories = new ArrayList<>();
    private final TextCellFactory textFallback = new TextCellFactory();
    private final List<Message> messages = new ArrayList<>();
    private final LayerChangeEventListener changeListener = event -> {
        if (event.getConversation() == this.conversation) refresh();
    };
    private LayerClient layerClient;
    private Conversation conversation;

    public AtlasMessagesRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessagesAdapter());
    }

    public AtlasMessagesRecyclerView init(LayerClient layerClient) {
        this.layerClient = layerClient;
        if (isAttachedToWindow()) layerClient.registerEventListener(changeListener);
        return this;
    }

    public AtlasMessagesRecyclerView addCellFactories(AtlasCellFactory<?, ?>... factories) {
        cellFactories.addAll(Arrays.asList(factories));
        refresh();
        return this;
    }

    public AtlasMessagesRecyclerView setConversation(Conversation conversation) {
        this.conversation = conversation;
        refresh();
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (layerClient != null) layerClient.registerEventListener(changeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (layerClient != null) layerClient.unregisterEventListener(changeListener);
        super.onDetachedFromWindow();
    }

    /**
     * Re-reads the whole conversation on each change and hides messages that no factory binds,
     * then jumps to the last message. The Atlas view instead loads messages through a Layer query
     * and updates only the items that changed.
     */
    private void refresh() {
        messages.clear();
        if (conversation != null) {
            for (Message message : conversation.getMessages()) if (factoryFor(message) != null) messages.add(message);
        }
        getAdapter().notifyDataSetChanged();
        if (!messages.isEmpty()) scrollToPosition(messages.size() - 1);
    }

    private AtlasCellFactory<?, ?> factoryFor(Message message) {
        for (AtlasCellFactory<?, ?> factory : cellFactories) if (factory.isBindable(message)) return factory;
        return textFallback.isBindable(message) ? textFallback : null;
    }

    private class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout cell = new LinearLayout(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Message message = messages.get(position);
            LinearLayout cell = (LinearLayout) holder.itemView;
            cell.removeAllViews();
            boolean isMe = layerClient != null && message.getSender() == layerClient.getAuthenticatedUser();
            cell.setGravity(isMe ? Gravity.END : Gravity.START);
            AtlasCellFactory factory = factoryFor(message);
            AtlasCellFactory.CellHolderSpecs specs = new AtlasCellFactory.CellHolderSpecs();
            specs.isMe = isMe;
            // Builds a new cell holder on every bind, because all rows share one view type. Atlas
            // gives each factory and sender side its own view type and reuses the holders it
            // creates.
            AtlasCellFactory.CellHolder cellHolder = factory.createCellHolder(cell, isMe, LayoutInflater.from(cell.getContext()));
            factory.bindCellHolder(cellHolder, factory.parseContent(layerClient, message), message, specs);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
