/*
 * Shows accounts in a RecyclerView inside a multi-state layout and hands the views, adapter and
 * injected presenter to the base list fragment through its init hooks. The presenter comes by
 * Dagger injection from an account subcomponent created off a MeSubComponent. That MeSubComponent
 * is either passed in through the Builder or, when none was set, created from the home activity's
 * controller component. Clicking a row opens a URI built from the account type's URL plus the
 * account's detail.
 */
package com.zalviren.carbon.view.home.pages.me.account.base;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.me.MeModule;
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.provider.helper.AccountHelper;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.me.account.base.adapter.AccountListAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

public class AccountListFragment extends BaseListFragment<Account,
        RecyclerView,
        AccountListAdapter,
        AccountListView,
        AccountListPresenter>
        implements AccountListView {

    /**
     * initPresenter only returns this field, so it stays null until initDagger has injected it.
     */
    @Inject
    protected AccountListPresenter presenter;

    @BindView(R.id.multiStateFrameLayout_account_list)
    protected MultiStateFrameLayout multiStateFrameLayout;
    @BindView(R.id.recycler_account_list)
    protected RecyclerView recyclerAccountList;

    protected MeSubComponent meSubComponent;

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerAccountList;
    }

    @Override
    protected AccountListAdapter initRecyclerAdapter() {
        return new AccountListAdapter(new BaseRecyclerAdapter.ItemClickListener<Account>() {
            @Override
            public void onItemClicked(Account item) {
                Logger.d(TAG, "onItemClicked() called with: item = [" + item + "]");
                // The type's URL and the detail are joined directly with no separator between
                // them.
                OpenUriProvider.openActionView(getBaseActivity(), AccountHelper.getListItemOpenUrl(item.getTypeId()) + item.getDetail());
            }
        });
    }

    @Override
    protected AccountListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_account_list;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Goes through getMeSubComponent, which falls back to building its own component when the
        // Builder passed none.
        getMeSubComponent().createAccountSubComponent(new AccountModule()).inject(this);
    }

    protected void setMeSubComponent(MeSubComponent meSubComponent) {
        this.meSubComponent = meSubComponent;
    }

    /**
     * Lazily creates a MeSubComponent from the home activity's static controller component when
     * none was set. It caches the result so later calls reuse the same instance, and it is final
     * so subclasses cannot replace this fallback.
     */
    protected final MeSubComponent getMeSubComponent() {
        if (meSubComponent == null) {
            meSubComponent = HomeActivity.getHomeControllerComponent()
                    .createMeSubComponent(new MeModule());
        }
        return meSubComponent;
    }

    @Override
    protected AccountListView initBaseView() {
        return this;
    }


    /**
     * Leaving meSubComponent unset passes null to the fragment, which then creates its own
     * component on first use.
     */
    public static class Builder extends BaseFragment.CoreBuilder<AccountListFragment.Builder, AccountListFragment> {

        private MeSubComponent meSubComponent;

        public AccountListFragment.Builder meSubComponent(MeSubComponent meSubComponent) {
            this.meSubComponent = meSubComponent;
            return this;
        }

        @Override
        protected Class<AccountListFragment> initClass() {
            return AccountListFragment.class;
        }

        @Override
        public AccountListFragment build() {
            AccountListFragment fragment = super.build();
            fragment.setMeSubComponent(meSubComponent);
            // Animation is switched off for every fragment this builder creates.
            fragment.setAnimationActive(false);
            return fragment;
        }
    }

}
