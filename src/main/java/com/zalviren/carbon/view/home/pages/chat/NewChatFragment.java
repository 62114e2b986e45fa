/*
 * A toolbar screen whose body is an AddParticipantListFragment. When that list reports the chosen
 * ids, it creates or reuses the Layer conversation and replaces itself with a ConversationFragment
 * in the same container. Its LayerClient comes from ChatFragment's shared subcomponent, so Home's
 * controller component must exist when it is injected.
 */
package com.zalviren.carbon.view.home.pages.chat;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.chat.addparticipantlist.list.AddParticipantListFragment;
import com.zalviren.carbon.view.home.pages.chat.conversation.ConversationFragment;
import com.layer.sdk.LayerClient;
import com.layer.sdk.exceptions.LayerConversationException;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.ConversationOptions;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * "New chat": picks participants among the session user's connections, then opens the
 * conversation with them in its place.
 */
public class NewChatFragment extends SimpleToolbarFragment implements AddParticipantListFragment.OnParticipantsSelectedListener {

    @Inject
    protected LayerClient layerClient;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_new_chat;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // The static getter builds the Chat graph if ChatFragment has not built it yet.
        ChatFragment.getChatSubComponent().inject(this);
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getStringById(R.string.chat_new_chat);
    }

    @Override
    protected int initNavigationIconRes() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public void onNavigationClick() {
        // The back arrow takes the same path as the system back button, through the activity.
        getBaseActivity().onBackPressed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on first creation; after recreation the fragment manager restores the participant
        // list, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            replaceFragment(R.id.frame_new_chat_list, new AddParticipantListFragment.Builder().build());
        }
    }

    @Override
    public void onParticipantsSelected(ArrayList<String> participantIds) {
        Logger.d(TAG, "onParticipantsSelected() called with: participantIds = [" + participantIds + "]");

        // Returns early, so no conversation is made and the picker stays open.
        if (!layerClient.isAuthenticated()) {
            showSnackbarError(R.string.please_try_again);
            return;
        }
        Conversation conversation;
        try {
            // toArray with an empty array lets the list size the String[] it returns.
            conversation = layerClient.newConversationWithUserIds(new ConversationOptions(),
                    participantIds.toArray(new String[0]));
        } catch (LayerConversationException e) {
            // Only the "distinct conversation exists" case is absorbed; every other conversation
            // error propagates out of the listener.
            if (e.getType() != LayerConversationException.Type.DISTINCT_CONVERSATION_EXISTS) {
                throw e;
            }
            conversation = e.getConversation();
        }
        // the conversation takes this screen's place
        int containerId = parentBaseContainerId;
        // The manager and container id are captured first because removeSelf detaches this
        // fragment, after which it can no longer reach its manager.
        FragmentManager fragmentManager = getFragmentManager();
        removeSelf();
        // Forces the removal through before the add, so the conversation is added only once this
        // screen is gone.
        fragmentManager.executePendingTransactions();
        // The static BaseActivity.addFragment is used because this fragment is no longer attached.
        BaseActivity.addFragment(fragmentManager, containerId, new ConversationFragment.Builder()
                .parentBaseContainerId(containerId)
                .conversation(conversation)
                .build());
    }

    /**
     * initClass tells CoreBuilder which fragment class to create.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, NewChatFragment> {

        @Override
        protected Class<NewChatFragment> initClass() {
            return NewChatFragment.class;
        }
    }
}
