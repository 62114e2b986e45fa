/*
 * Shows one event that is handed in through the Builder, not the arguments Bundle: postCreateView
 * fills the name, dates, picture and stored description, and onViewCreated asks the presenter to
 * fetch the overview and, unless opened inside the event, to check attendance. The view methods
 * update the text, toggle join against open, show the invite-only dialog or restart Home. Joining
 * branches on the event's pass type into a passphrase dialog, an invite-only check or a direct
 * join. The presenter is injected from an events subcomponent that the Builder may supply or that
 * is created on first use.
 */
package com.zalviren.carbon.view.home.pages.events.overview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.model.entity.Description;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.view.home.HomeActivity;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;

import javax.inject.Inject;

/**
 * Overview of an event tapped in a list: picture, dates, address and overview text, with "join"
 * while the user does not attend it and "open" once they do. Joining asks for the passphrase
 * where the event has one; an invite-only event that refuses the user shows the invite-only
 * dialog, from where the planner can be asked for access.
 */
public class EventOverviewFragment extends BaseToolbarFragment<EventOverviewView, EventOverviewPresenter>
        implements EventOverviewView {

    /**
     * Values of Event.getPassType that change how joining works (others join directly).
     */
    private static final String PASS_TYPE_PASSPHRASE = "passphrase";
    private static final String PASS_TYPE_INVITE_ONLY = "invite_only";

    @Inject
    protected EventOverviewPresenter presenter;

    /**
     * Set by Builder.build through setEvent rather than the arguments; may be null, which
     * onViewCreated logs and stops on.
     */
    private Event event;
    private boolean isInsideEvent;
    /**
     * Optional subcomponent from the Builder; getEventsSubComponent creates one from HomeActivity
     * when it is null.
     */
    private EventsSubComponent eventsSubComponent;

    /**
     * These views are null until postCreateView runs, which is why the view callbacks null-check
     * them.
     */
    private TextView textAddress;
    private TextView textDescription;
    private Button buttonJoin;
    private Button buttonOpen;

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_event_overview;
    }

    /**
     * Base setup first, then injection through getEventsSubComponent; initPresenter returns the
     * field, so presenter stays null until this has run.
     */
    @Override
    protected void initDagger() {
        super.initDagger();
        getEventsSubComponent().inject(this);
    }

    @Override
    protected EventOverviewPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected EventOverviewView initBaseView() {
        return this;
    }

    @Override
    protected String initToolbarTitle() {
        return event != null ? event.getName() : "";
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
        textAddress = rootView.findViewById(R.id.text_event_overview_address);
        textDescription = rootView.findViewById(R.id.text_event_overview_description);
        buttonJoin = rootView.findViewById(R.id.button_event_overview_join);
        buttonOpen = rootView.findViewById(R.id.button_event_overview_open);
        buttonJoin.setOnClickListener(v -> onJoinClick());
        buttonOpen.setOnClickListener(v -> onOpenClick());

        // Without an event the views keep their layout defaults; the click listeners are still
        // set.
        if (event != null) {
            ((TextView) rootView.findViewById(R.id.text_event_overview_name)).setText(event.getName());
            ((TextView) rootView.findViewById(R.id.text_event_overview_date)).setText(getDateText(event));
            // Shows the avatar placeholder while the picture loads.
            GlideProvider.loadUrl(getBaseActivity(), event.getPictureUrl(),
                    (ImageView) rootView.findViewById(R.id.image_event_overview),
                    RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar));
            // Shows the description already on the event; a later updateEventOverview call
            // replaces it.
            updateEventOverview(event.getDescription());
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing event is logged, and no presenter call is made.
        if (event == null) {
            Logger.e(TAG, "onViewCreated: ", new NullPointerException("event is null"));
            return;
        }
        presenter.fetchEventOverview(event);
        // Attendance only decides join against open, and neither is shown inside the event, so the
        // check is skipped there.
        if (!isInsideEvent) {
            presenter.checkEventIsAttended(event);
        }
    }

    /**
     * Start and end times are numeric strings parsed with Long.parseLong, which throws
     * NumberFormatException on null or non-numeric text; both are formatted with
     * EventHelper.DATE_FORMAT in the location's timezone and joined as "start - end". With no
     * location the date line is empty.
     */
    private static String getDateText(Event event) {
        EventLocation eventLocation = event.getEventLocation();
        if (eventLocation == null) {
            return "";
        }
        String timezone = eventLocation.getTimezone();
        return DateHelper.getDateAsString(Long.parseLong(eventLocation.getStartTime()), EventHelper.DATE_FORMAT, timezone)
                + " - " + DateHelper.getDateAsString(Long.parseLong(eventLocation.getEndTime()), EventHelper.DATE_FORMAT, timezone);
    }

    //--------------------------------- View ---------------------------------

    @Override
    public void updateEventOverview(Description overview) {
        // A null overview, or a call before postCreateView, changes nothing; textAddress is found
        // in the same pass as textDescription, so one check covers both.
        if (overview != null && textDescription != null) {
            textDescription.setText(overview.getOverview());
            textAddress.setText(overview.getAddress());
        }
    }

    /**
     * Join and open are never shown together; inside the event's landing neither is.
     */
    @Override
    public void updateButtonJoinVisibility(boolean isVisible) {
        // buttonOpen is found alongside buttonJoin, so one null check covers both; for example,
        // isVisible true gives join VISIBLE and open GONE.
        if (buttonJoin != null && !isInsideEvent) {
            buttonJoin.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            buttonOpen.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showInviteOnlyDialog() {
        // Positive asks the presenter to contact the planner for this event; negative opens the
        // user's profile in edit mode.
        dialogManager.showDialog(new AlertDialogBuilder()
                .title(R.string.events_invite_only_title)
                .message(R.string.events_invite_only_message)
                .onPositiveText(R.string.events_invite_only_request)
                .onPositiveClickListener((dialog, which) -> presenter.contactPlanner(event))
                .onNegativeText(R.string.events_edit_profile)
                .onNegativeClickListener((dialog, which) -> presenter.openMeInEditMode()));
    }

    @Override
    public void goToHome() {
        new HomeActivity.Builder()
                .clearTask(true)
                .start(getBaseActivity());
    }

    //--------------------------------- Actions ---------------------------------

    private void onJoinClick() {
        Logger.d(TAG, "onJoinClick() called with: passType = [" + event.getPassType() + "]");
        // Pass types are compared constant-first, so a null or unknown type falls to the direct
        // join in the last branch.
        if (PASS_TYPE_PASSPHRASE.equals(event.getPassType())) {
            // The typed code is trimmed before joinEvent, so " abc " is sent as "abc"; the neutral
            // button only logs.
            dialogManager.showDialog(new AlertDialogBuilder()
                    .title(R.string.events_passphrase_title)
                    .message(R.string.events_passphrase_message)
                    .hasEditText(true)
                    .hasEmptyCheck(true)
                    .editTextHint(ResourceHelper.getStringById(R.string.events_passphrase_title))
                    .onPositiveText(R.string.events_overview_join)
                    .onEditTextInputPostListener(code -> presenter.joinEvent(event, code.trim()))
                    .onNeutralClickListener((dialog, which) -> Logger.d(TAG, "passphrase dialog cancelled")));
        } else if (PASS_TYPE_INVITE_ONLY.equals(event.getPassType())) {
            // Invite-only events are not joined directly here; checkEventJoin decides.
            presenter.checkEventJoin(event);
        } else {
            presenter.joinEvent(event);
        }
    }

    /**
     * The event is attended already: its landing replaces the Events tab.
     */
    private void onOpenClick() {
        // openEventLanding exists only on HomeActivity; any other host falls back to goToHome.
        if (getBaseActivity() instanceof HomeActivity) {
            ((HomeActivity) getBaseActivity()).openEventLanding(event.getId());
        } else {
            goToHome();
        }
    }

    //--------------------------------- Dagger ---------------------------------

    protected void setEventsSubComponent(EventsSubComponent eventsSubComponent) {
        this.eventsSubComponent = eventsSubComponent;
    }

    private EventsSubComponent getEventsSubComponent() {
        // Created at most once per fragment, on first use, when the Builder supplied none.
        if (eventsSubComponent == null) {
            eventsSubComponent = HomeActivity.getHomeControllerComponent()
                    .createEventsSubComponent(new EventsModule());
        }
        return eventsSubComponent;
    }

    protected void setEvent(Event event) {
        this.event = event;
    }

    protected void setInsideEvent(boolean insideEvent) {
        isInsideEvent = insideEvent;
    }

    //--------------------------------- Builder ---------------------------------

    public static class Builder extends BaseFragment.CoreBuilder<Builder, EventOverviewFragment> {

        private Event event;
        private boolean isInsideEvent;
        private EventsSubComponent eventsSubComponent;

        public Builder event(Event event) {
            this.event = event;
            return this;
        }

        /**
         * True when opened from the event's own landing (details component): no join or open.
         */
        public Builder insideEvent(boolean isInsideEvent) {
            this.isInsideEvent = isInsideEvent;
            return this;
        }

        public Builder eventsSubComponent(EventsSubComponent eventsSubComponent) {
            this.eventsSubComponent = eventsSubComponent;
            return this;
        }

        @Override
        protected Class<EventOverviewFragment> initClass() {
            return EventOverviewFragment.class;
        }

        @Override
        public EventOverviewFragment build() {
            // super.build creates the fragment; the event, the inside flag and the subcomponent
            // are then set straight on the instance, not in the arguments Bundle.
            EventOverviewFragment fragment = super.build();
            fragment.setEvent(event);
            fragment.setInsideEvent(isInsideEvent);
            fragment.setEventsSubComponent(eventsSubComponent);
            return fragment;
        }
    }
}
