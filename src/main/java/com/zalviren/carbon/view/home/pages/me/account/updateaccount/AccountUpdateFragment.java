/*
 * Lists the signed-in user's accounts with an edit and a remove action per row and sends the
 * chosen change to the presenter. initDagger builds an AccountSubComponent from the MeSubComponent
 * the Builder set, or from one it makes itself, and injects the presenter. The adapter calls
 * showEditDialog or showRemoveDialog with the row's account. The edit path converts the stored
 * detail to text and back through AccountHelper and calls updateAccount only on valid input; the
 * remove path calls removeAccount after confirmation.
 */
package com.zalviren.carbon.view.home.pages.me.account.updateaccount;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.me.MeModule;
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.provider.helper.AccountHelper;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListView;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.adapter.AccountUpdateAdapter;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

/**
 * The user's linked accounts to edit or remove. Editing opens the add dialog of the account's type,
 * filled with its detail; removing asks first.
 */
public class AccountUpdateFragment extends BaseListFragment<Account,
        RecyclerView,
        AccountUpdateAdapter,
        AccountListView,
        AccountUpdatePresenter>
        implements AccountListView {

    /**
     * Injected in initDagger and returned by initPresenter; the dialog callbacks use it to update
     * and remove accounts.
     */
    @Inject
    protected AccountUpdatePresenter presenter;

    @BindView(R.id.multiStateFrameLayout_account_list)
    protected MultiStateFrameLayout multiStateFrameLayout;
    @BindView(R.id.recycler_account_list)
    protected RecyclerView recyclerAccountList;

    /**
     * Set by the Builder right after creation; null means getMeSubComponent creates one.
     */
    protected MeSubComponent meSubComponent;

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_account_list;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Each call makes a new AccountSubComponent with a fresh AccountModule on top of the
        // MeSubComponent, then injects the presenter.
        getMeSubComponent().createAccountSubComponent(new AccountModule()).inject(this);
    }

    @Override
    protected AccountUpdatePresenter initPresenter() {
        return presenter;
    }

    @Override
    protected AccountListView initBaseView() {
        return this;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerAccountList;
    }

    @Override
    protected AccountUpdateAdapter initRecyclerAdapter() {
        // The adapter gets the two dialog entry points as callbacks taking an Account.
        return new AccountUpdateAdapter(this::showEditDialog, this::showRemoveDialog);
    }

    /**
     * Called only by Builder.build; a null argument leaves the fallback in getMeSubComponent to
     * act.
     */
    protected void setMeSubComponent(MeSubComponent meSubComponent) {
        this.meSubComponent = meSubComponent;
    }

    /**
     * The component the Builder gave, else one made from HomeActivity's component.
     */
    private MeSubComponent getMeSubComponent() {
        // Fallback for a fragment built without a subcomponent; the one made here is not shared
        // with MeFragment.
        if (meSubComponent == null) {
            meSubComponent = HomeActivity.getHomeControllerComponent().createMeSubComponent(new MeModule());
        }
        return meSubComponent;
    }

    //--------------------------------- Dialogs ---------------------------------

    private void showEditDialog(Account account) {
        // The stored detail is turned into editable text by type; getRealDetail does the reverse
        // before the update.
        showEditDialog(account, AccountHelper.getPreFilledText(account.getDetail(), account.getTypeId()));
    }

    /**
     * Like adding an account: invalid input reopens the dialog with the text typed.
     */
    private void showEditDialog(Account account, String preFilledText) {
        // Read once and used for the title, message and hint as well as inside the input callback.
        final int typeId = account.getTypeId();
        dialogManager.showDialog(new AlertDialogBuilder()
                .title(AccountHelper.getDialogTitle(typeId))
                .message(AccountHelper.getDialogMessage(typeId))
                .hasEditText(true)
                .editTextHint(AccountHelper.getDialogHint(typeId))
                .editTextPreFilledText(preFilledText)
                .hasEmptyCheck(true)
                .onEditTextInputPostListener(input -> {
                    Logger.d(TAG, "OnEditTextInputPost() called with: input = [" + input + "]");
                    // The keyboard is hidden before either the update or the retry.
                    KeyboardUtils.hideSoftKeyboard(getBaseActivity());
                    // Valid input goes to the presenter in stored form. Invalid input shows a
                    // toast and opens the same dialog again, pre-filled with what was typed, so a
                    // malformed entry stays in the field for correction. This repeats until the
                    // input is valid or the user cancels.
                    if (AccountHelper.isRealDetailValid(input, typeId)) {
                        presenter.updateAccount(account, AccountHelper.getRealDetail(input, typeId));
                    } else {
                        showToast(R.string.account_add_error);
                        showEditDialog(account, input);
                    }
                })
                .onNeutralClickListener((dialog, which) -> Logger.d(TAG, "showEditDialog: cancelled")));
    }

    private void showRemoveDialog(Account account) {
        // Confirmation is on the negative button and cancelling on the neutral one; only the
        // negative button removes, and the message names the account as the list shows it.
        dialogManager.showDialog(new AlertDialogBuilder()
                .title(R.string.settings_confirm_your_action)
                .messageText(getString(R.string.shell_account_remove_message, AccountHelper.getListItemVisibleName(account)))
                .onNegativeText(R.string.confirm)
                .onNegativeClickListener((dialog, which) -> presenter.removeAccount(account))
                .onNeutralClickListener((dialog, which) -> Logger.d(TAG, "showRemoveDialog: cancelled")));
    }

    //--------------------------------- Builder ---------------------------------

    /**
     * Like AccountAddFragment's: a shared MeSubComponent, when the caller has one.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, AccountUpdateFragment> {

        /**
         * Null unless meSubComponent(...) was called.
         */
        private MeSubComponent meSubComponent;

        public Builder meSubComponent(MeSubComponent meSubComponent) {
            this.meSubComponent = meSubComponent;
            return this;
        }

        @Override
        protected Class<AccountUpdateFragment> initClass() {
            return AccountUpdateFragment.class;
        }

        @Override
        public AccountUpdateFragment build() {
            // The subcomponent is passed on after the base build even if null, in which case the
            // fragment creates its own.
            AccountUpdateFragment fragment = super.build();
            fragment.setMeSubComponent(meSubComponent);
            return fragment;
        }
    }
}
