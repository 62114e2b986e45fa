/*
 * Renders chat messages that carry an application/meeting part as meeting cards. parseContent
 * decodes the part's JSON into a Meeting and marks whether the signed-in user is the meeting's
 * target. bindCellHolder then fills the card and chooses between a status label and accept/decline
 * buttons. The status comes first from answers recorded through setAnswer, then from the metadata
 * of the conversation given to setConversation. setConversation should therefore be called before
 * cells bind; until then every unanswered meeting reads as pending.
 */
package com.zalviren.carbon.view.home.pages.chat.meeting.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Meeting;
import com.layer.atlas.messagetypes.AtlasCellFactory;
import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.Identity;
import com.layer.sdk.messaging.Message;
import com.layer.sdk.messaging.MessagePart;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.DateHelper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Meeting requests (application/meeting: the meeting as JSON, sent by the backend from the one who
 * proposed it). The invited user answers a pending one with accept or decline; otherwise the cell
 * shows its status, kept by the backend in the conversation's metadata (meeting id = "pending",
 * "accepted" or "declined"), or the answer just given.
 */
public class MeetingCellFactory extends AtlasCellFactory<MeetingCellFactory.MeetingCellHolder, MeetingCellFactory.MeetingInfo> {

    /**
     * Compared with each part's MIME type by exact string equality in getMeetingPart.
     */
    public static final String MIME_TYPE = "application/meeting";
    /**
     * Pattern for the start time on the card, rendered in the meeting's own time zone.
     */
    private static final String DATE_FORMAT = "EEE d MMM yyyy, HH:mm";

    /**
     * Told when the invited user accepts or declines.
     */
    public interface OnMeetingRespondListener {
        /**
         * meetingId is the id decoded from the message's JSON; accepted is true for the accept
         * button and false for decline.
         */
        void onMeetingRespond(long meetingId, boolean accepted);
    }

    /**
     * May be null; in that case canRespond is false and the buttons stay hidden on every cell.
     */
    private final OnMeetingRespondListener onMeetingRespondListener;
    /**
     * Answers made in this factory, keyed by meeting id. They win over conversation metadata and
     * are never removed, so a later change in the metadata does not show for an answered meeting.
     */
    private final Map<Long, Boolean> answers = new HashMap<>();
    /**
     * Null until setConversation is called; getStatus then skips the metadata lookup.
     */
    private Conversation conversation;

    public MeetingCellFactory(OnMeetingRespondListener onMeetingRespondListener) {
        this.onMeetingRespondListener = onMeetingRespondListener;
    }

    /**
     * The conversation whose metadata holds the meetings' status.
     */
    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    /**
     * Shows the answer on the meeting's cell from its next bind on.
     */
    public void setAnswer(long meetingId, boolean accepted) {
        // A second call for the same id overwrites the first answer.
        answers.put(meetingId, accepted);
    }

    //--------------------------------- Cell ---------------------------------

    @Override
    public boolean isBindable(Message message) {
        // Any message with at least one meeting part can be bound; no other check is made.
        return isType(message);
    }

    @Override
    public boolean isType(Message message) {
        return getMeetingPart(message) != null;
    }

    @Override
    public MeetingCellHolder createCellHolder(ViewGroup cellView, boolean isMe, LayoutInflater layoutInflater) {
        // Inflated without attaching to the parent, then added by hand, so the cell view holds
        // exactly one meeting layout.
        View view = layoutInflater.inflate(R.layout.item_meeting_cell, cellView, false);
        cellView.addView(view);
        return new MeetingCellHolder(view);
    }

    /**
     * The meeting, and whether the authenticated user is the one invited.
     */
    @Override
    public MeetingInfo parseContent(LayerClient layerClient, Message message) {
        Meeting meeting = parseMeeting(message);
        Identity me = layerClient.getAuthenticatedUser();
        // The target id is compared as a decimal string with the Layer user id, so target 42
        // matches user id "42". With no authenticated user, isInvited is false.
        return new MeetingInfo(meeting, me != null && me.getUserId().equals(String.valueOf(meeting.getTargetId())));
    }

