/*
 * Lists a component's items with the base list machinery and turns a tap into either a browser
 * open or a pushed detail screen. The Builder writes the component id, event id and timezone into
 * the arguments, and getExtras reads them back. onViewCreated and onRetry both ask the presenter
 * to load that component's items. One CustomListSubComponent, made lazily from the event landing
 * graph, injects the presenter and is also the parent of each detail subcomponent handed to
 * CustomItemDetailToolbarFragment.
 */
package com.zalviren.carbon.view.home.pages.events.customlist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListSubComponent;
import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomItemDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.customlist.adapter.CustomListAdapter;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

/**
 * The list-items and sponsors components: the component's items by track. An item whose outcome
 * is a link opens its url; any other opens its detail.
 */
public class CustomListFragment extends BaseListFragment<GlobalSearchItem, RecyclerView, CustomListAdapter, CustomListView, CustomListPresenter>
        implements CustomListView {

    /**
     * Argument keys shared by Builder.addExtras and getExtras; changing one side alone loses the
     * value.
     */
    private static final String ARG_COMPONENT_ID = "componentId";
    private static final String ARG_EVENT_ID = "eventId";
    private static final String ARG_TIMEZONE = "timezone";

    @Inject
    protected CustomListPresenter presenter;

    private long componentId;
    private long eventId;
    private String timezone;
    private CustomListSubComponent customListSubComponent;
    private RecyclerView recyclerView;
    private MultiStateFrameLayout multiStateFrameLayout;

    //--------------------------------- Init ---------------------------------

    @Override
    protected void getExtras(@NonNull Bundle arguments) {
        super.getExtras(arguments);
        // A missing key reads as 0 for the ids and null for the timezone.
        componentId = arguments.getLong(ARG_COMPONENT_ID);
        eventId = arguments.getLong(ARG_EVENT_ID);
        timezone = arguments.getString(ARG_TIMEZONE);
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        getCustomListSubComponent().inject(this);
    }

    /**
     * Created on first use and reused after that, so initDagger and every openItem call work from
     * the same list subcomponent.
     */
    private CustomListSubComponent getCustomListSubComponent() {
        if (customListSubComponent == null) {
            customListSubComponent = EventLandingFragment.getEventLandingSubComponent()
                    .createCustomListSubComponent(new CustomListModule());
        }
        return customListSubComponent;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_custom_detail_list;
    }

    @Override
    protected CustomListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected CustomListView initBaseView() {
        return this;
    }

    @Override
    protected View onBindView(View fragmentView) {
        View view = super.onBindView(fragmentView);
        recyclerView = view.findViewById(R.id.recycler_view);
        multiStateFrameLayout = view.findViewById(R.id.multiStateFrameLayout_custom_list);
        view.findViewById(R.id.image_back).setOnClickListener(v -> getBaseActivity().onBackPressed());
        // The title comes from ComponentHelper by id; an unknown id gives an empty title instead
        // of a crash.
        Component component = ComponentHelper.getComponent(componentId);
        ((TextView) view.findViewById(R.id.text_title)).setText(component != null ? component.getName() : "");
        return view;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerView;
    }

    @Override
    protected CustomListAdapter initRecyclerAdapter() {
        // Only Item entries react to taps; any other GlobalSearchItem is logged and ignored.
        return new CustomListAdapter(globalSearchItem -> {
            Logger.d(TAG, "onItemClicked() called with: item = [" + globalSearchItem + "]");
            if (globalSearchItem instanceof Item) {
                openItem((Item) globalSearchItem);
            }
        });
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts here, once the views are bound.
        presenter.executeItemList(componentId);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // A retry repeats the same load for the same componentId.
        presenter.executeItemList(componentId);
    }

    //--------------------------------- Items ---------------------------------

    private void openItem(Item item) {
        String url = item.getUrl();
        // The url opens directly only when the outcome is link and the url is non-empty; a null
        // outcome is also handled. A link item with an empty url, or any other outcome, falls
        // through to the detail.
        if ("link".equals(item.getOutcome()) && TextUtilsFrame.isNotEmpty(url)) {
            OpenUriProvider.openUrl(getBaseActivity(), url);
        } else {
            // The detail goes into parentBaseContainerId with a fresh detail subcomponent taken
            // from this list's subcomponent, so the detail's initDagger skips its own fallback.
            addFragmentToParent(parentBaseContainerId, new CustomItemDetailToolbarFragment.Builder()
                    .customItemDetailSubComponent(getCustomListSubComponent()
                            .createCustomItemDetailSubComponent(new CustomItemDetailModule()))
                    .item(item)
                    .eventId(eventId)
                    .build());
        }
    }

    //--------------------------------- Builder ---------------------------------

    /**
     * Opened by the event landing for a list-items or sponsors component; the item detail opens
     * in parentBaseContainerId.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, CustomListFragment> {

        private long componentId;
        private long eventId;
        private String timezone;

        public Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        @Override
        protected Class<CustomListFragment> initClass() {
            return CustomListFragment.class;
        }

        @Override
        protected Bundle addExtras(Bundle arguments) {
            // These values go into the arguments Bundle, unlike those of the item detail's
            // Builder, so the fragment can read them back after the system recreates it.
            arguments = super.addExtras(arguments);
            arguments.putLong(ARG_COMPONENT_ID, componentId);
            arguments.putLong(ARG_EVENT_ID, eventId);
            arguments.putString(ARG_TIMEZONE, timezone);
            return arguments;
        }
    }
}
