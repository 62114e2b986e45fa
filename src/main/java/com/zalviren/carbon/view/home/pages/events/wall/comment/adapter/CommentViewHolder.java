/*
 * Holds the four views of one comment row, annotated for ButterKnife binding; CommentAdapter fills
 * them in onBindViewHolder and toggles swipe on the holder.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class CommentViewHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.image_avatar)
    public ImageView imageAvatar;

    @BindView(R.id.text_name)
    public TextView textFullName;

    @BindView(R.id.text_comment)
    public TextView textComment;

    @BindView(R.id.text_date)
    public TextView textDate;

    public CommentViewHolder(View itemView) {
        super(itemView);
    }
}
