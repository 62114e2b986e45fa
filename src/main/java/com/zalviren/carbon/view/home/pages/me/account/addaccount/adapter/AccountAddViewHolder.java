/*
 * Row holder for the add-account list that keeps the base account row views and adds the add icon
 * bound from image_add.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.me.account.base.adapter.AccountListViewHolder;

public class AccountAddViewHolder extends AccountListViewHolder {
    @BindView(R.id.image_add)
    public ImageView imageAdd;

    public AccountAddViewHolder(View itemView) {
        super(itemView);
    }
}
