/*
 * Binds SocialAccount items to rows inflated from item_link, all with one plain view holder type.
 * Each row's icon and name come from AccountHelper lookups on the account's type id, and the third
 * text is the account's own detail.
 */
package com.zalviren.carbon.view.home.pages.events.social.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.provider.helper.AccountHelper;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

import java.util.ArrayList;

/**
 * Social account rows (layout item_link): the account type's icon and name, and the account.
 */
public class SocialAccountAdapter extends BaseRecyclerAdapter<SocialAccount, BaseRecyclerViewHolder> {

    public SocialAccountAdapter(ItemClickListener<SocialAccount> itemClickListener) {
        // Starts with a fresh empty list, so nothing shows until items are given to the base
        // adapter.
        super(new ArrayList<>(), itemClickListener);
    }

    @Override
    protected BaseRecyclerViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(inflateHolderView(parent, R.layout.item_link));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        // Views are looked up by id on every bind rather than cached in the holder, so two
        // accounts of one type differ only in the detail text.
        SocialAccount socialAccount = itemList.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.image_icon))
                .setImageResource(AccountHelper.getDrawableResource(socialAccount.getTypeId()));
        ((TextView) holder.itemView.findViewById(R.id.text_name))
                .setText(AccountHelper.getVisibleName(socialAccount.getTypeId()));
        ((TextView) holder.itemView.findViewById(R.id.text_detail)).setText(socialAccount.getDetail());
    }
}
