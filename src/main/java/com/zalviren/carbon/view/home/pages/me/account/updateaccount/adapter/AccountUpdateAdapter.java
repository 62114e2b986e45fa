/*
 * Lets each account row be edited or deleted: the edit listener goes to the base adapter as its
 * row listener, and the delete listener is kept here. Each bind hooks the row's two icons to the
 * account at that position. unbindAdapter drops both listeners, so later taps do nothing.
 */
package com.zalviren.carbon.view.home.pages.me.account.updateaccount.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.view.home.pages.me.account.base.adapter.AccountListAdapter;
import com.zalviren.carbon.view.home.pages.me.account.base.adapter.AccountListViewHolder;

/**
 * Account rows with an edit and a delete icon. A tap on the row or on the edit icon edits the
 * account; the delete icon removes it.
 */
public class AccountUpdateAdapter extends AccountListAdapter {

    /**
     * Cleared in unbindAdapter; the click lambdas read it only when tapped, so after unbinding
     * they see the null and do nothing.
     */
    private ItemClickListener<Account> deleteClickListener;

    public AccountUpdateAdapter(ItemClickListener<Account> editClickListener,
                                ItemClickListener<Account> deleteClickListener) {
        // The edit listener becomes the base's itemClickListener, which the edit icon's lambda
        // below reads as well.
        super(editClickListener);
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    protected AccountUpdateViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new AccountUpdateViewHolder(inflateHolderView(parent, R.layout.item_update_account));
    }

    @Override
    public void onBindViewHolder(@NonNull AccountListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Account account = itemList.get(position);
        // The cast holds because initViewHolder builds every holder of this adapter as an
        // AccountUpdateViewHolder.
        AccountUpdateViewHolder updateViewHolder = (AccountUpdateViewHolder) holder;
        updateViewHolder.imageEdit.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClicked(account);
            }
        });
        updateViewHolder.imageDelete.setOnClickListener(v -> {
            if (deleteClickListener != null) {
                deleteClickListener.onItemClicked(account);
            }
        });
    }

    @Override
    public void unbindAdapter() {
        super.unbindAdapter();
        deleteClickListener = null;
    }
}
