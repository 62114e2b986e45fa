// Stand-in for Layer's service and its server-side Platform API: the identities and conversations of the process.
package com.layer.sdk.messaging;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.layer.sdk.LayerClient;
import com.layer.sdk.changes.LayerChangeEvent;
import com.layer.sdk.listeners.LayerChangeEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every LayerClient of the process works on this one store, so a message one user sends shows in
 * the other participants' conversation; change listeners are called on the main Looper. The
 * backend stand-in calls {@link #updateIdentity} and {@link #sendMessage} as a real backend calls
 * Layer's Platform API; the other public members are what LayerClient and the Atlas views use.
 */
public final class LayerPlatform {

    private static final Map<String, Identity> IDENTITIES = new HashMap<>();
    private static final Map<Uri, Conversation> CONVERSATIONS = new LinkedHashMap<>();
    private static final Map<LayerChangeEventListener, LayerClient> LISTENERS = new LinkedHashMap<>();

    private LayerPlatform() {
    }

    //--------------------------------- Platform API (backend side) ---------------------------------

    /** Sets the name and avatar shown for a user. */
    public static synchronized void updateIdentity(String userId, String displayName, String avatarImageUrl) {
        Identity identity = identity(userId);
        identity.displayName = displayName;
        identity.avatarImageUrl = avatarImageUrl;
    }

    /** Sends a one-part message as the given user into a conversation (id as Conversation.getId().toString()). */
    public static Message sendMessage(String conversationId, String senderUserId, String mimeType, byte[] data) {
        Conversation conversation = getConversation(Uri.parse(conversationId));
        if (conversation == null) throw new IllegalArgumentException("No conversation " + conversationId);
        Message message = newMessage(identity(senderUserId), Arrays.asList(newMessagePart(mimeType, data)));
        conversation.send(message);
        return message;
    }

    //--------------------------------- Store (client side) ---------------------------------

    public static synchronized Identity identity(String userId) {
        Identity identity = IDENTITIES.get(userId);
        if (identity == null) IDENTITIES.put(userId, identity = new Identity(userId));
        return identity;
    }

    public static synchronized Conversation getConversation(Uri id) {
        return CONVERSATIONS.get(id);
    }

    /** The conversations the user takes part in, the one with the latest message first. */
    public static synchronized List<Conversation> getConversations(String userId) {
        List<Conversation> result = new ArrayList<>();
        for (Conversation conversation : CONVERSATIONS.values()) {
            if (conversation.participants.contains(identity(userId))) result.add(conversation);
        }
        result.sort((a, b) -> Long.compare(lastTime(b), lastTime(a)));
        return result;
    }

    /** A new conversation of these users, or the distinct one they already share. */
    public static synchronized Conversation newConversation(ConversationOptions options, Collection<String> userIds) {
        Set<Identity> participants = new LinkedHashSet<>();
        for (String userId : userIds) participants.add(identity(userId));
        if (options.distinct) {
            for (Conversation conversation : CONVERSATIONS.values()) {
                if (conversation.distinct && conversation.participants.equals(participants)) return conversation;
            }
        }
        Conversation conversation = new Conversation(options.distinct);
        conversation.participants.addAll(participants);
        CONVERSATIONS.put(conversation.getId(), conversation);
        return conversation;
    }

    public static MessagePart newMessagePart(String mimeType, byte[] data) {
        return new MessagePart(mimeType, data);
    }

    public static Message newMessage(Identity sender, List<MessagePart> parts) {
        return new Message(sender, new ArrayList<>(parts));
    }

    public static synchronized void addListener(LayerClient client, LayerChangeEventListener listener) {
        LISTENERS.put(listener, client);
    }

    public static synchronized void removeListener(LayerChangeEventListener listener) {
        LISTENERS.remove(listener);
    }

    /** Tells the listeners of each client whose user takes part in the conversation. */
    static void changed(Conversation conversation) {
        Handler handler = new Handler(Looper.getMainLooper());
        synchronized (LayerPlatform.class) {
            for (Map.Entry<LayerChangeEventListener, LayerClient> entry : LISTENERS.entrySet()) {
                Identity user = entry.getValue().getAuthenticatedUser();
                if (user != null && conversation.participants.contains(user)) {
                    LayerChangeEventListener listener = entry.getKey();
                    LayerChangeEvent event = new LayerChangeEvent(conversation);
                    handler.post(() -> listener.onChangeEvent(event));
                }
            }
        }
    }

    private static long lastTime(Conversation conversation) {
        Message last = conversation.getLastMessage();
        return last == null ? 0 : last.getSentAt().getTime();
    }
}
