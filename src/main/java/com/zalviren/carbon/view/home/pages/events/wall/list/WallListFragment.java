/*
 * Pages through the posts of one wall component of an event via EventInteractor with no presenter:
 * the fragment subscribes to the interactor itself and feeds a PostAdapter. Loading starts at
 * offset 0 when the view is created and continues each time the EndlessScrollListener asks for
 * more, guarded by isLoading and isLastPage. While the view exists the fragment listens on the
 * shared event bus, inserting, updating or removing posts changed elsewhere. Tapping a post adds a
 * WallPostDetailFragment to the parent container, sharing this fragment's WallListSubComponent.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule;
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.event.InsertPostItemEvent;
import com.zalviren.carbon.model.event.UpdatePostItemEvent;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractorImpl;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailFragment;
import com.zalviren.carbon.view.home.pages.events.wall.list.adapter.PostAdapter;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.EndlessScrollListener;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.BaseFragmentPresenter;
import com.drarerex.frame.view.fragment.BaseFragmentView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The posts of a wall component, newest first: the first page (50) when it opens, the next pages
 * when the list is scrolled to its end (EventInteractor keeps them in Realm). New, changed and
 * removed posts come as InsertPostItemEvent and UpdatePostItemEvent. A tap opens the post detail in
 * the parent's container.
 */
public class WallListFragment extends BaseFragment<BaseFragmentView, BaseFragmentPresenter<BaseFragmentView>> {

    @Inject
    protected EventInteractor eventInteractor;

    private RecyclerView recyclerView;
    private MultiStateFrameLayout multiStateFrameLayout;
    private PostAdapter postAdapter;

    /**
     * Optional, from the Builder; unlike the ids it is not kept in the arguments, so a recreated
     * fragment rebuilds it from HomeActivity.
     */
    private EventLandingSubComponent eventLandingSubComponent;
    private WallListSubComponent wallListSubComponent;
    private static final String ARG_COMPONENT_ID = "arg_component_id";
    private static final String ARG_EVENT_ID = "arg_event_id";
    private static final String ARG_TIMEZONE = "arg_timezone";

    private long componentId;
    private long eventId;
    private String timezone;

