/*
 * Binds each Connection's user to an item_connection row and routes three actions: the base
 * adapter takes the row tap, while accept and remove are wired per holder and resolve their
 * Connection from the holder's current position. One adapter-wide flag decides whether accept
 * shows, so all rows of a list agree.
 */
package com.zalviren.carbon.view.home.pages.connections.main.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.User;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;

/**
 * Rows of the connections tab. A tap on a row opens it; accept shows only for incoming requests.
 */
public class ConnectionAdapter extends BaseRecyclerAdapter<Connection, ConnectionViewHolder> {

    private final ItemClickListener<Connection> acceptClickListener;
    private final ItemClickListener<Connection> removeClickListener;
    /**
     * Read in onBindViewHolder, so a change reaches only rows bound afterwards;
     * ConnectionsFragment sets it before swapping items.
     */
    private boolean isAcceptVisible;

    public ConnectionAdapter(ItemClickListener<Connection> itemClickListener,
                             ItemClickListener<Connection> acceptClickListener,
                             ItemClickListener<Connection> removeClickListener) {
        super(null, itemClickListener);
        this.acceptClickListener = acceptClickListener;
        this.removeClickListener = removeClickListener;
    }

    public void setAcceptVisible(boolean acceptVisible) {
        isAcceptVisible = acceptVisible;
    }

    @Override
    protected ConnectionViewHolder initViewHolder(ViewGroup parent, int viewType) {
        ConnectionViewHolder holder = new ConnectionViewHolder(inflateHolderView(parent, R.layout.item_connection));
        // Set once per holder; the Connection is looked up at click time because a recycled holder
        // serves other positions.
        holder.buttonAccept.setOnClickListener(v -> onButtonClick(holder, acceptClickListener));
        holder.buttonRemove.setOnClickListener(v -> onButtonClick(holder, removeClickListener));
        return holder;
    }

    private void onButtonClick(ConnectionViewHolder holder, ItemClickListener<Connection> listener) {
        int position = holder.getAdapterPosition();
        // getAdapterPosition is -1 while the holder is being removed or is not laid out; such
        // clicks, and indexes past a shrunk list, are dropped.
        if (position >= 0 && position < itemList.size()) {
            listener.onItemClicked(itemList.get(position));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ConnectionViewHolder holder, int position) {
        User user = itemList.get(position).getUser();
        holder.textName.setText(ResourceHelper.getStringById(R.string.name_surname_holder,
                user.getFirstName(), user.getLastName()));
        holder.textInfo.setText(user.getInfo());
        // Circle-cropped, with the avatar placeholder shown until the image loads.
        GlideProvider.loadUrl(holder.imageAvatar.getContext(), user.getPictureUrl(), holder.imageAvatar,
                RequestOptions.circleCropTransform(),
                RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar));
        // Set both ways because holders are reused when the flag changes between lists.
        holder.buttonAccept.setVisibility(isAcceptVisible ? View.VISIBLE : View.GONE);
    }
}
