package com.zalviren.carbon.view.home.pages.me.account.base;

import com.zalviren.carbon.model.entity.Account;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

/**
 * Keeps the view's list in step with the user's stored accounts.
 */
public interface AccountListPresenter extends BaseListFragmentPresenter<Account, AccountListView> {
}
