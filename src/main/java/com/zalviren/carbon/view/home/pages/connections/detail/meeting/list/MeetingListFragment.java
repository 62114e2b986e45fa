/*
 * Lists the meetings between two users and opens a detail screen when a meeting is tapped. Builder
 * creates the fragment, writes the two user ids into its arguments and hands over a dependency
 * subcomponent. onViewCreated reads the ids back and asks the injected presenter to load the list,
 * which the base list fragment shows through MeetingAdapter in the bound RecyclerView. The
 * subcomponent is used for injection and passed on to each opened detail fragment. When none was
 * supplied, it is built from the home activity's component on first use.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.adapter.MeetingAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

public class MeetingListFragment extends BaseListFragment<Meeting, RecyclerView, MeetingAdapter, MeetingListView, MeetingListPresenter> implements MeetingListView {

    /**
     * Set by Builder; it is null on an instance created any other way, for example one recreated
     * by the system, and then getConnectionDetailSubComponent builds a new one.
     */
    private ConnectionDetailSubComponent connectionDetailSubComponent;

    /**
     * Ids of the two users whose meetings are listed; they stay 0 until Builder or the arguments
     * set them.
     */
    private long sourceId;
    private long targetId;

    /**
     * Argument keys for the two ids. Only the source key is checked when reading, so both must be
     * written together, as Builder does.
     */
    private static final String ARG_SOURCE_ID = "meeting_list_source_id";
    private static final String ARG_TARGET_ID = "meeting_list_target_id";

    @BindView(R.id.text_title)
    protected TextView textTitle;
    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.multi_state_layout)
    protected MultiStateFrameLayout multiStateFrameLayout;

    @Inject
    protected MeetingListPresenter presenter;

    @Override
    protected RecyclerView initRecyclerView() {
        // Returns the bound view, so this relies on view binding having run before the base class
        // asks for it.
        return recyclerView;
    }

    @Override
    protected MeetingAdapter initRecyclerAdapter() {
        return new MeetingAdapter(new BaseRecyclerAdapter.ItemClickListener<Meeting>() {

            @Override
            public void onItemClicked(Meeting item) {
                Logger.d(TAG, "onItemClicked() called with: item = [" + item + "]");
                // Adds the detail fragment to the parent container, sharing this fragment's
                // subcomponent and passing the tapped meeting's id.
                addFragmentToParent(parentBaseContainerId, new MeetingDetailFragment.Builder()
                        .connectionDetailSubComponent(getConnectionDetailSubComponent())
                        .meetingId(item.getId())
                        .build());
            }
        });
    }

    @Override
    protected MeetingListPresenter initPresenter() {
        // Returns the injected field, which is null until initDagger has run.
        return presenter;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_meeting_list;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Injects the presenter field through the subcomponent, creating that subcomponent first
        // if Builder did not supply one.
        getConnectionDetailSubComponent().inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textTitle.setText(R.string.meetings);
        Bundle args = getArguments();
        // Values in the arguments take precedence over the setter values; without the source key,
        // the fields keep what Builder set, or 0.
        if (args != null && args.containsKey(ARG_SOURCE_ID)) {
            this.sourceId = args.getLong(ARG_SOURCE_ID);
            this.targetId = args.getLong(ARG_TARGET_ID);
        }
        // Runs on every view creation, so each new view queries the list again.
        presenter.executeMeetingList(this.sourceId, this.targetId);
    }

    protected void setConnectionDetailSubComponent(ConnectionDetailSubComponent connectionDetailSubComponent) {
        this.connectionDetailSubComponent = connectionDetailSubComponent;
    }

    private ConnectionDetailSubComponent getConnectionDetailSubComponent() {
        // Each call to getConnectionsSubComponent creates a new ConnectionsSubComponent, so
        // caching the result here keeps one ConnectionDetailSubComponent per fragment instance.
        if (connectionDetailSubComponent == null) {
            connectionDetailSubComponent = getConnectionsSubComponent().createConnectionDetailSubComponent(new ConnectionDetailModule());
        }
        return connectionDetailSubComponent;
    }

    private ConnectionsSubComponent getConnectionsSubComponent() {
        return HomeActivity.getHomeControllerComponent().createConnectionsSubComponent(new ConnectionsModule());
    }

    protected void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    protected void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    @Override
    protected MeetingListView initBaseView() {
        return this;
    }

    /**
     * Collects the subcomponent and user ids for a new fragment; ids that are never set stay 0.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, MeetingListFragment> {

        private ConnectionDetailSubComponent connectionDetailSubComponent;

        private long sourceId;
        private long targetId;

        public Builder connectionDetailSubComponent(ConnectionDetailSubComponent connectionDetailSubComponent) {
            this.connectionDetailSubComponent = connectionDetailSubComponent;
            return this;
        }

        public Builder sourceId(long sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public Builder targetId(long targetId) {
            this.targetId = targetId;
            return this;
        }

        @Override
        protected Class<MeetingListFragment> initClass() {
            return MeetingListFragment.class;
        }

        @Override
        public MeetingListFragment build() {
            // The values are set on the built instance after super.build(). The ids are also
            // kept in the fragment's arguments so they survive recreation.
            MeetingListFragment viewFragment = super.build();
            // Reuses any arguments the base builder already attached, so its own entries stay
            // alongside the two ids.
            Bundle args = viewFragment.getArguments();
            if (args == null) {
                args = new Bundle();
            }
            args.putLong(ARG_SOURCE_ID, sourceId);
            args.putLong(ARG_TARGET_ID, targetId);
            viewFragment.setArguments(args);
            viewFragment.setConnectionDetailSubComponent(connectionDetailSubComponent);
            viewFragment.setSourceId(sourceId);
            viewFragment.setTargetId(targetId);
            return viewFragment;
        }
    }
}
