/*
 * Shows one session and lets the user join or leave it, save a note and open its rating screen.
 * The Builder writes the session, event id, timezone and an optional agenda subcomponent straight
 * into the fields, and initDagger injects the presenter from a detail subcomponent. The buttons
 * call the presenter, whose results come back through updateSession, which rebinds the screen when
 * the session id matches. bindSession draws everything from the session field, so that field must
 * be set; onViewCreated leaves the screen when it is not.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SessionExchange;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.session.adapter.SessionAdapter;
import com.zalviren.carbon.view.rating.RatingDetailActivity;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;

import javax.inject.Inject;

/**
 * One session: its time, tracks and overview, the join button, the user's note and, when the
 * component takes ratings, the average rating and the rate button (RatingDetailActivity).
 */
public class AgendaDetailToolbarFragment extends BaseToolbarFragment<AgendaDetailView, AgendaDetailPresenter>
        implements AgendaDetailView {

    /**
     * Set in initDagger from the agenda detail subcomponent; it is not private, so injection can
     * assign it.
     */
    @Inject
    protected AgendaDetailPresenter presenter;

    /**
     * Optional; when the Builder gives none, initDagger builds one from the event landing.
     */
    private AgendaSubComponent agendaSubComponent;
    /**
     * Replaced by updateSession whenever a matching update arrives, so the click handlers act on
     * the latest copy.
     */
    private Session session;
    private long eventId;
    /**
     * Used by bindSession to print the date and times in the event's timezone.
     */
    private String timezone;

    private TextView textName;
    private TextView textTime;
    private TextView textTracks;
    private TextView textOverview;
    private TextView textRating;
    private Button buttonJoin;
    private Button buttonRate;
    private EditText editNote;

    //--------------------------------- Init ---------------------------------

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_agenda_detail_toolbar;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Without a subcomponent from the Builder, one is made from the event landing graph.
        if (agendaSubComponent == null) {
            agendaSubComponent = EventLandingFragment.getEventLandingSubComponent()
                    .createAgendaSubComponent(new AgendaModule());
        }
        // presenter stays null until this injection has run.
        agendaSubComponent.createAgendaDetailSubComponent(new AgendaDetailModule()).inject(this);
    }

    @Override
    protected AgendaDetailPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected AgendaDetailView initBaseView() {
        return this;
    }

    @Override
    protected String initToolbarTitle() {
        // Falls back to the generic sessions text when there is no session; bindSession sets the
        // real name later.
        return session != null ? session.getName() : ResourceHelper.getStringById(R.string.sessions);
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
        textName = rootView.findViewById(R.id.text_name);
        textTime = rootView.findViewById(R.id.text_time);
        textTracks = rootView.findViewById(R.id.text_tracks);
        textOverview = rootView.findViewById(R.id.text_overview);
        textRating = rootView.findViewById(R.id.text_rating);
        buttonJoin = rootView.findViewById(R.id.button_join);
        buttonRate = rootView.findViewById(R.id.button_rate);
        editNote = rootView.findViewById(R.id.edit_note);

        // Reads the session field at click time, so after an update it is the current joined state
        // that gets flipped.
        buttonJoin.setOnClickListener(v -> presenter.updateJoinStatus(eventId, session));
        rootView.findViewById(R.id.button_save_note).setOnClickListener(v ->
                presenter.updateNote(eventId, session, editNote.getText().toString()));
        // Opens the rating screen for this session's id; bindSession shows the button only when
        // the component takes ratings.
        buttonRate.setOnClickListener(v -> new RatingDetailActivity.Builder()
                .sessionId(session.getId())
                .start(getBaseActivity()));
        return rootView;
    }

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The session is only set by the Builder; a fragment the system recreates has none.
        if (session == null) {
            Logger.e(TAG, "onViewCreated: ", new NullPointerException("session is null"));
            // Goes back instead of drawing a screen with no session.
            onNavigationClick();
            return;
        }
        // true: on the first bind the stored note fills the note field.
        bindSession(true);
    }

    //--------------------------------- View ---------------------------------

    private void bindSession(boolean isNoteShown) {
        setToolbarTitle(session.getName());
        textName.setText(session.getName());
        // The long date, then the start and end as 24-hour HH:mm times, all in the event's
        // timezone.
        textTime.setText(ResourceHelper.getStringById(R.string.comps_session_date_time,
                DateHelper.getDateAsString(session.getStartTime(), "EEEE, d MMMM", timezone),
                DateHelper.getDateAsString(session.getStartTime(), "HH:mm", timezone),
                DateHelper.getDateAsString(session.getEndTime(), "HH:mm", timezone)));
        // Tracks and overview are hidden when they have no text.
        setTextOrHide(textTracks, SessionAdapter.getTrackNames(session.getTracks()));
        setTextOrHide(textOverview, session.getOverview());

        // Meetings are not joined from here, so their join button is hidden.
        buttonJoin.setVisibility(session.isMeeting() ? View.GONE : View.VISIBLE);
        // The label offers the opposite of the current state, which is what updateJoinStatus
        // requests.
        buttonJoin.setText(SessionHelper.isJoined(session) ? R.string.comps_session_leave : R.string.comps_session_join);

        SessionExchange sessionExchange = session.getSessionExchange();
        // With false, the field keeps what the user is typing and the stored note is not written
        // over it.
        if (isNoteShown) {
            editNote.setText(sessionExchange != null ? sessionExchange.getNote() : "");
        }

        Component component = session.getComponent();
        // A missing component counts as no ratings, which also hides the rate button.
        boolean isRatingsEnabled = component != null && component.isRatingsEnabled();
        buttonRate.setVisibility(isRatingsEnabled ? View.VISIBLE : View.GONE);
        String rating = "";
        // Builds up to two lines: the average when the component shows it, and the user's own
        // rating when it is above 0. Both present give the average line followed by the own line;
        // only the own rating gives that line alone; neither leaves the text empty, so the view is
        // hidden.
        if (isRatingsEnabled) {
            if (component.isShowAverageRating()) {
                rating = ResourceHelper.getStringById(R.string.comps_rating_average,
                        session.getAverageRating(), session.getRatingCount());
            }
            if (sessionExchange != null && sessionExchange.getRating() > 0) {
                String ownRating = ResourceHelper.getStringById(R.string.comps_rating_own, sessionExchange.getRating());
                rating = TextUtilsFrame.isNotEmpty(rating) ? rating + "\n" + ownRating : ownRating;
            }
        }
        setTextOrHide(textRating, rating);
    }

    private static void setTextOrHide(TextView textView, String text) {
        // The text is set even when the view is hidden, so an empty value also clears what was
        // shown before.
        textView.setText(text);
        textView.setVisibility(TextUtilsFrame.isNotEmpty(text) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateSession(Session updatedSession) {
        // Ignores updates for other sessions, and updates that arrive before postCreateView has
        // found the views, while textName is still null.
        if (session != null && updatedSession.getId() == session.getId() && textName != null) {
            session = updatedSession;
            // A note being typed is kept.
            bindSession(!editNote.hasFocus());
        }
    }

    @Override
    public void showSessionJoinErrorDialog(String title, String message) {
        // An empty title falls back to the generic join error title.
        dialogManager.showDialog(new AlertDialogBuilder()
                .titleText(TextUtilsFrame.isNotEmpty(title) ? title : ResourceHelper.getStringById(R.string.session_join_error))
                .messageText(message)
                .onPositiveText(R.string.ok)
                .onPositiveClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The OK button does nothing beyond logging.
                        Logger.d(TAG, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]");
                    }
                }));
    }

    //--------------------------------- Builder ---------------------------------

    /**
     * The values are set on the built fragment, not stored in its arguments.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, AgendaDetailToolbarFragment> {

        /**
         * Values copied into the fragment by build.
         */
        private AgendaSubComponent agendaSubComponent;
        private Session session;
        private long eventId;
        private String timezone;

        public Builder agendaSubComponent(AgendaSubComponent agendaSubComponent) {
            this.agendaSubComponent = agendaSubComponent;
            return this;
        }

        public Builder session(Session session) {
            this.session = session;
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
        protected Class<AgendaDetailToolbarFragment> initClass() {
            return AgendaDetailToolbarFragment.class;
        }

        @Override
        public AgendaDetailToolbarFragment build() {
            AgendaDetailToolbarFragment fragment = super.build();
            // These are plain field writes, so a fragment the system recreates comes back without
            // a session, eventId, timezone or subcomponent.
            fragment.agendaSubComponent = agendaSubComponent;
            fragment.session = session;
            fragment.eventId = eventId;
            fragment.timezone = timezone;
            return fragment;
        }
    }
}
