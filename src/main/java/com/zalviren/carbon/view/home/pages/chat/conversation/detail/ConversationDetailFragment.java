/*
 * Shows the details page of a Layer conversation: its participants, a switch that mutes
 * notifications, a report action and a toolbar item for adding participants. The Builder gives the
 * fragment its conversation, timezone and chat subcomponent through setters. Once the view exists,
 * the presenter is asked to load the details. Adding participants goes out to
 * SelectParticipantsActivity with the ids already present; the chosen ids come back in
 * onActivityResult, are added to the conversation, and the details are then reloaded.
 */
package com.zalviren.carbon.view.home.pages.chat.conversation.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.view.home.pages.chat.ChatFragment;
import com.zalviren.carbon.view.home.pages.chat.addparticipantlist.SelectParticipantsActivity;
import com.zalviren.carbon.view.home.pages.chat.conversation.detail.participants.ParticipantListFragment;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.Identity;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

public class ConversationDetailFragment
        extends BaseToolbarFragment<ConversationDetailView, ConversationDetailPresenter>
        implements ConversationDetailView {
    /**
     * Request code for the participant picker, matched again in onActivityResult.
     */
    public static final int ADD_PARTICIPANT_RESULT_CODE = 2002;

    @BindView(R.id.multiStateFrameLayout_conversation_detail)
    protected MultiStateFrameLayout multiStateFrameLayout;
    @BindView(R.id.switch_chat_notification)
    protected Switch switchChatNotification;

    @Inject
    protected ConversationDetailPresenter presenter;

    /**
     * May come from the Builder; if it is null, getChatSubComponent takes it from ChatFragment on
     * first use.
     */
    private ChatSubComponent chatSubComponent;
    /**
     * Set through the Builder; the add action treats null as an error and closes the page.
     */
    private Conversation conversation;
    /**
     * Handed on unchanged to the participant list.
     */
    private String timezone;

    @Override
    protected ConversationDetailPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_conversation_detail;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getStringById(R.string.details);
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
        return R.menu.menu_conversation_detail;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_add) {
            Logger.d(TAG, "onMenuItemClick: action_add has been clicked");

            KeyboardUtils.hideSoftKeyboard(getBaseActivity());

            // Without a conversation there is nothing to add to, so the error is logged and the
            // page removes itself; returning true still marks the item as handled.
            if (conversation == null) {
                Logger.e(TAG, "onMenuItemClick: ", new NullPointerException("Conversation is null"));
                removeSelf();
                return true;
            }

            // The ids already in the conversation are collected so they can be sent to the picker.
            ArrayList<String> addedParticipantIds = new ArrayList<>();
            for (Identity identity : conversation.getParticipants()) {
                addedParticipantIds.add(identity.getUserId());
            }

            Intent intent = new SelectParticipantsActivity.Builder()
                    .mode(2)
                    .addedParticipantIds(addedParticipantIds)
                    .getStarterIntent(getBaseActivity());
            startActivityForResult(intent, ADD_PARTICIPANT_RESULT_CODE);
            return true;
        }

        return super.onMenuItemClick(menuItem);
    }

    @Override
    protected void initDagger() {
        super.initDagger();

        // Fills the injected presenter field from the chat subcomponent; when the Builder gave no
        // subcomponent, the one held by ChatFragment is used.
        getChatSubComponent().inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks the presenter to load the details for the conversation set by the Builder.
        presenter.executeConversationDetail(conversation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");

        // Only a successful result with a non-empty participantList string array changes anything;
        // a cancel, missing data or an empty pick leaves the conversation as it was.
        if (requestCode == ADD_PARTICIPANT_RESULT_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String[] participantIds = data.getStringArrayExtra("participantList");
                if (ListUtils.isListNotEmpty(participantIds)) {
                    Logger.d(TAG, "onActivityResult: participantIds: " + Arrays.toString(participantIds));

                    // The new ids are added to the Layer conversation itself, and the details are
                    // then reloaded so the list shows them.
                    conversation.addParticipantsByIds(participantIds);

                    presenter.executeConversationDetail(conversation);
                }
            }
        }
    }

    @Override
    public void updateConversationMute(boolean mute) {
        Logger.d(TAG, "updateConversationMute() called with: muted = [" + mute + "]");

        // The switch means notifications are on, so mute true leaves it unchecked and mute false
        // leaves it checked.
        switchChatNotification.setEnabled(true);
        // detach the listener so that setChecked() does not trigger onCheckedChanged()
        switchChatNotification.setOnCheckedChangeListener(null);
        switchChatNotification.setChecked(!mute);
        switchChatNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Logger.d(TAG, "onCheckedChanged() called with: buttonView = [" + buttonView + "], isChecked = [" + isChecked + "]");

            // Inverts back again: checking the switch sends mute false, and unchecking it sends
            // mute true.
            presenter.updateMuteStatus(conversation, !isChecked);
        });
    }

    @Override
    public void fillParticipantList(ArrayList<Connection> connectionList) {
        Logger.d(TAG, "fillParticipantList() called with: connectionList = [" + connectionList + "]");

        // Builds a new list fragment each time and replaces the inner frame with it, so a reload
        // after adding participants swaps out the old list. The connections are copied into a new
        // ArrayList before being handed over.
        ParticipantListFragment fragment = new ParticipantListFragment.Builder()
                .parentBaseContainerId(R.id.frame_conversation_detail_outer)
                .isInsider(true)
                .isAnimationActive(false)
                .chatSubComponent(chatSubComponent)
                .attendeeList(new ArrayList<>(connectionList))
                .timezone(timezone)
                .build();
        replaceFragment(R.id.frame_conversation_detail_inner, fragment);
    }

    @OnClick(R.id.text_report_action)
    protected void onReportClick() {
        Logger.d(TAG, "onReportClick() called");
        dialogManager.showReportDialog();
    }

    protected void setChatSubComponent(ChatSubComponent chatSubComponent) {
        this.chatSubComponent = chatSubComponent;
    }

    /**
     * Falls back to the subcomponent held by ChatFragment and caches it in the field, so later
     * reads of the field, such as in fillParticipantList, see the same one.
     */
    private ChatSubComponent getChatSubComponent() {
        if (chatSubComponent == null) {
            chatSubComponent = ChatFragment.getChatSubComponent();
        }
        return chatSubComponent;
    }

    protected void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        return 1;
    }

    @Override
    protected ConversationDetailView initBaseView() {
        return this;
    }


    /**
     * Collects the values the fragment needs and applies them once the base builder has created
     * it; none are required, and any left unset stay null.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, ConversationDetailFragment> {

        private ChatSubComponent chatSubComponent;
        private Conversation conversation;
        private String timezone;

        public Builder chatSubComponent(ChatSubComponent chatSubComponent) {
            this.chatSubComponent = chatSubComponent;
            return this;
        }

        public Builder conversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        @Override
        protected Class<ConversationDetailFragment> initClass() {
            return ConversationDetailFragment.class;
        }

        @Override
        public ConversationDetailFragment build() {
            // The base builder creates the instance, and the setters below then run on that same
            // object.
            ConversationDetailFragment conversationDetailFragment = super.build();

            conversationDetailFragment.setChatSubComponent(chatSubComponent);
            conversationDetailFragment.setConversation(conversation);
            conversationDetailFragment.setTimezone(timezone);

            return conversationDetailFragment;
        }
    }
}
