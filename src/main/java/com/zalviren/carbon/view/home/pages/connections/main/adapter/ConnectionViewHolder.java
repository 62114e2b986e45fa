/*
 * Looks up the avatar, name, info and both buttons of an item_connection row once per holder;
 * ConnectionAdapter fills them per position and wires the buttons when it creates the holder.
 */
package com.zalviren.carbon.view.home.pages.connections.main.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

/**
 * Row of one connection (layout item_connection).
 */
public class ConnectionViewHolder extends BaseRecyclerViewHolder {

    public final ImageView imageAvatar;
    public final TextView textName;
    public final TextView textInfo;
    /**
     * The only view whose visibility the adapter changes, following its accept flag.
     */
    public final Button buttonAccept;
    public final Button buttonRemove;

    public ConnectionViewHolder(View itemView) {
        super(itemView);
        imageAvatar = itemView.findViewById(R.id.image_connection_avatar);
        textName = itemView.findViewById(R.id.text_connection_name);
        textInfo = itemView.findViewById(R.id.text_connection_info);
        buttonAccept = itemView.findViewById(R.id.button_connection_accept);
        buttonRemove = itemView.findViewById(R.id.button_connection_remove);
    }
}
