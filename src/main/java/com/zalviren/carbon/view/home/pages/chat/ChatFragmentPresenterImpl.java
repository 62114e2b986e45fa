/*
 * Fills the chat list from the Layer client's local conversations. Each refresh copies
 * getConversations() into the list when the client is authenticated, or puts the view in its load
 * state otherwise. Two listeners registered in attachView and removed in detachView call refresh
 * on authentication and on every change event, but only while a view is attached. It also handles
 * OpenConversationForParticipantIdEvent by creating the conversation, or reusing the one Layer
 * reports as already existing.
 */
package com.zalviren.carbon.view.home.pages.chat;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.event.OpenConversationForParticipantIdEvent;
import com.google.common.eventbus.Subscribe;
import com.layer.sdk.LayerClient;
import com.layer.sdk.exceptions.LayerConversationException;
import com.layer.sdk.exceptions.LayerException;
import com.layer.sdk.listeners.LayerAuthenticationListener;
import com.layer.sdk.listeners.LayerChangeEventListener;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.ConversationOptions;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/**
 * Takes the app's Layer client, which Home sets up (LayerInteractorImpl answers the authentication
 * challenge with the backend's identity token, and its poller retries after a failure); the list
 * fills when the client is authenticated and again whenever one of its conversations changes.
 */
public class ChatFragmentPresenterImpl extends BaseListFragmentPresenterImpl<Conversation, ChatFragmentView>
        implements ChatFragmentPresenter {

    /**
     * Read from the app component in the constructor, not injected, so CarbonApp's component must
     * exist before this presenter is made.
     */
    private final LayerClient layerClient;

    /**
     * Fires for any change event on the client and refreshes the whole list, not just the
     * conversation that changed.
     */
    private final LayerChangeEventListener layerChangeEventListener = event -> {
        if (view != null) {
            refresh();
        }
    };

    private final LayerAuthenticationListener layerAuthenticationListener = new LayerAuthenticationListener() {
        @Override
        public void onAuthenticated(LayerClient client, String userId) {
            Logger.d(TAG, "onAuthenticated() called with: userId = [" + userId + "]");
            // refresh writes to the view, so it is skipped when no view is attached.
            if (view != null) {
                refresh();
            }
        }

        @Override
        public void onDeauthenticated(LayerClient client) {
            Logger.d(TAG, "onDeauthenticated() called");
        }

        @Override
        public void onAuthenticationChallenge(LayerClient client, String nonce) {
            // answered by LayerInteractorImpl
        }

        @Override
        public void onAuthenticationError(LayerClient client, LayerException e) {
            // LayerInteractorImpl checks the client again
            Logger.e(TAG, "onAuthenticationError: ", e);
        }
    };

    public ChatFragmentPresenterImpl() {
        layerClient = CarbonApp.getInstance().getAppComponent().layerClient();
    }

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    public void attachView(ChatFragmentView view, CompositeDisposable compositeDisposable) {
        layerClient.registerAuthenticationListener(layerAuthenticationListener);
        layerClient.registerEventListener(layerChangeEventListener);
        super.attachView(view, compositeDisposable);
    }

    @Override
    public void initItemList() {
        // Refreshing right after the base init fills the list at once when the client is already
        // authenticated; otherwise the authentication listener fills it later.
        super.initItemList();
        refresh();
    }

    /**
     * Lists the conversations, latest message first; an unauthenticated client stays in the load
     * state until its authentication ends.
     */
    @Override
    public void refresh() {
        super.refresh();
        if (layerClient.isAuthenticated()) {
            // Copied into a new ArrayList because checkAndFillMore takes an ArrayList and the
            // client returns a List.
            checkAndFillMore(new ArrayList<>(layerClient.getConversations()));
        } else {
            view.onLoadState();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        layerClient.unregisterAuthenticationListener(layerAuthenticationListener);
        layerClient.unregisterEventListener(layerChangeEventListener);
        super.detachView(retainInstance);
    }

    //--------------------------------- Events ---------------------------------

    /**
     * "Contact" actions elsewhere: opens the distinct conversation with that participant.
     */
    @Subscribe
    protected void handleOpenConversationForParticipantId(OpenConversationForParticipantIdEvent openConversationForParticipantIdEvent) {
        Logger.d(TAG, "handleOpenConversationForParticipantId() called with: event = [" + openConversationForParticipantIdEvent + "]");

        // Unauthenticated, nothing is created and the user is asked to try again.
        if (layerClient.isAuthenticated()) {
            try {
                // Passes the single participant id as the varargs user list.
                view.openConversation(layerClient.newConversationWithUserIds(new ConversationOptions(),
                        openConversationForParticipantIdEvent.getParticipantId()));
            } catch (LayerConversationException e) {
                // Any other conversation error is rethrown and leaves the handler; only "already
                // exists" falls through to reuse.
                if (e.getType() != LayerConversationException.Type.DISTINCT_CONVERSATION_EXISTS) {
                    throw e;
                }
                view.openConversation(e.getConversation());
            }
        } else {
            view.showSnackbarError(R.string.please_try_again);
        }
    }
}
