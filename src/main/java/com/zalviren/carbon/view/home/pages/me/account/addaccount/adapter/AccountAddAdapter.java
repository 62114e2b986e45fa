/*
 * Supplies the account list adapter variant for adding accounts: each row is inflated from the
 * add-account item layout into an AccountAddViewHolder. Each row is labelled with the visible name
 * that AccountHelper returns for the account's type id, replacing the base adapter's name.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount.adapter;

import android.view.ViewGroup;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.provider.helper.AccountHelper;
import com.zalviren.carbon.view.home.pages.me.account.base.adapter.AccountListAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;

public class AccountAddAdapter extends AccountListAdapter {

    /**
     * Private, so callers must pass a click listener through the public constructor.
     */
    private AccountAddAdapter() {
        super();
    }

    public AccountAddAdapter(BaseRecyclerAdapter.ItemClickListener<Account> accountItemClickListener) {
        super(accountItemClickListener);
    }

    @Override
    protected AccountAddViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new AccountAddViewHolder(inflateHolderView(parent, R.layout.item_add_account));
    }

    @Override
    protected String getName(Account account) {
        return AccountHelper.getVisibleName(account.getTypeId());
    }

}
