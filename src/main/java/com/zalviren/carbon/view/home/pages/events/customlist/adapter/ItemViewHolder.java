/*
 * Holds the picture, name and info views of one item row. They are looked up by id once in the
 * constructor, so CustomListAdapter can fill them on each bind without searching again.
 */
package com.zalviren.carbon.view.home.pages.events.customlist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

/**
 * Item row (layout item_custom_item): picture, name and info.
 */
public class ItemViewHolder extends BaseRecyclerViewHolder {

    public ImageView imagePicture;
    public TextView textName;
    public TextView textInfo;

    public ItemViewHolder(View itemView) {
        super(itemView);
        imagePicture = itemView.findViewById(R.id.image_picture);
        textName = itemView.findViewById(R.id.text_name);
        textInfo = itemView.findViewById(R.id.text_info);
    }
}
