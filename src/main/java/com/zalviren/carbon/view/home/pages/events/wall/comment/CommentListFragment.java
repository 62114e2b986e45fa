/*
 * Shows a post's comments in a RecyclerView and lets the user act on them. The comment list,
 * timezone, event id and a WallPostDetailSubComponent come from the Builder through plain setters.
 * The subcomponent injects the presenter and, if the Builder gave none, is built from
 * EventLandingFragment's event-landing subcomponent. A dismissed item goes to
 * presenter.deleteComment with the event id. Tapping a comment that has an attendee opens a
 * UserDialogFragment whose action runs checkAction, which chooses between editing one's own
 * profile, removing a connection and adding one. goToHome restarts HomeActivity with
 * clearTask(true).
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.UserDialogFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.wall.comment.adapter.CommentAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperCallback;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;

import javax.inject.Inject;

public class CommentListFragment extends BaseListFragment<Comment, RecyclerView, CommentAdapter, CommentListView, CommentListPresenter>
        implements CommentListView {

    /**
     * This is filled by initDagger, and initPresenter returns it, so it stays null until injection
     * has run.
     */
    @Inject
    protected CommentListPresenter presenter;

    @BindView(R.id.recycler_comment_list)
    protected RecyclerView recyclerView;

    @BindView(R.id.multiStateFrameLayout_comment_list)
    protected MultiStateFrameLayout multiStateFrameLayout;

    /**
     * The Builder's list reference is stored as is and passed to the adapter in
     * initRecyclerAdapter.
     */
    private ArrayList<Comment> commentList = new ArrayList<>();
    private WallPostDetailSubComponent wallPostDetailSubComponent;
    /**
     * None of timezone, eventId, commentList or the subcomponent is written to the arguments.
     * After re-creation the list is therefore empty, timezone is null, eventId is 0, and the
     * subcomponent is rebuilt lazily.
     */
    private String timezone;
    private long eventId;

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerView;
    }

    @Override
    protected CommentAdapter initRecyclerAdapter() {
        // This reads commentList and timezone at call time, so the Builder's setters must already
        // have run. Builder.build sets them before returning the fragment.
        return new CommentAdapter(commentList, createItemClickListener(), timezone, createItemDismissListener());
    }

    @NonNull
    private BaseRecyclerAdapter.ItemClickListener<Comment> createItemClickListener() {
        return new BaseRecyclerAdapter.ItemClickListener<Comment>() {
            @Override
            public void onItemClicked(Comment comment) {
                Logger.d(TAG, "onItemClicked() called with: comment = [" + comment + "]");

                final Attendee attendee = comment.getAttendee();

                // A tap on a comment without an attendee does nothing.
                if (attendee != null) {
                    // The dialog's User argument is not used. The action works on the attendee
                    // captured from this comment, using the flags that Attendee had when tapped.
                    final BaseRecyclerAdapter.ItemClickListener<User> itemClickListener = new BaseRecyclerAdapter.ItemClickListener<User>() {
                        @Override
                        public void onItemClicked(User user) {
                            Logger.d(TAG, "onItemClicked() called with: user = [" + user + "]");

                            checkAction(attendee);
                        }
                    };
                    new UserDialogFragment.Builder()
                            .user(attendee.getUser())
                            .attendeeId(comment.getAttendeeId())
                            .itemClickListener(itemClickListener)
                            .show();
                }
            }
        };
    }

    @NonNull
    private BaseRecyclerAdapter.ItemClickListener<Comment> createItemDismissListener() {
        // This is handed to the adapter as its dismiss callback. Each call deletes the given
        // comment under the eventId current at that moment, which is 0 if it was never set.
        return new BaseRecyclerAdapter.ItemClickListener<Comment>() {
            @Override
            public void onItemClicked(Comment item) {
                Logger.d(TAG, "onItemClicked() itemDismiss called with: item = [" + item + "]");
                presenter.deleteComment(eventId, item);
            }
        };
    }

    @Override
    protected CommentListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_comment_list;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // super.initDagger runs first. The presenter is then injected from the detail
        // subcomponent, which is built lazily if the Builder gave none.
        getWallPostDetailSubComponent().inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // listadapter comes from the base list class, and the touch helper is attached to the
        // recyclerView bound from the layout.
        final ItemTouchHelperCallback itemTouchHelperCallback = new ItemTouchHelperCallback(listadapter, false, true);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Switches straight to the content state. This class loads no comments itself; they arrive
        // through the Builder.
        onContentState();
    }

    private void checkAction(AttendeeItem attendee) {
        Logger.d(TAG, "checkAction() called with: attendee = [" + attendee + "]");

        KeyboardUtils.hideSoftKeyboard(getBaseActivity());

        final User me = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
        final User attendeeUser = attendee.getUser();

        // Self is detected with User.equals. Own attendee leads to openMeWithEdit, and a friend
        // leads to removeConnection. A pending request sourced by me also leads to
        // removeConnection. Anything else, for example a pending request from the other side or no
        // pending request, leads to addConnection.
        if (me.equals(attendeeUser)) {
            presenter.openMeWithEdit();
        } else {
            if (attendee.isFriend()) {
                presenter.removeConnection(attendeeUser.getId());
            } else {
                if (attendee.isPending() && attendee.isSourceMyself()) {
                    presenter.removeConnection(attendeeUser.getId());
                } else {
                    presenter.addConnection(attendeeUser.getId());
                }
            }
        }
    }

    @Override
    public void goToHome() {
        new HomeActivity.Builder().clearTask(true).start(getBaseActivity());
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, CommentListFragment> {

        private ArrayList<Comment> commentList = new ArrayList<>();
        private WallPostDetailSubComponent wallPostDetailSubComponent;
        private String timezone;
        private long eventId;

        public Builder commentList(ArrayList<Comment> commentList) {
            this.commentList = commentList;
            return this;
        }

        public Builder wallPostDetailSubComponent(WallPostDetailSubComponent wallPostDetailSubComponent) {
            this.wallPostDetailSubComponent = wallPostDetailSubComponent;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        @Override
        protected Class<CommentListFragment> initClass() {
            return CommentListFragment.class;
        }

        @Override
        public CommentListFragment build() {
            // Values go into fields only, not the arguments Bundle. A null
            // wallPostDetailSubComponent is filled later by the lazy getter.
            final CommentListFragment commentListFragment = super.build();
            commentListFragment.setCommentList(commentList);
            commentListFragment.setWallPostDetailSubComponent(wallPostDetailSubComponent);
            commentListFragment.setTimezone(timezone);
            commentListFragment.setEventId(eventId);
            return commentListFragment;
        }
    }

    protected void setCommentList(ArrayList<Comment> commentList) {
        this.commentList = commentList;
    }

    protected void setWallPostDetailSubComponent(WallPostDetailSubComponent wallPostDetailSubComponent) {
        this.wallPostDetailSubComponent = wallPostDetailSubComponent;
    }

    private WallPostDetailSubComponent getWallPostDetailSubComponent() {
        // The fallback chain is the event-landing subcomponent from EventLandingFragment's static
        // accessor, then a new WallListSubComponent, then the detail subcomponent. The result is
        // cached in the field.
        if (wallPostDetailSubComponent == null) {
            wallPostDetailSubComponent = EventLandingFragment.getEventLandingSubComponent()
                    .createWallListSubComponent(new WallListModule())
                    .createWallPostDetailSubComponent(new WallPostDetailModule());
        }
        return wallPostDetailSubComponent;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    @Override
    protected CommentListView initBaseView() {
        return this;
    }

}
