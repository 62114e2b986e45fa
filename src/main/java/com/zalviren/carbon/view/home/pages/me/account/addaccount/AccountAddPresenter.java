/*
 * Contract for the add-account list presenter: save a typed account detail, start the Facebook or
 * LinkedIn login flow, and receive activity results forwarded by the fragment.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount;

import android.content.Intent;

import com.zalviren.carbon.model.entity.Account;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

public interface AccountAddPresenter extends BaseListFragmentPresenter<Account, AccountAddView> {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void addAccount(int typeId, String detailString);

    void retrieveFromFacebook();

    void retrieveFromLinkedIn();
}
