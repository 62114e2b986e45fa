/*
 * Screen for writing a new wall post: a toolbar with a send action, a caption field, the user's
 * avatar and an image slot that opens a camera-or-library sheet. Photo picking and upload live in
 * the injected presenter, which reports the final link back through setPhotoUrl, and the send
 * action passes the caption and that link to presenter.createPost. The Builder both sets the event
 * and component ids on the fragment and stores them in its arguments, so onCreate can restore them
 * after recreation. Injection uses a WallListSubComponent from the Builder, or one derived lazily
 * from EventLandingFragment.
 */
package com.zalviren.carbon.view.home.pages.events.wall.create;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule;
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateModule;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.builder.BottomSheetBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

public class PostCreateToolbarFragment extends BaseToolbarFragment<PostCreateToolbarView, PostCreateToolbarPresenter>
        implements PostCreateToolbarView {

    @BindView(R.id.edit_post_caption)
    protected EditText editCaptionInput;
    @BindView(R.id.image_avatar)
    protected ImageView imageAvatar;
    @BindView(R.id.image_post)
    protected ImageView imagePost;
    @BindView(R.id.image_remove)
    protected ImageView imageRemove;
    @BindView(R.id.multiStateFrameLayout_post_create)
    protected MultiStateFrameLayout multiStateFrameLayout;

    @Inject
    protected PostCreateToolbarPresenter presenter;

    /**
     * The session user is read once when the instance is created; this field is used only for the
     * avatar.
     */
    private User user = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();

    /**
     * An empty string means no photo is attached; it is assigned only in setPhotoUrl.
     */
    private String photoUrl = "";

    /**
     * Only the Builder sets this, so it is null on a recreated fragment; getWallListSubComponent
     * then builds one.
     */
    private WallListSubComponent wallListSubComponent;
    private static final String ARG_EVENT_ID = "arg_event_id";
    private static final String ARG_COMPONENT_ID = "arg_component_id";

    private long eventId;
    private long componentId;

    @Override
    protected PostCreateToolbarPresenter initPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // The arguments override values from the Builder's setters and restore the ids when
            // those setters were not called. A missing key keeps the current value, which is zero
            // on a fresh instance. The ids are read before super.onCreate runs.
            eventId = args.getLong(ARG_EVENT_ID, eventId);
            componentId = args.getLong(ARG_COMPONENT_ID, componentId);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_post_create;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getStringById(R.string.wall_post_create_title);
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
    protected int initToolbarMenuResId() {
        return R.menu.menu_post_create;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_send) {
            Logger.d(TAG, "onMenuItemClick: action_send has been clicked");

            String text = editCaptionInput.getText().toString();
            // A post needs text or a photo. For example, an empty caption with an uploaded photo
            // is sent, while an empty caption with no photo shows the error snackbar.
            if (TextUtilsFrame.isNotEmpty(text) || TextUtilsFrame.isNotEmpty(photoUrl)) {
                presenter.createPost(eventId, componentId, text, photoUrl);
            } else {
                KeyboardUtils.hideSoftKeyboard(getBaseActivity());
                showSnackbarError(R.string.wall_post_create_error);
            }
            return true;
        }
        return super.onMenuItemClick(menuItem);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // The presenter field is injected here, and initPresenter returns that field, so it yields
        // null if called before this injection.
        getWallListSubComponent().createPostCreateSubComponent(new PostCreateModule())
                .inject(this);
    }

    @Override
    protected PostCreateToolbarView initBaseView() {
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle
            savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The avatar uses the user captured at construction, while the hint below uses a fresh
        // session lookup. The two can differ if the session changed in between.
        if (user != null) {
            GlideProvider.loadUrl(getBaseActivity(),
                    user.getPictureUrl(),
                    imageAvatar,
                    RequestOptions.circleCropTransform(),
                    RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar));
        }

        User user = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
        if (user != null) {
            editCaptionInput.setHint(ResourceHelper.getStringById(R.string.what_is_on_your_mind, user.getFirstName()));
        }
    }

    @OnClick(R.id.image_post)
    protected void onImagePostClick() {
        Logger.d(TAG, "onImagePostClick() called");

        KeyboardUtils.hideSoftKeyboard(getBaseActivity());

        // Builds a three-item sheet of camera, library and a red cancel whose handler only logs.
        dialogManager.showBottomSheetDialog(
                new BottomSheetBuilder()
                        .setActionItemTextResId(R.string.use_camera)
                        .setActionOnClick(v -> {
                            presenter.takePhoto();
                        })
                        .addActionItem()
                        .setActionItemTextResId(R.string.info_choose_from_library)
                        .setActionOnClick(v ->
                                presenter.chooseFromLibrary()
                        )
                        .addActionItem()
                        .setActionItemTextResId(R.string.cancel)
                        .setActionItemTextColorResId(android.R.color.holo_red_light)
                        .setActionOnClick(v -> Logger.d(TAG, "onClick() cancel called with: v = [" + v + "]"))
                        .addActionItem()
        );
    }

    @OnClick(R.id.image_remove)
    protected void onImageRemoveClick() {
        Logger.d(TAG, "onImageRemoveClick() called");
        removePhoto();
    }

    /**
     * Set the url of the chosen photo and show the remove button.
     * If there is no photo, hide the remove button and show the placeholder icon.
     */
    @Override
    public void setPhotoUrl(String url) {
        // Stored before any loading, so passing an empty string clears the link that
        // onMenuItemClick would send.
        photoUrl = url;
        if (TextUtilsFrame.isNotEmpty(url)) {
            // The camera icon stays as the placeholder until the picked image has loaded.
            GlideProvider.loadUrl(getBaseActivity(), url, imagePost,
                    RequestOptions.placeholderOf(R.drawable.ic_camera_add));
            imageRemove.setVisibility(View.VISIBLE);
        } else {
            imageRemove.setVisibility(View.GONE);
            imagePost.setImageResource(R.drawable.ic_camera_add);
        }
    }

    /**
     * Remove current photo and reset photoUrl
     */
    private void removePhoto() {
        setPhotoUrl("");
    }

    @Override
    public void onDestroyView() {
        // The keyboard is closed while the view still exists, before the base teardown.
        KeyboardUtils.hideSoftKeyboard(getBaseActivity());
        super.onDestroyView();
    }

    public void setWallListSubComponent(WallListSubComponent wallListSubComponent) {
        this.wallListSubComponent = wallListSubComponent;
    }

    private WallListSubComponent getWallListSubComponent() {
        // A recreated fragment lands here because no Builder call set the sub-component. A new one
        // is then created from EventLandingFragment's static component with a fresh
        // WallListModule.
        if (wallListSubComponent == null) {
            wallListSubComponent = EventLandingFragment.getEventLandingSubComponent()
                    .createWallListSubComponent(new WallListModule());
        }
        return wallListSubComponent;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, PostCreateToolbarFragment> {

        private WallListSubComponent wallListSubComponent;
        private long eventId;
        private long componentId;

        public Builder wallListSubComponent(WallListSubComponent wallListSubComponent) {
            this.wallListSubComponent = wallListSubComponent;
            return this;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
        }

        @Override
        protected Class<PostCreateToolbarFragment> initClass() {
            return PostCreateToolbarFragment.class;
        }

        @Override
        public PostCreateToolbarFragment build() {
            // The setters cover this instance, and the argument bundle covers a recreated one. A
            // recreated fragment gets only the ids back, not the sub-component.
            PostCreateToolbarFragment fragment = super.build();
            fragment.setWallListSubComponent(wallListSubComponent);
            fragment.setEventId(eventId);
            fragment.setComponentId(componentId);
            // Arguments already set by the base builder are kept and extended rather than
            // replaced.
            Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            args.putLong(ARG_EVENT_ID, eventId);
            args.putLong(ARG_COMPONENT_ID, componentId);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
