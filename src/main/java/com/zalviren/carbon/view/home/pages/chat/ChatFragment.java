/*
 * Hands the base list fragment its layout, recycler, adapter and presenter through the init hooks,
 * then shows conversations and the new-chat screen as child fragments stacked in frame_chat_outer.
 * A static ChatSubComponent is built lazily from HomeActivity's controller component and dropped
 * in onDestroy, so every chat screen made while Home lives injects from the same graph. A
 * conversation id from a notification waits in conversationToOpen until fillItemList receives a
 * list that contains it.
 */
package com.zalviren.carbon.view.home.pages.chat;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule;
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.chat.adapter.ConversationListAdapter;
import com.zalviren.carbon.view.home.pages.chat.conversation.ConversationFragment;
import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Conversation;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Home's chat tab: the conversation list, with "new chat"; conversations and new chats open on top
 * of it (frame_chat_outer). It owns the Chat subcomponent every chat screen injects from.
 */
public class ChatFragment extends BaseListFragment<Conversation, RecyclerView, ConversationListAdapter, ChatFragmentView, ChatFragmentPresenter>
        implements ChatFragmentView {

    /**
     * Position of this tab in HomeActivity's pager.
     */
    private static final int HOME_PAGE_POSITION = 3;

    /**
     * Static, so it is shared by every instance and by NewChatFragment; getChatSubComponent builds
     * it and onDestroy clears it.
     */
    private static ChatSubComponent chatSubComponent;

    /**
     * Both injected fields stay null until initDagger runs getChatSubComponent().inject(this).
     */
    @Inject
    protected ChatFragmentPresenter presenter;
    @Inject
    protected LayerClient layerClient;

    /**
     * Set in onBindView; initMultiStateLayout and initRecyclerView return null if they are called
     * before it.
     */
    private MultiStateFrameLayout multiStateFrameLayout;
    private RecyclerView recyclerView;
    /**
     * The conversation of a tapped chat notification (HomeActivity), opened once the list holds it.
     */
    private Uri conversationToOpen;

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Builds the Chat graph on first use, which needs HomeActivity's static controller
        // component to exist already.
        getChatSubComponent().inject(this);
    }

    @Override
    protected ChatFragmentPresenter initPresenter() {
        // Returns the injected field, so it is null unless initDagger has already run.
        return presenter;
    }

    @Override
    protected View onBindView(View fragmentView) {
        // The base binding runs first; the lookups below then fill the fields that the init hooks
        // hand back.
        fragmentView = super.onBindView(fragmentView);
        multiStateFrameLayout = fragmentView.findViewById(R.id.multiStateFrameLayout_chat);
        recyclerView = fragmentView.findViewById(R.id.recycler_chat);
        fragmentView.findViewById(R.id.button_chat_new).setOnClickListener(v -> openNewChat());
        return fragmentView;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerView;
    }

    @Override
    protected ConversationListAdapter initRecyclerAdapter() {
        // The adapter is given the Layer client and openConversation as its callback, so an item
        // it reports opens on the chat tab like any other conversation.
        return new ConversationListAdapter(layerClient, this::openConversation);
    }

    @Override
    protected ChatFragmentView initBaseView() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the next Home graph makes a new one
        chatSubComponent = null;
    }

    /**
     * The conversation or new chat on top handles back first (its own inner screens), then this
     * tab closes it.
     */
    @Override
    public boolean onBackPressed() {
        // getChildFragmentManager cannot be used on a fragment that is not attached, hence the
        // isAdded guard; without a top fragment the base handling decides.
        Fragment topFragment = isAdded() ? getChildFragmentManager().findFragmentById(R.id.frame_chat_outer) : null;
        // Only a BaseFragment that consumes back stops the press here.
        if (topFragment instanceof BaseFragment && ((BaseFragment) topFragment).onBackPressed()) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public synchronized void fillItemList(ArrayList<Conversation> items) {
        super.fillItemList(items);
        // A pending id that is not in this list stays pending. For example, with pending X, a fill
        // of [A, B] keeps X, and a later fill of [A, X] opens X.
        if (conversationToOpen != null && items != null) {
            for (Conversation conversation : items) {
                if (conversationToOpen.equals(conversation.getId())) {
                    // Cleared before opening, so later refreshes of the same list do not stack the
                    // conversation again.
                    conversationToOpen = null;
                    openConversation(conversation);
                    break;
                }
            }
        }
    }

    //--------------------------------- Actions ---------------------------------

    public void setConversationToOpen(Uri conversationId) {
        // Only stores the id; nothing opens until the next fillItemList.
        conversationToOpen = conversationId;
    }

    /**
     * HomeActivity calls it when the tab is selected.
     */
    public void refreshConversationList() {
        Logger.d(TAG, "refreshConversationList() called");
        // Without a view, the refresh is skipped rather than run against a list that is not there.
        if (getView() != null) {
            presenter.refresh();
        }
    }

    @Override
    public void openConversation(Conversation conversation) {
        Logger.d(TAG, "openConversation() called with: conversation = [" + conversation + "]");

        // With no HomeActivity instance, the tab switch is skipped but the conversation is still
        // added.
        HomeActivity homeActivity = HomeActivity.getInstance();
        if (homeActivity != null) {
            // Switches the pager to the chat tab first, so a conversation opened from elsewhere,
            // such as the participant event, becomes visible.
            homeActivity.goToSelectedTab(HOME_PAGE_POSITION);
        }
        // Each call adds another ConversationFragment over whatever is already in
        // frame_chat_outer; parentBaseContainerId tells it which container it lives in.
        addFragment(R.id.frame_chat_outer, new ConversationFragment.Builder()
                .parentBaseContainerId(R.id.frame_chat_outer)
                .conversation(conversation)
                .build());
    }

    private void openNewChat() {
        addFragment(R.id.frame_chat_outer, new NewChatFragment.Builder()
                .parentBaseContainerId(R.id.frame_chat_outer)
                .build());
    }

    //--------------------------------- Dagger ---------------------------------

    /**
     * The Chat graph of the current Home graph, made on first use.
     */
    public static ChatSubComponent getChatSubComponent() {
        // Lazy, so the graph belongs to the Home graph that exists at first use; after onDestroy
        // nulls it, the next call builds a new one with a fresh ChatModule.
        if (chatSubComponent == null) {
            chatSubComponent = HomeActivity.getHomeControllerComponent().createChatSubComponent(new ChatModule());
        }
        return chatSubComponent;
    }

    /**
     * initClass tells CoreBuilder which fragment class to create.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, ChatFragment> {

        @Override
        protected Class<ChatFragment> initClass() {
            return ChatFragment.class;
        }
    }
}
