/*
 * Screen for one maps component of an event, run without a presenter: the fragment itself reads
 * the stored maps from Realm and fetches them for the event and component only when storage has
 * none, then reads storage again. The component and event ids travel in the arguments Bundle,
 * written by Builder.addExtras and read back in getExtras. postCreateView wires the title, the
 * back button and a MapAdapter whose taps open a map's picture. executeMaps runs when the view is
 * created and on each retry, moving the multi-state layout through its loading, no-data and error
 * states.
 */
package com.zalviren.carbon.view.home.pages.events.maps;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.maps.adapter.MapAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.ListUtils;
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
 * The maps component: its maps as stored (fetched when none are), each with its image and
 * regions. A tap opens the map image.
 */
public class MapListFragment extends BaseFragment<BaseFragmentView, BaseFragmentPresenter<BaseFragmentView>> {

    /**
     * Keys shared by Builder.addExtras, which writes them, and getExtras, which reads them;
     * changing one side alone leaves the ids at 0.
     */
    private static final String ARG_COMPONENT_ID = "componentId";
    private static final String ARG_EVENT_ID = "eventId";

    private long componentId;
    private long eventId;
    private MultiStateFrameLayout multiStateFrameLayout;
    private MapAdapter mapAdapter;

    //--------------------------------- Init ---------------------------------

    @Override
    protected void getExtras(@NonNull Bundle arguments) {
        super.getExtras(arguments);
        componentId = arguments.getLong(ARG_COMPONENT_ID);
        eventId = arguments.getLong(ARG_EVENT_ID);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_custom_detail_list;
    }

    /**
     * No presenter is used; loading lives in executeMaps instead.
     */
    @Override
    protected BaseFragmentPresenter<BaseFragmentView> initPresenter() {
        return null;
    }

    @Override
    protected BaseFragmentView initBaseView() {
        return this;
    }

    @Override
    protected View postCreateView(View rootView) {
        rootView = super.postCreateView(rootView);
        // initMultiStateLayout hands back this field, so it stays null if asked for before this
        // lookup.
        multiStateFrameLayout = rootView.findViewById(R.id.multiStateFrameLayout_custom_list);
        rootView.findViewById(R.id.image_back).setOnClickListener(v -> getBaseActivity().onBackPressed());
        // An unknown component id gives a null component, and the title is then left empty.
        Component component = ComponentHelper.getComponent(componentId);
        ((TextView) rootView.findViewById(R.id.text_title)).setText(component != null ? component.getName() : "");

        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // Each tap opens the tapped map's picture URL through OpenUriProvider.
        mapAdapter = new MapAdapter(map -> {
            Logger.d(TAG, "onItemClicked() called with: map = [" + map + "]");
            OpenUriProvider.openUrl(getBaseActivity(), map.getPictureUrl());
        });
        recyclerView.setAdapter(mapAdapter);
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
        executeMaps();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry reruns the whole read-then-fetch chain, starting again from storage.
        executeMaps();
    }

    //--------------------------------- Maps ---------------------------------

    private void executeMaps() {
        EventInteractor eventInteractor = HomeActivity.getHomeControllerComponent().eventInteractor();
        // Shows the loading state before the chain is subscribed; the observer below sets the
        // no-data or error state.
        onLoadState();
        // Storage is read first, and only an empty result (per ListUtils.isListEmpty) calls
        // getMaps, whose own result is dropped in favour of a second readMaps, so the list shown
        // always comes from Realm. On a first visit, for example, the first read is empty, getMaps
        // runs, and the second read returns whatever it left in storage. Upstream work runs on the
        // io scheduler; the observer runs on the main thread, where the adapter is touched.
        compositeDisposable.add(readMaps(eventInteractor)
                .flatMap(maps -> ListUtils.isListEmpty(maps)
                        ? eventInteractor.getMaps(eventId, componentId).flatMap(fetched -> readMaps(eventInteractor))
                        : Single.just(maps))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Map>>(this, false) {
                    @Override
                    public void onSuccess(ArrayList<Map> maps) {
                        super.onSuccess(maps);
                        // The adapter gets the list even when it is empty, before the no-data
                        // check.
                        mapAdapter.swapItems(maps);
                        if (ListUtils.isListEmpty(maps)) onNoDataState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The throwable's message, which may be null, is passed to the error
                        // state.
                        onErrorState(e.getMessage());
                    }
                }));
    }

    /**
     * Deferred by fromCallable, so each subscription opens a default Realm on the subscribing
     * thread (io here), blocks on getComponentMaps for componentId, and returns the
     * copyArrayListProperties result before try-with-resources closes the Realm.
     */
    private Single<ArrayList<Map>> readMaps(EventInteractor eventInteractor) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                return RealmInteractorImpl.copyArrayListProperties(realm,
                        eventInteractor.getComponentMaps(realm, componentId).blockingGet());
            }
        });
    }

    //--------------------------------- Builder ---------------------------------

    /**
     * Opened by the event landing for a maps component.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, MapListFragment> {

        /**
         * Both ids default to 0 when not set and are always written into the arguments.
         */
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
         * Taken like the other component screens; maps show no times.
         */
        public Builder timezone(String timezone) {
            // The value is dropped; nothing is stored or put in the arguments.
            return this;
        }

        @Override
        protected Class<MapListFragment> initClass() {
            return MapListFragment.class;
        }

        @Override
        protected Bundle addExtras(Bundle arguments) {
            // The base extras are added first, then the two ids under the keys getExtras reads.
            arguments = super.addExtras(arguments);
            arguments.putLong(ARG_COMPONENT_ID, componentId);
            arguments.putLong(ARG_EVENT_ID, eventId);
            return arguments;
        }
    }
}
