/*
 * Shows the list of account types a user can add and collects the handle for the chosen type
 * through dialogs. The list base class gets its layout, recycler view, adapter, view and presenter
 * from the init methods, and the presenter injected in initDagger fills the list. Tapping an item
 * opens a text dialog. Input that passes AccountHelper is converted and passed to
 * presenter.addAccount; any other input shows a toast and reopens the dialog. Activity results are
 * forwarded to the presenter so that a login flow started from this fragment can finish. The
 * sub-component used for injection is either handed in by the Builder or created lazily from the
 * home activity's component.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.me.MeModule;
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.provider.helper.AccountHelper;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.adapter.AccountAddAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.widget.dialog.ActionItem;
import com.drarerex.frame.provider.widget.dialog.AlertDialogFragment;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

/**
 * The generic arguments bind the list base to Account items shown in a RecyclerView through
 * AccountAddAdapter, and the fragment acts as its own AccountAddView, as initBaseView returns
 * this.
 */
public class AccountAddFragment extends BaseListFragment<Account, RecyclerView, AccountAddAdapter,
        AccountAddView, AccountAddPresenter> implements AccountAddView {
    /**
     * Null until initDagger calls inject(this); initPresenter returns this field, so it is only
     * usable after injection.
     */
    @Inject
    protected AccountAddPresenter presenter;
    @BindView(R.id.multiStateFrameLayout_account_list)
    protected MultiStateFrameLayout multiStateFrameLayout;
    @BindView(R.id.recycler_account_list)
    protected RecyclerView recyclerList;
    /**
     * Set by Builder.build, which may pass null; in that case getMeSubComponent creates it on
     * first use.
     */
    protected MeSubComponent meSubComponent;

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerList;
    }

    /**
     * Each item click branches on the item's type id, so the dialogs shown depend only on that id
     * and not on the item's label.
     */
    @Override
    protected AccountAddAdapter initRecyclerAdapter() {
        return new AccountAddAdapter(new BaseRecyclerAdapter.ItemClickListener<Account>() {
            @Override
            public void onItemClicked(Account item) {
                Logger.d(TAG, "onItemClicked() delete called with: item = [" + item + "]");

                // Ids come from the presenter's setupAccountList, where 1 is labelled Facebook and
                // 7 LinkedIn.
                int typeId = item.getTypeId();
                switch (typeId) {
                    // Facebook: choose between connecting via login or entering a page
                    case 1:
                        dialogManager.showDialogFragment(new AlertDialogFragment.Builder()
                                .title(ResourceHelper.getStringById(R.string.account_add_new_handle))
                                .titleTextColorResId(R.color.color_accent)
                                .setActionItemTextResId(R.string.account_connect_via_facebook)
                                .setActionItemTextColorResId(android.R.color.black)
                                .setActionOnClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Logger.d(TAG, "onClick() called with: v = [" + v + "]");
                                        // The presenter adds the account itself after a successful
                                        // login, so no input dialog follows this choice.
                                        presenter.retrieveFromFacebook();
                                    }
                                })
                                .addActionItem()
                                .setActionItemTextResId(R.string.account_add_facebook_page)
                                .setActionItemTextColorResId(android.R.color.black)
                                .setActionOnClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Logger.d(TAG, "onClick() called with: v = [" + v + "]");
                                        // Manual entry reuses the generic input dialog for type 1
                                        // with an empty field.
                                        checkAlertDialog(1);
                                    }
                                })
                                .addActionItem());
                        break;
                    // Every other type goes straight to the input dialog.
                    default:
                        checkAlertDialog(typeId);
                }
            }
        });
    }

    /**
     * Opens the input dialog with an empty field.
     */
    private void checkAlertDialog(final int typeId) {
        checkAlertDialog(typeId, "");
    }

    /**
     * On invalid input this method calls itself with the same typeId and the rejected text, so the
     * user edits what they typed instead of retyping it. The loop repeats until valid input is
     * posted or the dialog is left through the neutral button, which only logs.
     */
    private void checkAlertDialog(final int typeId, String preFilledText) {
        dialogManager.showDialog(new AlertDialogBuilder()
                .title(AccountHelper.getDialogTitle(typeId))
                .message(AccountHelper.getDialogMessage(typeId))
                .hasEditText(true)
                .editTextHint(AccountHelper.getDialogHint(typeId))
                .editTextPreFilledText(preFilledText)
                .hasEmptyCheck(true)
                .onEditTextInputPostListener(new ActionItem.OnEditTextInputPostListener() {
                    @Override
                    public void OnEditTextInputPost(String input) {
                        Logger.d(TAG, "OnEditTextInputPost() called with: input = [" + input + "]");
                        // The keyboard is hidden whether or not the input passes.
                        KeyboardUtils.hideSoftKeyboard(getBaseActivity());

                        // Validation and conversion both use typeId, and the raw input becomes the
                        // stored detail through getRealDetail only after it has passed.
                        if (AccountHelper.isRealDetailValid(input, typeId)) {
                            String realDetail = AccountHelper.getRealDetail(input, typeId);
                            presenter.addAccount(typeId, realDetail);
                        } else {
                            showToast(R.string.account_add_error);
                            checkAlertDialog(typeId, input);
                        }
                    }
                })
                .onNeutralClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.d(TAG, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]");
                    }
                }));
    }

    /**
     * Returns the injected field, so it is null if initDagger has not yet run.
     */
    @Override
    protected AccountAddPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_account_list;
    }

    /**
     * Calls super first, then builds the account sub-component from the Me sub-component and
     * injects this fragment, which fills presenter.
     */
    @Override
    protected void initDagger() {
        super.initDagger();
        getMeSubComponent()
                .createAccountSubComponent(new AccountModule())
                .inject(this);
    }

    @Override
    protected AccountAddView initBaseView() {
        return this;
    }

    /**
     * The result goes to the base class first, then to the presenter, which passes login results
     * to the Facebook callback manager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Lets the presenter reach the fragment as a BaseFragment, for example to get its activity or
     * to start a login from it.
     */
    @Override
    public BaseFragment getSelf() {
        return this;
    }

    /**
     * Called from Builder.build before the fragment is used.
     */
    protected void setMeSubComponent(MeSubComponent meSubComponent) {
        this.meSubComponent = meSubComponent;
    }

    /**
     * If nothing was injected, the first call builds a sub-component from the home activity's
     * static controller component, and later calls reuse it.
     */
    private MeSubComponent getMeSubComponent() {
        if (meSubComponent == null) {
            meSubComponent = HomeActivity.getHomeControllerComponent().createMeSubComponent(new MeModule());
        }
        return meSubComponent;
    }

    /**
     * Carries an optional sub-component into the built fragment.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, AccountAddFragment> {
        private MeSubComponent meSubComponent;

        public Builder meSubComponent(MeSubComponent meSubComponent) {
            this.meSubComponent = meSubComponent;
            return this;
        }

        @Override
        protected Class<AccountAddFragment> initClass() {
            return AccountAddFragment.class;
        }

        @Override
        public AccountAddFragment build() {
            // super.build creates the instance. The sub-component is then copied over, even when
            // null, and the enter animation is turned off.
            AccountAddFragment accountListFragment = super.build();
            accountListFragment.setMeSubComponent(meSubComponent);
            accountListFragment.setAnimationActive(false);
            return accountListFragment;
        }
    }
}
