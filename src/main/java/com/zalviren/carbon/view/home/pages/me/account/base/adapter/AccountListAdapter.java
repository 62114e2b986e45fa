/*
 * Turns accounts into rows: initViewHolder inflates item_account into an AccountListViewHolder,
 * and onBindViewHolder reads the account at the position and sets the icon for its type id and the
 * text getName returns.
 */
package com.zalviren.carbon.view.home.pages.me.account.base.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.provider.helper.AccountHelper;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;

/**
 * Account rows: the type's icon and the name getName gives (here the account's own, see
 * AccountHelper.getListItemVisibleName). Subclasses change the row layout and the name.
 */
public class AccountListAdapter extends BaseRecyclerAdapter<Account, AccountListViewHolder> {

    /**
     * For subclasses; passes nothing to the base, so no list or click listener is given here.
     */
    protected AccountListAdapter() {
        super();
    }

    public AccountListAdapter(ItemClickListener<Account> accountItemClickListener) {
        // No initial list is passed here, only the click listener.
        super(null, accountItemClickListener);
    }

    @Override
    protected AccountListViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new AccountListViewHolder(inflateHolderView(parent, R.layout.item_account));
    }

    @Override
    public void onBindViewHolder(@NonNull AccountListViewHolder holder, int position) {
        Account account = itemList.get(position);
        holder.imageIcon.setImageResource(AccountHelper.getDrawableResource(account.getTypeId()));
        // Goes through getName so a subclass can show another name without rewriting the binding.
        holder.textName.setText(getName(account));
    }

    protected String getName(Account account) {
        return AccountHelper.getListItemVisibleName(account);
    }
}
