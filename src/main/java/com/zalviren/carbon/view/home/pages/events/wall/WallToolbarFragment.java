/*
 * Shows the wall's toolbar with a create-post field above an embedded WallListFragment, both
 * scoped to one event and component. A Builder sets the component id, timezone and event id on the
 * instance and also copies them into the arguments, which onCreate reads back so a re-created
 * fragment regains them. The event-landing subcomponent lives only in a field and is rebuilt
 * lazily from HomeActivity when the getter needs it. onViewCreated sets the title and hint and
 * places the list, and tapping the create-post row or field adds a PostCreateToolbarFragment over
 * the outer frame. Back presses try the base toolbar handling first, then the list.
 */
package com.zalviren.carbon.view.home.pages.events.wall;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule;
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListFragment;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;

import io.realm.Realm;

public class WallToolbarFragment extends BaseToolbarFragment<WallToolbarView, WallToolbarPresenter> implements WallToolbarView {

    @BindView(R.id.edit_create_post)
    protected EditText editCreatePost;

    /**
     * This is assigned in onViewCreated, and onBackPressed calls into it, so the view must have
     * been created before a back press.
     */
    private WallListFragment wallListFragment;

    private static final String ARG_COMPONENT_ID = "arg_component_id";
    private static final String ARG_TIMEZONE = "arg_timezone";
    private static final String ARG_EVENT_ID = "arg_event_id";

    private long componentId;
    private String timezone;
    private long eventId;
    /**
     * This is not saved to the arguments, so it is null after re-creation.
     * getEventLandingSubComponent refills it, but onViewCreated passes the field as it stands,
     * possibly null, to WallListFragment.
     */
    private EventLandingSubComponent eventLandingSubComponent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Each default is the field's current value. A fragment from Builder therefore keeps its
        // setter values if a key is missing, and a re-created one (fields at 0 and null) gets its
        // values back from the arguments. This runs before super.onCreate, so the base onCreate
        // already sees the restored fields.
        Bundle args = getArguments();
        if (args != null) {
            componentId = args.getLong(ARG_COMPONENT_ID, componentId);
            timezone = args.getString(ARG_TIMEZONE, timezone);
            eventId = args.getLong(ARG_EVENT_ID, eventId);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_wall_toolbar;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getStringById(R.string.wall_title);
    }

    @Override
    protected int initNavigationIconRes() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public void onNavigationClick() {
        // The toolbar arrow goes through the activity, so inside WallActivity it takes the same
        // path as the back key and reaches this fragment's onBackPressed first.
        getBaseActivity().onBackPressed();
    }

    @Override
    protected WallToolbarPresenter initPresenter() {
        return new WallToolbarPresenterImpl();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpTitle();

        // Without a session user the hint is left unchanged.
        final User user = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
        if (user != null) {
            // The user's first name fills the format argument of what_is_on_your_mind.
            editCreatePost.setHint(ResourceHelper.getStringById(R.string.what_is_on_your_mind, user.getFirstName()));
        }

        // The list goes into frame_wall_list, but frame_wall_toolbar_outer is given as its parent
        // container; that is the same frame the create-post screen is added to.
        wallListFragment = new WallListFragment.Builder()
                .parentBaseContainerId(R.id.frame_wall_toolbar_outer)
                .eventLandingSubComponent(eventLandingSubComponent)
                .componentId(componentId)
                .timezone(timezone)
                .eventId(eventId)
                .build();

        replaceFragment(R.id.frame_wall_list, wallListFragment);
    }

    private void setUpTitle() {
        // try-with-resources closes the Realm after the lookup, and the name is read inside the
        // block. If no Component has this id (for example -1 from a missing extra), the title is
        // not changed here.
        try (Realm realm = Realm.getDefaultInstance()) {
            final Component component = RealmInteractorImpl.getAndCopyFromRealmById(realm, Component.class, componentId);
            if (component != null) {
                setToolbarTitle(component.getName());
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // This is a short-circuit: the list is asked only when the base toolbar handling returns
        // false. Returning true tells WallActivity the press was consumed.
        return super.onBackPressed() || wallListFragment.onBackPressed();
    }

    /**
     * The method is bound to both the surrounding row and the EditText, so either tap opens the
     * create screen.
     */
    @OnClick({R.id.relative_create_post, R.id.edit_create_post})
    protected void onRelativeCreatePostClick() {
        Logger.d(TAG, "onRelativeCreatePostClick() called");

        // addFragment, rather than replace, keeps the wall beneath in the outer frame. Each tap
        // builds a fresh WallListSubComponent for the new screen.
        addFragment(R.id.frame_wall_toolbar_outer, new PostCreateToolbarFragment.Builder()
                .wallListSubComponent(createWallListSubComponent())
                .eventId(eventId)
                .componentId(componentId)
                .build());
    }

    private WallListSubComponent createWallListSubComponent() {
        return getEventLandingSubComponent()
                .createWallListSubComponent(new WallListModule());
    }

    protected void setEventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
        this.eventLandingSubComponent = eventLandingSubComponent;
    }

    private EventLandingSubComponent getEventLandingSubComponent() {
        // The subcomponent is built on first use from HomeActivity's controller component when the
        // Builder gave none or after re-creation, and is cached in the field afterwards.
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = HomeActivity.getHomeControllerComponent()
                    .createEventLandingSubComponent(new EventLandingModule());
        }
        return eventLandingSubComponent;
    }

    protected void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        return 1;
    }

    @Override
    protected WallToolbarView initBaseView() {
        return this;
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, WallToolbarFragment> {

        private EventLandingSubComponent eventLandingSubComponent;
        private long componentId;
        private String timezone;
        private long eventId;

        public Builder eventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
            this.eventLandingSubComponent = eventLandingSubComponent;
            return this;
        }

        public Builder componentId(long componentId) {
            this.componentId = componentId;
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
        protected Class<WallToolbarFragment> initClass() {
            return WallToolbarFragment.class;
        }

        @Override
        public WallToolbarFragment build() {
            // super.build creates the instance. The setters fill its fields at once, and the same
            // three values are copied into the arguments. An existing arguments Bundle is reused,
            // so entries the base builder put there are kept.
            WallToolbarFragment fragment = super.build();
            fragment.setEventLandingSubComponent(eventLandingSubComponent);
            fragment.setComponentId(componentId);
            fragment.setTimezone(timezone);
            fragment.setEventId(eventId);
            Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            args.putLong(ARG_COMPONENT_ID, componentId);
            args.putString(ARG_TIMEZONE, timezone);
            args.putLong(ARG_EVENT_ID, eventId);
            fragment.setArguments(args);
            return fragment;
        }
    }

}
