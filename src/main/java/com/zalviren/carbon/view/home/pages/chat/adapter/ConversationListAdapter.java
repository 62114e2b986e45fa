/*
 * Binds conversations to rows that show a title and a one-line preview of the conversation's last
 * message. The title comes from LayerHelper. The preview comes from the first factory in
 * previewCellFactories whose isType accepts the message. The order of that list therefore decides
 * which factory wins when several match. A conversation with no last message, or one whose message
 * no factory accepts, gets an empty preview. The rows come from the base adapter's itemList.
 */
package com.zalviren.carbon.view.home.pages.chat.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.provider.helper.LayerHelper;
import com.zalviren.carbon.view.home.pages.chat.meeting.factory.MeetingCellFactory;
import com.zalviren.carbon.view.home.pages.chat.meeting.factory.MeetingTextCellFactory;
import com.layer.atlas.messagetypes.AtlasCellFactory;
import com.layer.atlas.messagetypes.text.TextCellFactory;
import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.Message;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * A conversation row: its title (the other participants' names) and the preview of its last
 * message, made by the cell factory of that message's type.
 */
public class ConversationListAdapter extends BaseRecyclerAdapter<Conversation, ConversationListAdapter.ConversationViewHolder> {

    private final LayerClient layerClient;
    /**
     * getPreviewText checks these factories first to last, so a new factory placed ahead of
     * TextCellFactory takes priority over it. The null argument is where ConversationFragment
     * passes its respond listener. Here the meeting factory is only asked isType and
     * getPreviewText.
     */
    private final List<AtlasCellFactory<?, ?>> previewCellFactories = Arrays.asList(
            new MeetingCellFactory(null), new MeetingTextCellFactory(), new TextCellFactory());

    public ConversationListAdapter(LayerClient layerClient, ItemClickListener<Conversation> itemClickListener) {
        super(null, itemClickListener);
        this.layerClient = layerClient;
    }

    @Override
    protected ConversationViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new ConversationViewHolder(inflateHolderView(parent, R.layout.item_conversation));
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationViewHolder holder, int position) {
        Conversation conversation = itemList.get(position);
        // The title uses the same LayerHelper call as the toolbar of the conversation screen, so
        // the list and the open conversation show the same title.
        holder.textTitle.setText(LayerHelper.getInstance().getConversationTitle(layerClient, conversation));
        // The row's own context is handed down so the factory can read resources while building
        // the preview text.
        holder.textLastMessage.setText(getPreviewText(holder.itemView, conversation.getLastMessage()));
    }

    private String getPreviewText(View itemView, Message message) {
        if (message != null) {
            for (AtlasCellFactory<?, ?> cellFactory : previewCellFactories) {
                // The first match returns at once. If a message suits both MeetingTextCellFactory
                // and TextCellFactory, only the earlier one's preview is used.
                if (cellFactory.isType(message)) {
                    return cellFactory.getPreviewText(itemView.getContext(), message);
                }
            }
        }
        // A null last message, or a message no factory accepts, yields an empty string rather than
        // null, so setText always gets a value.
        return "";
    }

    /**
     * The two text views are found once when the holder is created, so binding does not search the
     * view tree again.
     */
    static class ConversationViewHolder extends BaseRecyclerViewHolder {

        final TextView textTitle;
        final TextView textLastMessage;

        ConversationViewHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.text_conversation_title);
            textLastMessage = itemView.findViewById(R.id.text_conversation_last_message);
        }
    }
}
