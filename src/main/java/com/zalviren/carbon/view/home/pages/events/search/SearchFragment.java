/*
 * Hosts event search: a search bar over a pager with an upcoming-results tab and a past-results
 * tab, both built from the same search subcomponent. Submitted text goes to the presenter. A voice
 * result received in onActivityResult is written into the bar without being submitted. The events
 * subcomponent comes from the builder, or failing that from HomeActivity's controller component.
 * The search subcomponent is created from it during initDagger, which has to run before the pager
 * is set up.
 */
package com.zalviren.carbon.view.home.pages.events.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchSubComponent;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.search.past.SearchPastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.search.upcoming.SearchUpcomingEventListFragment;
import com.drarerex.frame.provider.adapter.BaseFragmentPagerTitleAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.DynamicViewPager;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;

import javax.inject.Inject;

public class SearchFragment extends BaseFragment<SearchFragmentView, SearchFragmentPresenter> implements SearchFragmentView {

    @Inject
    protected SearchFragmentPresenter presenter;

    @BindView(R.id.multiStateFrameLayout_search)
    protected MultiStateFrameLayout multiStateFrameLayout;

    @BindView(R.id.view_pager_search)
    protected DynamicViewPager viewPagerSearch;

    @BindView(R.id.tabs_search)
    protected TabLayout tabLayoutSearch;

    @BindView(R.id.search_view)
    protected SearchView searchView;

    /**
     * Filled by getSearchSubComponent, then handed to both result pages.
     */
    private SearchSubComponent searchSubComponent;
    private BaseFragmentPagerTitleAdapter searchPagerAdapter;
    /**
     * Set by the Builder, or created on first use by getEventsSubComponent.
     */
    private EventsSubComponent eventsSubComponent;

    @Override
    protected SearchFragmentPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard before the base teardown so it does not stay open after leaving
        // search.
        KeyboardUtils.hideSoftKeyboard(getBaseActivity());
        super.onDestroyView();
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Creating the search subcomponent here also fills the field that setupViewPager later
        // passes to both pages.
        getSearchSubComponent().inject(this);
    }

    private SearchSubComponent getSearchSubComponent() {
        if (searchSubComponent == null) {
            searchSubComponent = getEventsSubComponent().createSearchSubComponent(new SearchModule());
        }
        return searchSubComponent;
    }

    @Override
    protected View postCreateView(View view) {
        view = super.postCreateView(view);

        // disable iconify for SearchView
        searchView.setIconifiedByDefault(false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up the ViewPager with the sections adapter.
        setupViewPager();

        setupTabLayout();

        setupSearchview();
    }

    private void setupViewPager() {
        searchPagerAdapter = new BaseFragmentPagerTitleAdapter(getChildFragmentManager());

        // Reads the field directly rather than through getSearchSubComponent, so this relies on
        // initDagger having run first.
        searchPagerAdapter.addPage(new SearchUpcomingEventListFragment.Builder()
                .searchSubComponent(searchSubComponent)
                .build(), ResourceHelper.getStringById(R.string.search_upcoming));

        searchPagerAdapter.addPage(new SearchPastEventListFragment.Builder()
                .searchSubComponent(searchSubComponent)
                .build(), ResourceHelper.getStringById(R.string.search_past));

        // The limit equals the page count, two, so neither page is destroyed when the other tab is
        // selected.
        viewPagerSearch.setOffscreenPageLimit(searchPagerAdapter.getCount());

        viewPagerSearch.setAdapter(searchPagerAdapter);
    }

    private void setupTabLayout() {
        tabLayoutSearch.setSmoothScrollingEnabled(false);
        // Tab labels come from the titles given to the adapter, upcoming first and past second.
        tabLayoutSearch.setupWithViewPager(viewPagerSearch);
    }

    private void setupSearchview() {
        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getBaseActivity().getSystemService(Context.SEARCH_SERVICE);

        // Without a SearchManager the bar gets no searchable info, but the query listener below is
        // still installed.
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getBaseActivity().getComponentName()));
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Logger.d(TAG, "onQueryTextSubmit() called with: query = [" + query + "]");
                presenter.searchQuery(query);
                // Returning false leaves the SearchView's default submit handling in place
                // alongside the presenter call.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Logger.d(TAG, "onQueryTextChange() called with: newText = [" + newText + "]");
                // Typing alone starts no search; only a submit does.
                return false;
            }
        });
    }

    @OnClick(R.id.image_back)
    protected void onImageBackClick() {
        Logger.d(TAG, "onImageBackClick() called");
        getBaseActivity().onBackPressed();
    }

    protected void setEventsSubComponent(EventsSubComponent eventsSubComponent) {
        this.eventsSubComponent = eventsSubComponent;
    }

    private EventsSubComponent getEventsSubComponent() {
        if (eventsSubComponent == null) {
            eventsSubComponent = HomeActivity.getHomeControllerComponent()
                    .createEventsSubComponent(new EventsModule());
        }
        return eventsSubComponent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // voice search result
        if (requestCode == 9999 &&
                resultCode == Activity.RESULT_OK) {
            // Only the first recognised phrase is used, and only when the list and that phrase are
            // both non-empty.
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            if (ListUtils.isListNotEmpty(results)) {
                String searchQuery = results.get(0);
                if (!TextUtils.isEmpty(searchQuery)) {
                    // Passing false fills the bar without submitting, so the user still has to
                    // submit the query.
                    searchView.setQuery(searchQuery, false);
                }
            }
        } else {
            // Any other request code, or a result that is not RESULT_OK, goes to the base
            // handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        return 2;
    }

    @Override
    protected SearchFragmentView initBaseView() {
        return this;
    }

    /**
     * Builder
     */
    public static final class Builder extends BaseFragment.CoreBuilder<Builder, SearchFragment> {

        private EventsSubComponent eventsSubComponent;

        /**
         * Optional; when unset, the fragment builds its own events subcomponent from HomeActivity
         * on first use.
         */
        public Builder eventsSubComponent(EventsSubComponent eventsSubComponent) {
            this.eventsSubComponent = eventsSubComponent;
            return this;
        }

        @Override
        protected Class<SearchFragment> initClass() {
            return SearchFragment.class;
        }

        @Override
        public SearchFragment build() {
            SearchFragment instance = super.build();
            instance.setEventsSubComponent(eventsSubComponent);
            return instance;
        }
    }
}
