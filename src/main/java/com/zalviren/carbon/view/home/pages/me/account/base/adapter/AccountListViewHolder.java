/*
 * Holds an account row's icon and name views, filled by view binding from the row's ids, for the
 * adapters to set.
 */
package com.zalviren.carbon.view.home.pages.me.account.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

/**
 * Account row: the type's icon and the account's name.
 */
public class AccountListViewHolder extends BaseRecyclerViewHolder {

    /**
     * Public so the adapter writes the icon without accessors.
     */
    @BindView(R.id.image_account_icon)
    public ImageView imageIcon;
    @BindView(R.id.text_account_name)
    public TextView textName;

    public AccountListViewHolder(View itemView) {
        super(itemView);
    }
}
