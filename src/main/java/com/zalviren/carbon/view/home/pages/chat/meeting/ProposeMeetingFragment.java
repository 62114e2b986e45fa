/*
 * A form for proposing a meeting. It reads participantId and conversationId from its arguments and
 * collects the remaining fields from its views. startCalendar holds the chosen start. It is set to
 * the next full hour on the first bind, changed by the date-then-time pickers, and shown on the
 * start button. onSendClick validates the input, converts the start to epoch seconds and the
 * duration from minutes to seconds, and calls presenter.proposeMeeting. onMeetingProposed removes
 * the fragment.
 */
package com.zalviren.carbon.view.home.pages.chat.meeting;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.chat.ChatFragment;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;

import org.joda.time.DateTimeZone;

import java.util.Calendar;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Proposes a meeting to one participant of a conversation: name, start time, duration (minutes),
 * location and timezone.
 */
public class ProposeMeetingFragment extends BaseToolbarFragment<ProposeMeetingView, ProposeMeetingPresenter>
        implements ProposeMeetingView {

    private static final String ARG_PARTICIPANT_ID = "participantId";
    private static final String ARG_CONVERSATION_ID = "conversationId";
    /**
     * The start button shows weekday, day, short month, year and a 24-hour time.
     */
    private static final String DATE_FORMAT = "EEE d MMM yyyy, HH:mm";
    /**
     * Prefilled into the duration field on the first bind.
     */
    private static final long DEFAULT_DURATION_MINUTES = 60;

    @Inject
    protected ProposeMeetingPresenter presenter;

    private EditText editName;
    private Button buttonStartTime;
    private EditText editDuration;
    private EditText editLocation;
    private EditText editTimezone;

    private long participantId;
    /**
     * Null if the Builder never set it.
     */
    private String conversationId;
    /**
     * The start, picked in the device's timezone; the next full hour at first.
     */
    private Calendar startCalendar;

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    protected void getExtras(@NonNull Bundle arguments) {
        super.getExtras(arguments);
        // Falls back to -1 only when the key is missing. Builder always writes a value, which is 0
        // unless participantId was set.
        participantId = arguments.getLong(ARG_PARTICIPANT_ID, -1);
        conversationId = arguments.getString(ARG_CONVERSATION_ID);
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        ChatFragment.getChatSubComponent().inject(this);
    }

    @Override
    protected ProposeMeetingPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_propose_meeting;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getStringById(R.string.chat_propose_meeting_title);
    }

    @Override
    protected int initNavigationIconRes() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected View onBindView(View fragmentView) {
        fragmentView = super.onBindView(fragmentView);
        editName = fragmentView.findViewById(R.id.edit_propose_meeting_name);
        buttonStartTime = fragmentView.findViewById(R.id.button_propose_meeting_start_time);
        editDuration = fragmentView.findViewById(R.id.edit_propose_meeting_duration);
        editLocation = fragmentView.findViewById(R.id.edit_propose_meeting_location);
        editTimezone = fragmentView.findViewById(R.id.edit_propose_meeting_timezone);

        // Defaults are filled only on the first bind, while startCalendar is still null. Later
        // binds keep the chosen start and only show it again.
        if (startCalendar == null) {
            startCalendar = Calendar.getInstance();
            // For example, at 14:37:12 adding an hour gives 15:37:12, and clearing minutes and
            // seconds gives 15:00:00. At 23:37 the add carries over into the next day.
            // Milliseconds are not cleared, but the later division by 1000 drops them.
            startCalendar.add(Calendar.HOUR_OF_DAY, 1);
            startCalendar.set(Calendar.MINUTE, 0);
            startCalendar.set(Calendar.SECOND, 0);
            editDuration.setText(String.valueOf(DEFAULT_DURATION_MINUTES));
            // The device's timezone ID is the default, the same source the conversation detail
            // screen uses.
            editTimezone.setText(TimeZone.getDefault().getID());
        }
        showStartTime();

        buttonStartTime.setOnClickListener(v -> pickStartTime());
        fragmentView.findViewById(R.id.button_propose_meeting_send).setOnClickListener(v -> onSendClick());
        return fragmentView;
    }

    @Override
    protected ProposeMeetingView initBaseView() {
        return this;
    }

    //--------------------------------- Actions ---------------------------------

    @Override
    public void onNavigationClick() {
        getBaseActivity().onBackPressed();
    }

    /**
     * The date, then the time of day.
     */
    private void pickStartTime() {
        // The date dialog opens on startCalendar's current date. The chosen date is written to
        // startCalendar before the time dialog opens.
        new DatePickerDialog(getBaseActivity(), (datePicker, year, month, dayOfMonth) -> {
            // The month is zero-based both from the dialog and in Calendar, so it passes straight
            // through.
            startCalendar.set(year, month, dayOfMonth);
            new TimePickerDialog(getBaseActivity(), (timePicker, hourOfDay, minute) -> {
                startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                startCalendar.set(Calendar.MINUTE, minute);
                showStartTime();
            }, startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), true).show();
        }, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showStartTime() {
        // DateHelper is given epoch seconds, so the milliseconds are divided by 1000.
        buttonStartTime.setText(DateHelper.getDateAsString(startCalendar.getTimeInMillis() / 1000, DATE_FORMAT));
    }

    /**
     * A name, a duration of at least a minute and a known timezone are needed.
     */
    private void onSendClick() {
        String name = editName.getText().toString().trim();
        String duration = editDuration.getText().toString().trim();
        String timezone = editTimezone.getText().toString().trim();
        // Only 1 to 6 plain digits are parsed, so parseLong can neither throw nor overflow. For
        // example, "90" gives 90, while "", "-5", "1.5" or "1234567" give 0, which the check below
        // rejects.
        long durationMinutes = duration.matches("\\d{1,6}") ? Long.parseLong(duration) : 0;
        // All three failures share one error message, and nothing is sent.
        if (!TextUtilsFrame.isNotEmpty(name) || durationMinutes < 1 || !isKnownTimezone(timezone)) {
            showSnackbarError(R.string.chat_propose_meeting_error);
            return;
        }

        KeyboardUtils.hideSoftKeyboard(getBaseActivity());
        // The start goes out as epoch seconds and the duration as minutes times
        // DateHelper.MINUTE_IN_SECONDS. The location is trimmed but not validated, so it may be
        // empty.
        presenter.proposeMeeting(participantId, conversationId, name, startCalendar.getTimeInMillis() / 1000,
                durationMinutes * DateHelper.MINUTE_IN_SECONDS, editLocation.getText().toString().trim(), timezone);
    }

    /**
     * One the meeting cells can show the start time in.
     */
    private static boolean isKnownTimezone(String timezone) {
        try {
            // Emptiness is checked first because Joda's forID returns the default zone for null
            // instead of rejecting it. forID accepts region IDs such as "Europe/Paris", "UTC" and
            // offsets such as "+02:00". An unknown ID throws IllegalArgumentException, which is
            // caught below as false.
            return TextUtilsFrame.isNotEmpty(timezone) && DateTimeZone.forID(timezone) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public void onMeetingProposed() {
        // The form closes itself once the proposal is reported as done.
        removeSelf();
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, ProposeMeetingFragment> {

        /**
         * Builder defaults: participantId 0 and conversationId null, both written into the
         * arguments as they are.
         */
        private long participantId;
        private String conversationId;

        public Builder participantId(long participantId) {
            this.participantId = participantId;
            return this;
        }

        public Builder conversationId(String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        @Override
        protected Class<ProposeMeetingFragment> initClass() {
            return ProposeMeetingFragment.class;
        }

        @Override
        protected Bundle addExtras(Bundle arguments) {
            arguments = super.addExtras(arguments);
            arguments.putLong(ARG_PARTICIPANT_ID, participantId);
            arguments.putString(ARG_CONVERSATION_ID, conversationId);
            return arguments;
        }
    }
}
