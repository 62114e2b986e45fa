/*
 * Shows the social accounts of one event component in a list, with the component's name as title
 * and a back button. The arguments give the component and event ids. postCreateView builds the
 * views and the adapter, then onViewCreated and onRetry both run executeSocialAccounts. That reads
 * the stored accounts from Realm on an io thread, fetches them over the network only when none are
 * stored, reads again, and hands the result to the adapter on the main thread. A tap turns the
 * account into an address in openSocialAccount and opens it.
 */
package com.zalviren.carbon.view.home.pages.events.social;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.SocialAccount;
import com.zalviren.carbon.provider.helper.AccountHelper;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.social.adapter.SocialAccountAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.BaseFragmentPresenter;
import com.drarerex.frame.view.fragment.BaseFragmentView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;

/**
 * The social accounts component: its accounts as stored (fetched when none are). A tap opens the
 * account: a web address in the browser, others (mail, phone, app links) through the system.
 */
public class SocialAccountListFragment extends BaseFragment<BaseFragmentView, BaseFragmentPresenter<BaseFragmentView>> {

    /**
     * Bundle keys shared by Builder.addExtras, which writes them, and getExtras, which reads them
     * back.
     */
    private static final String ARG_COMPONENT_ID = "componentId";
    private static final String ARG_EVENT_ID = "eventId";

    private long componentId;
    private long eventId;
    /**
     * Found in postCreateView and handed to the base class through initMultiStateLayout; the load,
     * no-data and error states below switch this layout.
     */
    private MultiStateFrameLayout multiStateFrameLayout;
    /**
     * Created in postCreateView; executeSocialAccounts writes its result here, so the adapter must
     * exist before a load finishes.
     */
    private SocialAccountAdapter socialAccountAdapter;

    //--------------------------------- Init ---------------------------------

    @Override
    protected void getExtras(@NonNull Bundle arguments) {
        super.getExtras(arguments);
        // A missing key gives 0, since Bundle.getLong falls back to 0.
        componentId = arguments.getLong(ARG_COMPONENT_ID);
        eventId = arguments.getLong(ARG_EVENT_ID);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_custom_detail_list;
    }

    @Override
    protected BaseFragmentPresenter<BaseFragmentView> initPresenter() {
        // There is no presenter; this fragment loads its own data in executeSocialAccounts.
        return null;
    }

    @Override
    protected BaseFragmentView initBaseView() {
        return this;
    }

    @Override
    protected View postCreateView(View rootView) {
        rootView = super.postCreateView(rootView);
        multiStateFrameLayout = rootView.findViewById(R.id.multiStateFrameLayout_custom_list);
        rootView.findViewById(R.id.image_back).setOnClickListener(v -> getBaseActivity().onBackPressed());
        // A component not found by ComponentHelper leaves the title empty instead of failing.
        Component component = ComponentHelper.getComponent(componentId);
        ((TextView) rootView.findViewById(R.id.text_title)).setText(component != null ? component.getName() : "");

        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        socialAccountAdapter = new SocialAccountAdapter(socialAccount -> {
            Logger.d(TAG, "onItemClicked() called with: socialAccount = [" + socialAccount + "]");
            openSocialAccount(socialAccount);
        });
        recyclerView.setAdapter(socialAccountAdapter);
        return rootView;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the views exist, because the result goes straight into
        // socialAccountAdapter.
        executeSocialAccounts();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // A retry runs the whole read, fetch and read chain again; each run adds its own
        // subscription to compositeDisposable.
        executeSocialAccounts();
    }

    //--------------------------------- Accounts ---------------------------------

    private void executeSocialAccounts() {
        EventInteractor eventInteractor = HomeActivity.getHomeControllerComponent().eventInteractor();
        // The load state is shown before subscribing; onSuccess or onError then replaces it.
        onLoadState();
        // Only an empty stored list triggers getSocialAccounts. After the fetch the store is read
        // again, and that second read is shown, whatever the fetch returned. For example, 2 stored
        // accounts go to the adapter with no network call, while 0 stored accounts cause a fetch
        // and a second read. The reads start on an io thread, and the result arrives on the main
        // thread.
        compositeDisposable.add(readSocialAccounts(eventInteractor)
                .flatMap(accounts -> ListUtils.isListEmpty(accounts)
                        ? eventInteractor.getSocialAccounts(eventId, componentId).flatMap(fetched -> readSocialAccounts(eventInteractor))
                        : Single.just(accounts))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<SocialAccount>>(this, false) {
                    @Override
                    public void onSuccess(ArrayList<SocialAccount> accounts) {
                        super.onSuccess(accounts);
                        // The list is given to the adapter even when it is empty; an empty one
                        // then switches to the no-data state.
                        socialAccountAdapter.swapItems(accounts);
                        if (ListUtils.isListEmpty(accounts)) onNoDataState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure in the read, the fetch or the second read lands here and shows
                        // the error state with the exception's message.
                        onErrorState(e.getMessage());
                    }
                }));
    }

    /**
     * fromCallable defers the read until subscription, so the Realm instance is opened, used and
     * closed on that one thread; blockingGet waits there for the interactor's Single.
     */
    private Single<ArrayList<SocialAccount>> readSocialAccounts(EventInteractor eventInteractor) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // The list leaves this callable after try-with-resources has closed the Realm, so
                // it goes through copyArrayListProperties while the instance is still open.
                return RealmInteractorImpl.copyArrayListProperties(realm,
                        eventInteractor.getComponentSocialAccountList(realm, componentId).blockingGet());
            }
        });
    }

    /**
     * The type's url prefix and the account (e.g. "https://twitter.com/" + "name"); an account
     * that is already a web address is opened as it is.
     */
    private void openSocialAccount(SocialAccount socialAccount) {
        String detail = socialAccount.getDetail();
        // A null or empty detail opens nothing.
        if (!TextUtilsFrame.isNotEmpty(detail)) return;
        // A detail that already starts with OpenUriProvider.HTTP is used as it is. Otherwise the
        // prefix AccountHelper gives for the account's type goes in front; for example, prefix P
        // and detail "name" give P followed by "name".
        String url = detail.startsWith(OpenUriProvider.HTTP) ? detail
                : AccountHelper.getListItemOpenUrl(socialAccount.getTypeId()) + detail;
        // The result is tested again because the type's prefix need not start with HTTP. Addresses
        // that do start with it go to openUrl; all others go to openActionView.
        if (url.startsWith(OpenUriProvider.HTTP)) {
            OpenUriProvider.openUrl(getBaseActivity(), url);
        } else {
            OpenUriProvider.openActionView(getBaseActivity(), url);
        }
    }

    //--------------------------------- Builder ---------------------------------

    /**
     * Opened by the event landing for a social accounts component.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, SocialAccountListFragment> {

        private long componentId;
        private long eventId;

        public Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        /**
         * Taken like the other component screens; accounts show no times.
         */
        public Builder timezone(String timezone) {
            return this;
        }

        @Override
        protected Class<SocialAccountListFragment> initClass() {
            return SocialAccountListFragment.class;
        }

        @Override
        protected Bundle addExtras(Bundle arguments) {
            arguments = super.addExtras(arguments);
            // Writes the ids under the keys getExtras reads; an id never set on the builder is
            // stored as 0.
            arguments.putLong(ARG_COMPONENT_ID, componentId);
            arguments.putLong(ARG_EVENT_ID, eventId);
            return arguments;
        }
    }
}