    /**
     * Offset of the next page; paging ends with the first empty page.
     */
    private int nextOffset;
    /**
     * isLoading keeps scroll callbacks from starting a second request while one runs; isLastPage
     * stops paging until the view is created again.
     */
    private boolean isLoading;
    private boolean isLastPage;

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Arguments win over the fields the Builder set, and each key falls back to the
            // current field value when missing; they are read before super.onCreate so the ids are
            // in place for anything the base class runs there.
            componentId = args.getLong(ARG_COMPONENT_ID, componentId);
            eventId = args.getLong(ARG_EVENT_ID, eventId);
            timezone = args.getString(ARG_TIMEZONE, timezone);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_wall_list;
    }

    @Override
    protected BaseFragmentPresenter<BaseFragmentView> initPresenter() {
        return null;
    }

    @Override
    protected BaseFragmentView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        getWallListSubComponent().inject(this);
    }

    @Override
    protected View postCreateView(View rootView) {
        rootView = super.postCreateView(rootView);
        multiStateFrameLayout = rootView.findViewById(R.id.multiStateFrameLayout_wall_list);
        multiStateFrameLayout.setNoDataText(R.string.wall_no_posts);
        recyclerView = rootView.findViewById(R.id.recycler_wall_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getBaseActivity(), LinearLayoutManager.VERTICAL));
        // onLoadMore can fire repeatedly near the end of the list; the guards in loadPage turn the
        // extra calls into no-ops.
        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                loadPage();
            }
        });
        // The adapter is built with the timezone already read in onCreate; a tap calls
        // openPostDetail with the tapped post.
        postAdapter = new PostAdapter(this::openPostDetail, timezone);
        recyclerView.setAdapter(postAdapter);
        return rootView;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered per view and paired with unregister in onDestroyView, so events sent while
        // there is no view do not reach this fragment.
        BasePresenterImpl.getEventBusManager().register(this);

        // Paging state is reset each time a view is created, so coming back from the back stack
        // reloads from the first page and replaces the list.
        nextOffset = 0;
        isLastPage = false;
        isLoading = false;
        onLoadState();
        loadPage();
    }

    @Override
    public void onDestroyView() {
        BasePresenterImpl.getEventBusManager().unregister(this);
        postAdapter.unbindAdapter();
        super.onDestroyView();
    }

    //--------------------------------- Posts ---------------------------------

    /**
     * Loads the page at nextOffset: the first one fills the list, later ones add the posts not
     * listed yet.
     */
    private void loadPage() {
        if (isLoading || isLastPage) {
            return;
        }
        Logger.d(TAG, "loadPage() called with offset = [" + nextOffset + "]");
        isLoading = true;
        // Captured before the call because nextOffset changes in onSuccess; it decides between
        // replacing and appending, and whether an error shows the error state.
        final boolean isFirstPage = nextOffset == 0;
        compositeDisposable.add(eventInteractor.getWallPosts(eventId, componentId, nextOffset, WallInteractorImpl.POST_COUNT_PER_PAGE)
                .subscribeWith(new WorkerDisposableSingleObserver<List<Post>>(this, !isFirstPage) {
                    @Override
                    public void onSuccess(List<Post> posts) {
                        super.onSuccess(posts);
                        isLoading = false;
                        // An empty page ends paging; a short but non-empty page does not, so the
                        // next scroll to the end requests one more page. Example with page size N:
                        // offsets 0, N and 2N are requested, and if 2N returns nothing isLastPage
                        // becomes true.
                        isLastPage = posts.isEmpty();
                        // Advances by the page size, not by posts.size(), so the offset counts
                        // pages requested rather than posts shown.
                        nextOffset += WallInteractorImpl.POST_COUNT_PER_PAGE;
                        if (isFirstPage) {
                            postAdapter.swapItems(new ArrayList<>(posts));
                        } else {
                            ArrayList<Post> newPosts = new ArrayList<>();
                            for (Post post : posts) {
                                // Posts already in the adapter, for example one put on top by
                                // handleInsertPostItemEvent, are skipped through Post.equals, so
                                // each post is listed once.
                                if (!postAdapter.getItemList().contains(post)) {
                                    newPosts.add(post);
                                }
                            }
                            postAdapter.addItems(newPosts);
                        }
                        updateState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed later page leaves the list as it is; with isLoading cleared and
                        // isLastPage unchanged, the next scroll to the end tries the same offset
                        // again.
                        isLoading = false;
                        if (isFirstPage) {
                            onErrorState(e.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry resumes from nextOffset; only a failed first page shows the error state, so that
        // is offset 0 when retrying from it.
        onLoadState();
        loadPage();
    }

    private void updateState() {
        // The count after each page, insert or removal decides between the content view and the
        // no-posts text.
        if (postAdapter.getItemCount() > 0) {
            onContentState();
        } else {
            onNoDataState();
        }
    }

    private void openPostDetail(Post post) {
        Logger.d(TAG, "openPostDetail() called with: post = [" + post + "]");
        // The detail goes into the parent's container, not this fragment's, and gets the same
        // WallListSubComponent so both screens share its scope.
        addFragmentToParent(parentBaseContainerId, new WallPostDetailFragment.Builder()
                .wallListSubComponent(getWallListSubComponent())
                .post(post)
                .eventId(eventId)
                .timezone(timezone)
                .build());
    }

    /**
     * A new post of this wall goes on top.
     */
    @Subscribe
    protected void handleInsertPostItemEvent(InsertPostItemEvent insertPostItemEvent) {
        Post post = insertPostItemEvent.getObject();
        // Only posts whose component id matches this wall are inserted, at position 0, and the
        // list scrolls up to show it.
        if (post != null && post.getComponentId() == componentId && postAdapter != null) {
            postAdapter.insertItem(post);
            recyclerView.scrollToPosition(0);
            updateState();
        }
    }

    /**
     * A changed post is shown again; a deleted or reported one leaves the list.
     */
    @Subscribe
    protected void handleUpdatePostItemEvent(UpdatePostItemEvent updatePostItemEvent) {
        Post post = updatePostItemEvent.getObject();
        // Updates carry no component id check here; removeItem and updateItem receive every
        // changed post.
        if (post != null && postAdapter != null) {
            if (updatePostItemEvent.isRemoved()) {
                postAdapter.removeItem(post);
            } else {
                postAdapter.updateItem(post);
            }
            updateState();
        }
    }

    //--------------------------------- Dagger ---------------------------------

    private WallListSubComponent getWallListSubComponent() {
        if (wallListSubComponent == null) {
            // Built lazily and cached, so initDagger and openPostDetail use one instance.
            wallListSubComponent = getEventLandingSubComponent().createWallListSubComponent(new WallListModule());
        }
        return wallListSubComponent;
    }

    /**
     * Created from HomeActivity's controller component when the Builder passed none.
     */
    private EventLandingSubComponent getEventLandingSubComponent() {
        if (eventLandingSubComponent == null) {
            // Falls back to a new subcomponent from HomeActivity's static controller component;
            // this is the path after recreation, when the Builder's value is gone.
            eventLandingSubComponent = HomeActivity.getHomeControllerComponent()
                    .createEventLandingSubComponent(new EventLandingModule());
        }
        return eventLandingSubComponent;
    }

    protected void setEventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
        this.eventLandingSubComponent = eventLandingSubComponent;
    }

    protected void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    //--------------------------------- Builder ---------------------------------

    public static class Builder extends BaseFragment.CoreBuilder<Builder, WallListFragment> {

        private EventLandingSubComponent eventLandingSubComponent;
        private long componentId;
        private long eventId;
        private String timezone;

        public Builder eventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
            this.eventLandingSubComponent = eventLandingSubComponent;
            return this;
        }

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
        protected Class<WallListFragment> initClass() {
            return WallListFragment.class;
        }

        /**
         * Like its siblings, the values are set on the built fragment, not as arguments.
         */
        @Override
        public WallListFragment build() {
            // The values are set on the instance and also written to the arguments Bundle, reusing
            // one the base build created if any; onCreate reads the Bundle back, so the ids and
            // timezone survive recreation while the subcomponent does not.
            WallListFragment fragment = super.build();
            fragment.setEventLandingSubComponent(eventLandingSubComponent);
            fragment.setComponentId(componentId);
            fragment.setEventId(eventId);
            fragment.setTimezone(timezone);
            Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            args.putLong(ARG_COMPONENT_ID, componentId);
            args.putLong(ARG_EVENT_ID, eventId);
            args.putString(ARG_TIMEZONE, timezone);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