    @Override
    public void bindCellHolder(MeetingCellHolder cellHolder, MeetingInfo meetingInfo, Message message, CellHolderSpecs specs) {
        Meeting meeting = meetingInfo.getMeeting();
        cellHolder.textName.setText(meeting.getName());
        cellHolder.textTime.setText(ResourceHelper.getStringById(R.string.chat_meeting_time_holder,
                DateHelper.getDateAsString(meeting.getStartTime(), DATE_FORMAT, meeting.getTimezone()),
                meeting.getDuration() / DateHelper.MINUTE_IN_SECONDS, meeting.getTimezone()));
        cellHolder.textLocation.setText(meeting.getLocation());

        // Looked up on every bind, so a setAnswer made after the first bind shows up when the cell
        // is next bound.
        String status = getStatus(meeting.getId());
        boolean isPending = "pending".equals(status);
        // Buttons appear only when all three hold: the meeting is pending, this user is the
        // target, and a listener exists. Example: a pending meeting seen by its proposer shows the
        // pending label.
        boolean canRespond = isPending && meetingInfo.isInvited() && onMeetingRespondListener != null;
        // Any status other than "pending" or "accepted", including strings not listed here, takes
        // the declined label.
        cellHolder.textStatus.setText(isPending ? R.string.chat_meeting_pending
                : "accepted".equals(status) ? R.string.chat_meeting_accepted : R.string.chat_meeting_declined);
        // The label and the buttons are mutually exclusive: one is visible and the other gone.
        cellHolder.textStatus.setVisibility(canRespond ? View.GONE : View.VISIBLE);
        cellHolder.buttonAccept.setVisibility(canRespond ? View.VISIBLE : View.GONE);
        cellHolder.buttonDecline.setVisibility(canRespond ? View.VISIBLE : View.GONE);
        // Click handlers are set again on every bind, so a reused holder never keeps the previous
        // meeting's id. They can only fire while visible, which requires a non-null listener.
        cellHolder.buttonAccept.setOnClickListener(v -> onMeetingRespondListener.onMeetingRespond(meeting.getId(), true));
        cellHolder.buttonDecline.setOnClickListener(v -> onMeetingRespondListener.onMeetingRespond(meeting.getId(), false));
    }

    @Override
    public String getPreviewText(Context context, Message message) {
        // Decodes the JSON again instead of reusing parseContent's result, and uses only the
        // meeting's name.
        return ResourceHelper.getStringById(R.string.chat_meeting_preview_holder, parseMeeting(message).getName());
    }

    /**
     * The answer given here, else the conversation's metadata; pending when neither knows it.
     */
    private String getStatus(long meetingId) {
        // Example: setAnswer(5, false) makes meeting 5 read "declined" whatever the metadata
        // holds.
        Boolean answer = answers.get(meetingId);
        if (answer != null) {
            return answer ? "accepted" : "declined";
        }
        // The metadata key is the meeting id as a decimal string, for example "5".
        Object status = conversation != null ? conversation.getMetadata().get(String.valueOf(meetingId)) : null;
        // A missing key, or a value that is not a String, falls back to pending.
        return status instanceof String ? (String) status : "pending";
    }

    private static MessagePart getMeetingPart(Message message) {
        // Returns the first matching part; later meeting parts in the same message are ignored.
        for (MessagePart part : message.getMessageParts()) {
            if (MIME_TYPE.equals(part.getMimeType())) {
                return part;
            }
        }
        // Null means the message is not a meeting, which makes isType and isBindable false.
        return null;
    }

    private static Meeting parseMeeting(Message message) {
        // Expects the message to carry a meeting part; the bytes are decoded as UTF-8 before JSON
        // parsing.
        String json = new String(getMeetingPart(message).getData(), StandardCharsets.UTF_8);
        // Uses the Gson from the application's component to map the JSON onto Meeting.
        return CarbonApp.getInstance().getAppComponent().gson().fromJson(json, Meeting.class);
    }

    //--------------------------------- Holders ---------------------------------

    public static class MeetingCellHolder extends AtlasCellFactory.CellHolder {
        final TextView textName;
        final TextView textTime;
        final TextView textLocation;
        final TextView textStatus;
        final Button buttonAccept;
        final Button buttonDecline;

        /**
         * Looks up every view once, when the holder is created, so later binds only set values.
         */
        MeetingCellHolder(View view) {
            textName = view.findViewById(R.id.text_meeting_cell_name);
            textTime = view.findViewById(R.id.text_meeting_cell_time);
            textLocation = view.findViewById(R.id.text_meeting_cell_location);
            textStatus = view.findViewById(R.id.text_meeting_cell_status);
            buttonAccept = view.findViewById(R.id.button_meeting_cell_accept);
            buttonDecline = view.findViewById(R.id.button_meeting_cell_decline);
        }
    }

    /**
     * Parsed content handed from parseContent to bindCellHolder. It pairs the decoded meeting with
     * the invited flag computed against the authenticated user.
     */
    public static class MeetingInfo implements AtlasCellFactory.ParsedContent {
        private final Meeting meeting;
        private final boolean isInvited;

        MeetingInfo(Meeting meeting, boolean isInvited) {
            this.meeting = meeting;
            this.isInvited = isInvited;
        }

        public Meeting getMeeting() {
            return meeting;
        }

        public boolean isInvited() {
            return isInvited;
        }
    }
}
