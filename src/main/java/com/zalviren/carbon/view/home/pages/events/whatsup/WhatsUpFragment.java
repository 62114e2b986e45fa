/*
 * Shows an event's what's-up cards in a horizontal list and turns taps into navigation or
 * presenter calls. The event id and time zone arrive through the builder and are read back from
 * the arguments in onCreate. The injected presenter loads the cards once the view exists. A card
 * tap goes through itemClickListener, which passes attendee and unmatched cards on to
 * actionClickListener, the same listener the adapter wires to each card's button, so both paths
 * share the connection rules in checkAction. Component screens are opened by the parent landing
 * fragment.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.base.WhatsUpItem;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.enums.ComponentType;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementActivity;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.whatsup.adapter.WhatsUpAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

/**
 * The event landing's what's-up cards, side by side: sessions starting soon, a person to meet, an
 * announcement, a sponsor, the refer card, or a welcome card when there is nothing else.
 */
public class WhatsUpFragment extends BaseListFragment<WhatsUpItem, RecyclerView, WhatsUpAdapter, WhatsUpView, WhatsUpPresenter>
        implements WhatsUpView {

    /**
     * Set by the landing's subcomponent in initDagger and returned as-is by initPresenter, so it
     * is null until injection has run.
     */
    @Inject
    protected WhatsUpPresenter presenter;

    private MultiStateFrameLayout multiStateFrameLayout;
    private RecyclerView recyclerView;
    private static final String ARG_EVENT_ID = "arg_event_id";
    private static final String ARG_TIMEZONE = "arg_timezone";

    private long eventId;
    private String timezone;
    /**
     * Set on the first drag and never cleared; programmatic smooth scrolls settle without a
     * dragging state, so goToSelectedPosition does not set it.
     */
    private boolean isScrolled;

    /**
     * Tapping a card: a session or sponsor opens its component, an announcement its component's
     * announcements, an attendee the same action as its button.
     */
    private final BaseRecyclerAdapter.ItemClickListener<WhatsUpItem> itemClickListener = new BaseRecyclerAdapter.ItemClickListener<WhatsUpItem>() {
        @Override
        public void onItemClicked(WhatsUpItem item) {
            Logger.d(TAG, "onItemClicked() called with: item = [" + item + "]");
            // A session card always opens the schedule type with the session's own component id; a
            // sponsor item uses its component's type and id and does nothing when it has no
            // component.
            if (item instanceof Session) {
                openComponentDetail(ComponentType.SCHEDULE, ((Session) item).getComponentId());
            } else if (item instanceof Item) {
                Component component = ((Item) item).getComponent();
                if (component != null) {
                    openComponentDetail(component.getTypeId(), component.getId());
                }
            } else if (item instanceof Announcement) {
                presenter.executeAnnouncementPage((Announcement) item);
            } else {
                // Attendee and refer cards fall through here, so a tap on the card acts like its
                // button; any card that is neither an attendee nor of type 5 is ignored there.
                actionClickListener.onItemClicked(item);
            }
        }
    };

    private final BaseRecyclerAdapter.ItemClickListener<WhatsUpItem> actionClickListener = new BaseRecyclerAdapter.ItemClickListener<WhatsUpItem>() {
        @Override
        public void onItemClicked(WhatsUpItem item) {
            if (item instanceof Attendee) {
                checkAction((Attendee) item);
            } else if (item.getWhatsUpType() == 5) {
                presenter.executeReferUrl();
            }
        }
    };

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // The current field value is the fallback, so values set by the builder's setters stay
            // when a key is missing; because they are read from the arguments, they also come back
            // when the system recreates the fragment with its arguments bundle.
            eventId = args.getLong(ARG_EVENT_ID, eventId);
            timezone = args.getString(ARG_TIMEZONE, timezone);
        }
        // Reading before super.onCreate means the fields are set before any base class setup that
        // runs inside it.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_whats_up;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        EventLandingFragment.getEventLandingSubComponent().inject(this);
    }

    @Override
    protected WhatsUpPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected WhatsUpView initBaseView() {
        return this;
    }

    @Override
    protected View onBindView(View fragmentView) {
        fragmentView = super.onBindView(fragmentView);
        multiStateFrameLayout = fragmentView.findViewById(R.id.multiStateFrameLayout_whats_up);
        recyclerView = fragmentView.findViewById(R.id.recycler_whats_up);
        return fragmentView;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolled = true;
                }
            }
        });
        return recyclerView;
    }

    @Override
    protected int initLayoutManagerOrientation() {
        return LinearLayoutManager.HORIZONTAL;
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return null;
    }

    @Override
    protected WhatsUpAdapter initRecyclerAdapter() {
        // Both listeners go to the adapter, the first for the whole card and the second for its
        // button; the time zone is set before the adapter is returned, so before any row is bound.
        WhatsUpAdapter adapter = new WhatsUpAdapter(itemClickListener, actionClickListener);
        adapter.setTimezone(timezone);
        return adapter;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        multiStateFrameLayout.setNoDataIcon(-1);
        return multiStateFrameLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts after the base view setup has run, using the event id read in onCreate.
        presenter.executeWhatsUp(eventId);
    }

    //--------------------------------- View ---------------------------------

    @Override
    public boolean isScrolled() {
        return isScrolled;
    }

    @Override
    public void goToSelectedPosition(int position) {
        // The null checks cover calls made before the list and adapter exist, and the count check
        // drops positions past the last card, for example position 4 with 3 cards.
        if (recyclerView != null && listadapter != null && position < listadapter.getItemCount()) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public void goToHome() {
        new HomeActivity.Builder()
                .clearTask(true)
                .start(getBaseActivity());
    }

    @Override
    public void openAnnouncementPage(long componentId, String timezone) {
        new AnnouncementActivity.Builder()
                .componentId(componentId)
                .timezone(timezone)
                .start(getBaseActivity());
    }

    @Override
    public void openReferPage(String url) {
        // The refer url opens in the in-app browser taken from the application component, not in
        // this fragment.
        CarbonApp.getInstance().getAppComponent().inAppBrowserProvider().openUrl(url);
    }

    /**
     * Same rules as the attendee list: yourself opens your profile, a ghost user gets a message,
     * a connection or your own pending request is removed, anyone else is asked to connect.
     */
    private void checkAction(Attendee attendee) {
        User sessionUser = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
        User attendeeUser = attendee.getUser();
        // An attendee without a user has no id to act on, so the tap does nothing.
        if (attendeeUser == null) {
            return;
        }
        // The self check comes first, so your own card never reaches the message, connect or
        // remove branches; it compares with User.equals against the session user.
        if (attendeeUser.equals(sessionUser)) {
            presenter.openMeWithEdit();
        } else if (attendeeUser.isGhost()) {
            // A ghost user is offered a multi-line message dialog instead of a connection; an
            // empty message shows an error snackbar and is not sent, and the neutral button only
            // logs.
            dialogManager.showDialog(new AlertDialogBuilder()
                    .titleText(ResourceHelper.getStringById(R.string.contact_holder, attendeeUser.getFirstName()))
                    .onPositiveText(R.string.send)
                    .hasEditText(true)
                    .isSingleLineInput(false)
                    .editTextHint(ResourceHelper.getStringById(R.string.message_hint))
                    .onEditTextInputPostListener(message -> {
                        if (TextUtilsFrame.isNotEmpty(message)) {
                            presenter.contactAttendee(eventId, attendee.getId(), message);
                        } else {
                            showSnackbarError(R.string.contact_no_input_error);
                        }
                    })
                    .onNeutralClickListener((DialogInterface dialog, int which) -> Logger.d(TAG, "contact dialog cancelled")));
        } else if (attendee.isFriend() || (attendee.isPending() && attendee.isSourceMyself())) {
            presenter.removeConnection(attendeeUser.getId());
        } else {
            presenter.addConnection(attendeeUser.getId());
        }
    }

    /**
     * The landing that holds the cards opens the component's screen.
     */
    private void openComponentDetail(int typeId, long componentId) {
        Fragment parent = getParentFragment();
        // Outside the event landing the tap has no effect.
        if (parent instanceof EventLandingFragment) {
            ((EventLandingFragment) parent).openComponentDetail(typeId, componentId);
        }
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    //--------------------------------- Builder ---------------------------------

    public static class Builder extends BaseFragment.CoreBuilder<Builder, WhatsUpFragment> {

        private long eventId;
        private String timezone;

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        @Override
        protected Class<WhatsUpFragment> initClass() {
            return WhatsUpFragment.class;
        }

        @Override
        public WhatsUpFragment build() {
            WhatsUpFragment fragment = super.build();
            // The setters fill the fields at once, and the same values also go into the arguments
            // for onCreate.
            fragment.setEventId(eventId);
            fragment.setTimezone(timezone);
            // Arguments already set by super.build() are kept and extended rather than replaced.
            Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            args.putLong(ARG_EVENT_ID, eventId);
            args.putString(ARG_TIMEZONE, timezone);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
