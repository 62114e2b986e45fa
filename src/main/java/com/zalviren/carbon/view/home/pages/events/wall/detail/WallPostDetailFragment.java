/*
 * Shows one post taken from the Builder, with its comments hosted in a child CommentListFragment,
 * and turns taps into presenter calls for liking, commenting, deleting or reporting, and acting on
 * the author. The post, event id, timezone and an optional WallListSubComponent are set on the
 * fragment by the Builder rather than stored as arguments, so a fragment rebuilt without them
 * finds post null and goes back. A Realm instance lives from postCreateView to onDestroyView and
 * is used to resolve the post's author. The presenter reports changes through updatePostDetail,
 * which redraws the post and refills the child list.
 */
package com.zalviren.carbon.view.home.pages.events.wall.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule;
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.UserDialogFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.list.adapter.PostViewHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * One wall post with its comments: like or unlike it, comment on it, delete it when it is one's
 * own or report it otherwise, and act on its author (as on a comment's author).
 */
public class WallPostDetailFragment extends BaseToolbarFragment<WallPostDetailView, WallPostDetailPresenter>
        implements WallPostDetailView {

    /**
     * Set by WallPostDetailFragment_MembersInjector during initDagger; initPresenter hands this
     * same instance to the base class.
     */
    @Inject
    protected WallPostDetailPresenter presenter;

    private MultiStateFrameLayout multiStateFrameLayout;
    private PostViewHolder postViewHolder;
    private Button buttonLike;
    private Button buttonAction;
    private EditText editComment;
    private CommentListFragment commentListFragment;

    /**
     * Opened in onCreateView and closed in onDestroyView, for the author of the shown post.
     */
    private Realm realm;
    private WallListSubComponent wallListSubComponent;
    private WallPostDetailSubComponent wallPostDetailSubComponent;
    /**
     * The button listeners read this field at click time, so they act on the latest post given to
     * updatePostDetail.
     */
    private Post post;
    private long eventId;
    private String timezone;

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_wall_post_detail;
    }

    @Override
    protected WallPostDetailPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected WallPostDetailView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // The subcomponent is resolved here, so a WallListSubComponent from the Builder must
        // already be on the instance; build sets it right after creating the fragment.
        getWallPostDetailSubComponent().inject(this);
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getStringById(R.string.wall_post_detail_title);
    }

    @Override
    protected int initNavigationIconRes() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public void onNavigationClick() {
        getBaseActivity().onBackPressed();
    }

    @Override
    protected View postCreateView(View rootView) {
        rootView = super.postCreateView(rootView);
        // Needed before any bind: showPost, isOwnPost and openAuthorDialog all pass it to look up
        // the author.
        realm = Realm.getDefaultInstance();
        multiStateFrameLayout = rootView.findViewById(R.id.multiStateFrameLayout_post_detail);
        postViewHolder = new PostViewHolder(rootView.findViewById(R.id.include_post));
        buttonLike = rootView.findViewById(R.id.button_post_like);
        buttonAction = rootView.findViewById(R.id.button_post_action);
        editComment = rootView.findViewById(R.id.edit_comment);

        buttonLike.setOnClickListener(v -> presenter.updateLikeStatus(eventId, post));
        // The button's meaning follows isOwnPost at click time, matching the label showPost last
        // set: delete for one's own post, report otherwise.
        buttonAction.setOnClickListener(v -> {
            if (isOwnPost()) {
                presenter.deletePost(eventId, post);
            } else {
                presenter.reportPost(eventId, post);
            }
        });
        rootView.findViewById(R.id.button_send_comment).setOnClickListener(v -> {
            String comment = editComment.getText().toString();
            // Blank or whitespace-only text is ignored, but a non-blank comment is passed as
            // typed, untrimmed; the field is cleared only when the presenter calls
            // clearCommentInput.
            if (TextUtilsFrame.isNotEmptyTrimmed(comment)) {
                presenter.postComment(eventId, post, comment);
            }
        });
        postViewHolder.linearAuthor.setOnClickListener(v -> openAuthorDialog());
        return rootView;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The post arrives only through the Builder's setter, so a fragment rebuilt without it has
        // none; it then logs and leaves through the back press instead of binding anything.
        if (post == null) {
            Logger.e(TAG, "onViewCreated: ", new NullPointerException("post is null"));
            onNavigationClick();
            return;
        }

        // The child gets a copy of the comment list and the same WallPostDetailSubComponent, so it
        // shares the dependencies this fragment was injected from.
        commentListFragment = new CommentListFragment.Builder()
                .wallPostDetailSubComponent(getWallPostDetailSubComponent())
                .commentList(new ArrayList<>(post.getComments()))
                .timezone(timezone)
                .eventId(eventId)
                .build();
        replaceFragment(R.id.frame_comment_list, commentListFragment);

        showPost();
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden while the activity is still reachable; the Realm is closed last,
        // after the base teardown.
        KeyboardUtils.hideSoftKeyboard(getBaseActivity());
        super.onDestroyView();
        RealmInteractorImpl.closeRealmInstance(realm);
    }

    //--------------------------------- View ---------------------------------

    @Override
    public Post getPost() {
        return post;
    }

    @Override
    public void updatePostDetail(Post post) {
        this.post = post;
        showPost();
        // The child may not be added yet or may have no view; then it keeps the copy it was built
        // with and only this fragment's part is redrawn.
        if (commentListFragment != null && commentListFragment.isAdded() && commentListFragment.getView() != null) {
            commentListFragment.fillItemList(new ArrayList<>(post.getComments()));
        }
    }

    @Override
    public void clearCommentInput() {
        editComment.setText("");
        KeyboardUtils.hideSoftKeyboard(getBaseActivity());
    }

    @Override
    public void goToHome() {
        new HomeActivity.Builder().clearTask(true).start(getBaseActivity());
    }

    private void showPost() {
        // Redraws from the current post field; the like label flips to unlike when the signed-in
        // user is among the likers, and the action label shows delete or report.
        postViewHolder.bind(post, realm, timezone);
        buttonLike.setText(isLikedByMe() ? R.string.wall_post_unlike : R.string.wall_post_like);
        buttonAction.setText(isOwnPost() ? R.string.wall_post_delete : R.string.wall_post_report);
    }

    private boolean isLikedByMe() {
        // Compares each liker's user with the session user through User.equals; an empty likers
        // list gives false.
        User me = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
        List<Attendee> likers = post.getLikers();
        for (Attendee liker : likers) {
            if (liker.getUser().equals(me)) {
                return true;
            }
        }
        return false;
    }

    private boolean isOwnPost() {
        User me = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
        // A missing author counts as not one's own post, so the action button becomes report.
        Attendee author = post.getAttendee(realm);
        return author != null && author.getUser().equals(me);
    }

    //--------------------------------- Author ---------------------------------

    /**
     * The author's dialog; its action opens one's own profile, removes a friend or one's own
     * request, or sends a request.
     */
    private void openAuthorDialog() {
        // Without an author found in Realm the tap does nothing.
        final Attendee attendee = post.getAttendee(realm);
        if (attendee != null) {
            new UserDialogFragment.Builder()
                    .user(attendee.getUser())
                    .attendeeId(post.getAttendeeId())
                    .itemClickListener(new BaseRecyclerAdapter.ItemClickListener<User>() {
                        @Override
                        public void onItemClicked(User user) {
                            // Uses the attendee captured when the dialog opened, not the user
                            // passed to the callback.
                            checkAction(attendee);
                        }
                    })
                    .show();
        }
    }

    private void checkAction(Attendee attendee) {
        KeyboardUtils.hideSoftKeyboard(getBaseActivity());
        User me = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
        User attendeeUser = attendee.getUser();
        // Three cases: one's own authorship opens the me page for editing; a friend, or a pending
        // request this user sent, is removed; anyone else, including a pending request from them,
        // is sent a request.
        if (attendeeUser.equals(me)) {
            presenter.openMeWithEdit();
        } else if (attendee.isFriend() || (attendee.isPending() && attendee.isSourceMyself())) {
            presenter.removeConnection(attendeeUser.getId());
        } else {
            presenter.addConnection(attendeeUser.getId());
        }
    }

    //--------------------------------- Dagger ---------------------------------

    /**
     * From the Builder's WallListSubComponent, or else from the event landing chain.
     */
    private WallPostDetailSubComponent getWallPostDetailSubComponent() {
        // Built once and cached. Opened from WallListFragment, the passed WallListSubComponent is
        // used; built without one, a WallListSubComponent is created from EventLandingFragment's
        // static subcomponent and kept in the field.
        if (wallPostDetailSubComponent == null) {
            if (wallListSubComponent == null) {
                wallListSubComponent = EventLandingFragment.getEventLandingSubComponent()
                        .createWallListSubComponent(new WallListModule());
            }
            wallPostDetailSubComponent = wallListSubComponent.createWallPostDetailSubComponent(new WallPostDetailModule());
        }
        return wallPostDetailSubComponent;
    }

    protected void setWallListSubComponent(WallListSubComponent wallListSubComponent) {
        this.wallListSubComponent = wallListSubComponent;
    }

    protected void setPost(Post post) {
        this.post = post;
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    //--------------------------------- Builder ---------------------------------

    public static class Builder extends BaseFragment.CoreBuilder<Builder, WallPostDetailFragment> {

        /**
         * Values live only in this object until build copies them onto the fragment.
         */
        private WallListSubComponent wallListSubComponent;
        private Post post;
        private long eventId;
        private String timezone;

        public Builder wallListSubComponent(WallListSubComponent wallListSubComponent) {
            this.wallListSubComponent = wallListSubComponent;
            return this;
        }

        public Builder post(Post post) {
            this.post = post;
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
        protected Class<WallPostDetailFragment> initClass() {
            return WallPostDetailFragment.class;
        }

        @Override
        public WallPostDetailFragment build() {
            // The values are set on the instance only and nothing goes into the arguments Bundle,
            // so they are lost if the fragment is recreated from its class.
            WallPostDetailFragment fragment = super.build();
            fragment.setWallListSubComponent(wallListSubComponent);
            fragment.setPost(post);
            fragment.setEventId(eventId);
            fragment.setTimezone(timezone);
            return fragment;
        }
    }
}
