/*
 * Shows one Layer conversation in Atlas views, inside a toolbar fragment. Builder.build sets the
 * Conversation directly on the instance. onViewCreated creates a MeetingCellFactory with this
 * fragment as its respond listener, registers it and MeetingTextCellFactory on the message list,
 * and then calls initConversation to point the factory and the three Atlas views at the
 * conversation. An answer button in a meeting cell reaches onMeetingRespond, which hands it to the
 * presenter. The view method respondMeeting stores an answer in the factory and redraws the list.
 * The toolbar menu opens the conversation detail or asks the presenter to propose a meeting, and
 * addProposeMeetingFragment opens the meeting form.
 */
package com.zalviren.carbon.view.home.pages.chat.conversation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.provider.helper.LayerHelper;
import com.zalviren.carbon.view.home.pages.chat.ChatFragment;
import com.zalviren.carbon.view.home.pages.chat.conversation.detail.ConversationDetailFragment;
import com.zalviren.carbon.view.home.pages.chat.meeting.ProposeMeetingFragment;
import com.zalviren.carbon.view.home.pages.chat.meeting.factory.MeetingCellFactory;
import com.zalviren.carbon.view.home.pages.chat.meeting.factory.MeetingTextCellFactory;
import com.layer.atlas.AtlasAddressBar;
import com.layer.atlas.AtlasHistoricMessagesFetchLayout;
import com.layer.atlas.AtlasMessageComposer;
import com.layer.atlas.AtlasMessagesRecyclerView;
import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Conversation;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.TimeZone;

import javax.inject.Inject;

/**
 * One conversation through the Atlas views: its messages (meeting requests with their answer
 * buttons, meeting answers, text), the composer that sends what is typed, and toolbar actions for
 * the conversation detail and for proposing a meeting.
 */
public class ConversationFragment
        extends BaseToolbarFragment<ConversationView, ConversationPresenter>
        implements ConversationView, MeetingCellFactory.OnMeetingRespondListener {

    @BindView(R.id.multiStateFrameLayout_message_list)
    protected MultiStateFrameLayout multiStateFrameLayout;
    @BindView(R.id.conversation_launcher)
    protected AtlasAddressBar atlasAddressBar;
    @BindView(R.id.historic_sync_layout)
    protected AtlasHistoricMessagesFetchLayout atlasHistoricMessagesFetchLayout;
    @BindView(R.id.messages_list)
    protected AtlasMessagesRecyclerView atlasMessagesRecyclerView;
    @BindView(R.id.message_composer)
    protected AtlasMessageComposer atlasMessageComposer;

    @Inject
    protected ConversationPresenter presenter;
    @Inject
    protected LayerClient layerClient;

    /**
     * Set through setConversation by Builder.build. initToolbarTitle, initConversation and both
     * menu actions read it.
     */
    private Conversation conversation;
    /**
     * Null until onViewCreated. initConversation and respondMeeting call it, so they depend on
     * onViewCreated having run first.
     */
    private MeetingCellFactory meetingCellFactory;

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_conversation;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        ChatFragment.getChatSubComponent().inject(this);
    }

    @Override
    protected ConversationPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected String initToolbarTitle() {
        return LayerHelper.getInstance().getConversationTitle(layerClient, conversation);
    }

    @Override
    protected int initNavigationIconRes() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected int initToolbarMenuResId() {
        return R.menu.menu_conversation;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing this as the OnMeetingRespondListener is what routes the cells' answer buttons to
        // onMeetingRespond.
        meetingCellFactory = new MeetingCellFactory(this);
        atlasMessagesRecyclerView.init(layerClient)
                .addCellFactories(meetingCellFactory, new MeetingTextCellFactory());
        // Must come after the factory is created, because initConversation calls setConversation
        // on it.
        initConversation();
    }

    @Override
    protected ConversationView initBaseView() {
        return this;
    }

    //--------------------------------- Actions ---------------------------------

    @Override
    public void onNavigationClick() {
        getBaseActivity().onBackPressed();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_conversation_detail) {
            // The detail fragment is added to the same parent container as this one and receives
            // the device's timezone ID, for example "Europe/Berlin".
            addFragmentToParent(parentBaseContainerId, new ConversationDetailFragment.Builder()
                    .parentBaseContainerId(parentBaseContainerId)
                    .conversation(conversation)
                    .timezone(TimeZone.getDefault().getID())
                    .build());
            return true;
        }
        if (menuItem.getItemId() == R.id.action_propose_meeting) {
            // The presenter gets the whole conversation. addProposeMeetingFragment below takes the
            // participant id and conversation id that the form needs.
            presenter.proposeMeeting(conversation);
            return true;
        }
        // Any other menu item is left to the base toolbar fragment.
        return super.onMenuItemClick(menuItem);
    }

    @Override
    public void onMeetingRespond(long meetingId, boolean accepted) {
        // Only forwards the answer to the presenter; the cell is not changed here.
        presenter.respondMeeting(meetingId, accepted);
    }

    //--------------------------------- View ---------------------------------

    /**
     * Shows the conversation in the Atlas views again (the meeting cells read their status anew).
     */
    @Override
    public void initConversation() {
        meetingCellFactory.setConversation(conversation);
        // The address bar, message list and composer are each initialised with the client again
        // before the conversation is set, even though the message list was already initialised in
        // onViewCreated.
        atlasAddressBar.init(layerClient).setConversation(conversation);
        atlasMessagesRecyclerView.init(layerClient).setConversation(conversation);
        atlasMessageComposer.init(layerClient).setConversation(conversation);
    }

    @Override
    public Conversation getCurrentConversation() {
        return conversation;
    }

    @Override
    public void respondMeeting(long meetingId, boolean accepted) {
        Logger.d(TAG, "respondMeeting() called with: meetingId = [" + meetingId + "], accepted = [" + accepted + "]");
        // The answer is stored in the factory by meeting id. notifyDataSetChanged then rebinds
        // every row, because only the meeting id is known here and not the row position of that
        // meeting.
        meetingCellFactory.setAnswer(meetingId, accepted);
        atlasMessagesRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void addProposeMeetingFragment(long participantId, String conversationId) {
        // The form is added to the same parent container, carrying the target participant and the
        // conversation id through its builder.
        addFragmentToParent(parentBaseContainerId, new ProposeMeetingFragment.Builder()
                .parentBaseContainerId(parentBaseContainerId)
                .participantId(participantId)
                .conversationId(conversationId)
                .build());
    }

    /**
     * Called by Builder.build just after the instance is created.
     */
    protected void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, ConversationFragment> {

        private Conversation conversation;

        public Builder conversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        @Override
        protected Class<ConversationFragment> initClass() {
            return ConversationFragment.class;
        }

        @Override
        public ConversationFragment build() {
            ConversationFragment conversationFragment = super.build();
            // The conversation is set as an object on the fragment, not written into the arguments
            // Bundle the way the other builders pass their extras.
            conversationFragment.setConversation(conversation);
            return conversationFragment;
        }
    }
}
