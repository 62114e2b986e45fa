/*
 * Shows the flat list built by CustomListPresenterImpl. getItemViewType decides the row type by
 * whether an entry is a Header, and initViewHolder inflates the header or item layout for that
 * type. onCreateViewHolder then removes click handling from header rows. onBindViewHolder fills in
 * the header text, or the item's name, info and picture. The list starts empty and is filled
 * through the base adapter's itemList.
 */
package com.zalviren.carbon.view.home.pages.events.customlist.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.entity.Header;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.HeaderViewHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.ArrayList;

/**
 * Items with track headers (Header rows, not tappable).
 */
public class CustomListAdapter extends BaseRecyclerAdapter<GlobalSearchItem, BaseRecyclerViewHolder> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    public CustomListAdapter(ItemClickListener<GlobalSearchItem> itemClickListener) {
        super(new ArrayList<>(), itemClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // Every non-Header entry is treated as an Item; onBindViewHolder casts it, so any other
        // GlobalSearchItem type in the list would throw ClassCastException there.
        return itemList.get(position) instanceof Header ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    protected BaseRecyclerViewHolder initViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflateHolderView(parent, R.layout.item_header));
        }
        return new ItemViewHolder(inflateHolderView(parent, R.layout.item_custom_item));
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header rows have their listener cleared and clickability turned off after the base
        // adapter builds the holder, so a tap on a track heading does nothing.
        BaseRecyclerViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (viewType == TYPE_HEADER) {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        GlobalSearchItem globalSearchItem = itemList.get(position);
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).textHeader.setText(((Header) globalSearchItem).getName());
            return;
        }

        Item item = (Item) globalSearchItem;
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.textName.setText(item.getName());
        itemHolder.textInfo.setText(item.getInfo());
        // An empty or missing info collapses the line with GONE instead of leaving a blank gap.
        // Setting visibility on every bind also resets recycled rows.
        itemHolder.textInfo.setVisibility(TextUtilsFrame.isNotEmpty(item.getInfo()) ? View.VISIBLE : View.GONE);
        // Both branches set the picture's visibility, so a recycled holder that showed a picture
        // hides it for an item without one.
        if (TextUtilsFrame.isNotEmpty(item.getPictureUrl())) {
            itemHolder.imagePicture.setVisibility(View.VISIBLE);
            GlideProvider.loadUrl(holder.itemView.getContext(), item.getPictureUrl(), itemHolder.imagePicture);
        } else {
            itemHolder.imagePicture.setVisibility(View.GONE);
        }
    }
}
