package com.zalviren.carbon.view.home.pages.me.account.addaccount;

import com.zalviren.carbon.model.entity.Account;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

/**
 * The list of account types to add. The presenter takes the fragment itself (getSelf) for the
 * Facebook login.
 */
public interface AccountAddView extends BaseListFragmentView<Account> {
}
