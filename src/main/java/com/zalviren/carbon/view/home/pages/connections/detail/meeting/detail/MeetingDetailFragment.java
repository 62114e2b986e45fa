/*
 * Detail screen for one meeting, identified by meetingId. On view creation it shows a loading
 * state and asks the presenter for the meeting; the presenter answers through setupView, which
 * fills the fields and switches to content. Saving the note and cancelling use only meetingId,
 * while sharing needs the loaded meeting. The other participant's name is resolved through a Realm
 * instance held for the life of the view.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.adapter.MeetingAdapter;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.realm.Realm;

import javax.inject.Inject;

/**
 * One meeting, read from Realm by its id: who with, when, where, and the user's note; it can be
 * shared and cancelled (a cancelled meeting closes this screen).
 */
public class MeetingDetailFragment extends BaseToolbarFragment<MeetingDetailView, MeetingDetailPresenter>
        implements MeetingDetailView {

    /**
     * Injected in initDagger and returned by initPresenter, so injection must happen before the
     * base fragment asks for its presenter.
     */
    @Inject
    protected MeetingDetailPresenter presenter;

    private MultiStateFrameLayout multiStateFrameLayout;
    private TextView textName;
    private TextView textParticipant;
    private TextView textDate;
    private TextView textDuration;
    private TextView textLocation;
    private EditText editNote;

    /**
     * Opened in onCreateView and closed in onDestroyView, for the other participant.
     */
    private Realm realm;
    /**
     * Either given by the Builder or built lazily from the Home controller component.
     */
    private ConnectionDetailSubComponent connectionDetailSubComponent;
    /**
     * Null until setupView runs; the share button does nothing before then.
     */
    private Meeting meeting;
    private static final String ARG_MEETING_ID = "arg_meeting_id";
    private static final String ARG_TIMEZONE = "arg_timezone";

    /**
     * Read from arguments in onCreate, falling back to the value the Builder set.
     */
    private long meetingId;
    /**
     * May be null; share then receives "" instead.
     */
    private String timezone;

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            meetingId = args.getLong(ARG_MEETING_ID, meetingId);
            timezone = args.getString(ARG_TIMEZONE, timezone);
        }
        // As on the connection screen, arguments are read before the superclass's onCreate.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_meeting_detail;
    }

    @Override
    protected MeetingDetailPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected MeetingDetailView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        getConnectionDetailSubComponent().inject(this);
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getStringById(R.string.meeting_detail_title);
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
        // Opened per created view and passed to the meeting's user lookups in setupView.
        realm = Realm.getDefaultInstance();
        multiStateFrameLayout = rootView.findViewById(R.id.multiStateFrameLayout_meeting_detail);
        textName = rootView.findViewById(R.id.text_meeting_detail_name);
        textParticipant = rootView.findViewById(R.id.text_meeting_detail_participant);
        textDate = rootView.findViewById(R.id.text_meeting_detail_date);
        textDuration = rootView.findViewById(R.id.text_meeting_detail_duration);
        textLocation = rootView.findViewById(R.id.text_meeting_detail_location);
        editNote = rootView.findViewById(R.id.edit_meeting_note);

        rootView.findViewById(R.id.button_meeting_save_note).setOnClickListener(v -> {
            KeyboardUtils.hideSoftKeyboard(getBaseActivity());
            // Sends the field's text as is, by meetingId, so it works even before the meeting has
            // loaded.
            presenter.updateMeetingNote(meetingId, editNote.getText().toString());
        });
        rootView.findViewById(R.id.button_meeting_share).setOnClickListener(v -> {
            if (meeting != null) {
                // Skipped until the meeting has loaded; the time zone passed is this screen's, not
                // the meeting's.
                presenter.share(meeting, timezone != null ? timezone : "");
            }
        });
        // Cancels by id with no confirmation step in this code.
        rootView.findViewById(R.id.button_meeting_cancel).setOnClickListener(v -> presenter.cancelMeeting(meetingId));
        return rootView;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading state is shown first; setupView switches to content when the presenter delivers
        // the meeting.
        onLoadState();
        presenter.executeMeetingDetail(meetingId);
    }

    @Override
    public void onDestroyView() {
        KeyboardUtils.hideSoftKeyboard(getBaseActivity());
        super.onDestroyView();
        // Closed only after the superclass has destroyed the view.
        RealmInteractorImpl.closeRealmInstance(realm);
    }

    //--------------------------------- View ---------------------------------

    @Override
    public void setupView(Meeting meeting) {
        this.meeting = meeting;
        textName.setText(meeting.getName());

        User me = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
        // If the session user is the meeting's target, the other side is the source user;
        // otherwise, including when there is no session user, it is the target. Example: user id 7
        // and targetId 7 show the source user.
        User participant = me != null && me.getId() == meeting.getTargetId()
                ? meeting.getSourceUser(realm) : meeting.getTargetUser(realm);
        // An empty line is shown when neither user can be found in Realm.
        textParticipant.setText(participant != null
                ? ResourceHelper.getStringById(R.string.meeting_detail_with, ResourceHelper.getStringById(
                R.string.name_surname_holder, participant.getFirstName(), participant.getLastName()))
                : "");

        // Shown in the meeting's own time zone with the pattern shared with the meeting list, not
        // in this screen's timezone field.
        textDate.setText(DateHelper.getDateAsString(meeting.getStartTime(), MeetingAdapter.DATE_FORMAT, meeting.getTimezone()));
        // Seconds converted to whole minutes by integer division: 5400 gives 90, and 89 gives 1.
        textDuration.setText(ResourceHelper.getStringById(R.string.meeting_detail_duration, meeting.getDuration() / 60));
        textLocation.setText(meeting.getLocation());
        // Replaces any unsaved text in the note field.
        editNote.setText(meeting.getNote());
        onContentState();
    }

    //--------------------------------- Dagger ---------------------------------

    /**
     * From the Builder, or else a new one from the Home graph.
     */
    private ConnectionDetailSubComponent getConnectionDetailSubComponent() {
        if (connectionDetailSubComponent == null) {
            // Each call made before one exists builds a new connections subcomponent and a new
            // detail subcomponent from it.
            connectionDetailSubComponent = HomeActivity.getHomeControllerComponent()
                    .createConnectionsSubComponent(new ConnectionsModule())
                    .createConnectionDetailSubComponent(new ConnectionDetailModule());
        }
        return connectionDetailSubComponent;
    }

    protected void setConnectionDetailSubComponent(ConnectionDetailSubComponent connectionDetailSubComponent) {
        this.connectionDetailSubComponent = connectionDetailSubComponent;
    }

    protected void setMeetingId(long meetingId) {
        this.meetingId = meetingId;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    //--------------------------------- Builder ---------------------------------

    public static class Builder extends BaseFragment.CoreBuilder<Builder, MeetingDetailFragment> {

        private ConnectionDetailSubComponent connectionDetailSubComponent;
        private long meetingId;
        private String timezone;

        public Builder connectionDetailSubComponent(ConnectionDetailSubComponent connectionDetailSubComponent) {
            this.connectionDetailSubComponent = connectionDetailSubComponent;
            return this;
        }

        public Builder meetingId(long meetingId) {
            this.meetingId = meetingId;
            return this;
        }

        /**
         * The time zone the meeting is shared in; none shares it in the meeting's own.
         */
        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        @Override
        protected Class<MeetingDetailFragment> initClass() {
            return MeetingDetailFragment.class;
        }

        @Override
        public MeetingDetailFragment build() {
            MeetingDetailFragment fragment = super.build();
            // The subcomponent is held only in the field; after re-creation from arguments, the
            // lazy getter builds a new one.
            fragment.setConnectionDetailSubComponent(connectionDetailSubComponent);
            fragment.setMeetingId(meetingId);
            fragment.setTimezone(timezone);
            // Keeps any arguments the base builder set, then adds the meeting id and time zone so
            // they survive re-creation.
            Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            args.putLong(ARG_MEETING_ID, meetingId);
            args.putString(ARG_TIMEZONE, timezone);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
