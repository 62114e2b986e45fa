/*
 * Binds each Map into an item_link row: the picture loaded through GlideProvider, the name, and a
 * comma-separated line of its regions' names that is hidden when it comes out empty.
 */
package com.zalviren.carbon.view.home.pages.events.maps.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.Region;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Map rows (layout item_link): the map image, its name and its regions' names.
 */
public class MapAdapter extends BaseRecyclerAdapter<Map, BaseRecyclerViewHolder> {

    public MapAdapter(ItemClickListener<Map> itemClickListener) {
        // Starts with an empty list; MapListFragment fills it later through swapItems.
        super(new ArrayList<>(), itemClickListener);
    }

    @Override
    protected BaseRecyclerViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(inflateHolderView(parent, R.layout.item_link));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        Map map = itemList.get(position);
        GlideProvider.loadUrl(holder.itemView.getContext(), map.getPictureUrl(), (ImageView) holder.itemView.findViewById(R.id.image_icon));
        ((TextView) holder.itemView.findViewById(R.id.text_name)).setText(map.getName());

        // A separator is added only once the builder holds text, so regions A, B and C give "A, B,
        // C" with no leading comma; a null or empty region list leaves it empty.
        StringBuilder regionNames = new StringBuilder();
        List<Region> regions = map.getRegions();
        if (ListUtils.isListNotEmpty(regions)) {
            for (Region region : regions) {
                if (regionNames.length() > 0) regionNames.append(", ");
                regionNames.append(region.getName());
            }
        }
        TextView textDetail = holder.itemView.findViewById(R.id.text_detail);
        textDetail.setText(regionNames);
        // Text and visibility are set on every bind, so a recycled row never keeps another map's
        // regions; an empty line is GONE and takes no space.
        textDetail.setVisibility(regionNames.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
