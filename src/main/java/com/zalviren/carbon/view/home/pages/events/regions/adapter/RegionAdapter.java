/*
 * Lists regions by name. Each row reuses the item_link layout with its icon and detail views
 * hidden. The click listener is handed to the base adapter, and the list stays empty until
 * RegionListFragment swaps items in.
 */
package com.zalviren.carbon.view.home.pages.events.regions.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Region;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

import java.util.ArrayList;

/**
 * Region rows (layout item_link): the region's name.
 */
public class RegionAdapter extends BaseRecyclerAdapter<Region, BaseRecyclerViewHolder> {

    public RegionAdapter(ItemClickListener<Region> itemClickListener) {
        // Starts with an empty list; RegionListFragment fills it through swapItems.
        super(new ArrayList<>(), itemClickListener);
    }

    @Override
    protected BaseRecyclerViewHolder initViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(inflateHolderView(parent, R.layout.item_link));
        // Hidden once, when the holder is created. onBindViewHolder sets only the name, so these
        // views never become visible again.
        holder.itemView.findViewById(R.id.image_icon).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.text_detail).setVisibility(View.GONE);
        return holder;
    }

    /**
     * Binds only the name of the region at this position.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.text_name)).setText(itemList.get(position).getName());
    }
}
