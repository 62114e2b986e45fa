/*
 * Binds Component entries to grid tiles inflated from item_component. Each bind writes the name
 * and starts a Glide load of the picture, with an avatar placeholder shown until it loads. When a
 * positive width has been set, the bind also overrides the tile's layout width. The width is read
 * at bind time, so setItemWidth only affects tiles bound after the call, not tiles already on
 * screen.
 */
package com.zalviren.carbon.view.home.pages.events.components.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Component;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.manager.GlideProvider;

/**
 * Tiles of the component grid: picture and name, each as wide as setItemWidth says. A tap gives
 * the component to the click listener.
 */
public class ComponentsAdapter extends BaseRecyclerAdapter<Component, ComponentsAdapter.ComponentViewHolder> {

    /**
     * Width of a tile in pixels; 0 keeps the layout's own width.
     */
    private int itemWidth;

    public ComponentsAdapter(ItemClickListener<Component> itemClickListener) {
        // The base adapter gets a null list and the click listener; binding reads the items from
        // its itemList.
        super(null, itemClickListener);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    protected ComponentViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new ComponentViewHolder(inflateHolderView(parent, R.layout.item_component));
    }

    @Override
    public void onBindViewHolder(@NonNull ComponentViewHolder holder, int position) {
        Component component = itemList.get(position);
        // A width of 0 leaves the inflated layout's width alone. A set width, say 320, is written
        // into the tile's existing LayoutParams, which are then applied again.
        if (itemWidth > 0) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = itemWidth;
            holder.itemView.setLayoutParams(layoutParams);
        }
        holder.textName.setText(component.getName());
        GlideProvider.loadUrl(holder.itemView.getContext(), component.getPictureUrl(), holder.imageComponent,
                RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar));
    }

    public static class ComponentViewHolder extends BaseRecyclerViewHolder {

        final ImageView imageComponent;
        final TextView textName;

        ComponentViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so a bind does not search the tree each
            // time.
            imageComponent = itemView.findViewById(R.id.image_component);
            textName = itemView.findViewById(R.id.text_component_name);
        }
    }
}
