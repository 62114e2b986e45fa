// Stand-in for the Layer SDK: a client of the in-memory Layer store (LayerPlatform): connection, authentication challenge, conversations.
package com.layer.sdk;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.layer.sdk.exceptions.LayerException;
import com.layer.sdk.listeners.LayerAuthenticationListener;
import com.layer.sdk.listeners.LayerChangeEventListener;
import com.layer.sdk.listeners.LayerConnectionListener;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.ConversationOptions;
import com.layer.sdk.messaging.Identity;
import com.layer.sdk.messaging.LayerPlatform;
import com.layer.sdk.messaging.Message;
import com.layer.sdk.messaging.MessagePart;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Authentication: authenticate() hands a fresh nonce to each authentication listener's
 * onAuthenticationChallenge; the app gets an identity token for it from its backend and passes it
 * to answerAuthenticationChallenge. The identity token is a compact JWT, unsigned:
 * base64url({"typ":"JWT","alg":"none"}) "." base64url(payload) "." with the payload
 * {"prn": user id, "nce": the nonce, "display_name": optional, "avatar_url": optional}. A token
 * for another nonce (or none pending) gives onAuthenticationError. Listeners are called on the
 * main Looper.
 */
public class LayerClient {

    private final List<LayerConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<LayerAuthenticationListener> authenticationListeners = new CopyOnWriteArrayList<>();
    private volatile boolean connected;
    private volatile String pendingNonce;
    private volatile String authenticatedUserId;

    private LayerClient() {
    }

    /** Nothing to prepare: the store lives in memory. */
    public static void applicationCreated(Application application) {
    }

    public static LayerClient newInstance(Context context, String appId, Options options) {
        return new LayerClient();
    }

    /** Nothing to do: every part is in memory, so every part is downloaded. */
    public void setAutoDownloadMimeTypes(Set<String> mimeTypes) {
    }

    public void setAutoDownloadSizeThreshold(long sizeThreshold) {
    }

    //--------------------------------- Connection ---------------------------------

    public void connect() {
        if (connected) return;
        connected = true;
        for (LayerConnectionListener listener : connectionListeners) post(() -> listener.onConnectionConnected(this));
    }

    public boolean isConnected() {
        return connected;
    }

    public void registerConnectionListener(LayerConnectionListener listener) {
        if (!connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    public void unregisterConnectionListener(LayerConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    //--------------------------------- Authentication ---------------------------------

    public void authenticate() {
        String nonce = UUID.randomUUID().toString();
        pendingNonce = nonce;
        for (LayerAuthenticationListener listener : authenticationListeners) post(() -> listener.onAuthenticationChallenge(this, nonce));
    }

    public void answerAuthenticationChallenge(String identityToken) {
        JSONObject payload = null;
        try {
            payload = new JSONObject(new String(Base64.getUrlDecoder().decode(identityToken.split("\\.")[1]), StandardCharsets.UTF_8));
        } catch (Exception e) {
            // not a token: reported below
        }
        String userId = payload == null ? "" : payload.optString("prn");
        String nonce = pendingNonce;
        if (userId.isEmpty() || nonce == null || !nonce.equals(payload.optString("nce"))) {
            LayerException error = new LayerException("The identity token does not answer the pending authentication challenge");
            for (LayerAuthenticationListener listener : authenticationListeners) post(() -> listener.onAuthenticationError(this, error));
            return;
        }
        if (payload.has("display_name") || payload.has("avatar_url")) {
            LayerPlatform.updateIdentity(userId, payload.optString("display_name", null), payload.optString("avatar_url", null));
        }
        pendingNonce = null;
        authenticatedUserId = userId;
        for (LayerAuthenticationListener listener : authenticationListeners) post(() -> listener.onAuthenticated(this, userId));
    }

    public boolean isAuthenticated() {
        return authenticatedUserId != null;
    }

    /** Null when not authenticated. */
    public Identity getAuthenticatedUser() {
        String userId = authenticatedUserId;
        return userId == null ? null : LayerPlatform.identity(userId);
    }

    public void deauthenticate() {
        authenticatedUserId = null;
        for (LayerAuthenticationListener listener : authenticationListeners) post(() -> listener.onDeauthenticated(this));
    }

    public void registerAuthenticationListener(LayerAuthenticationListener listener) {
        if (!authenticationListeners.contains(listener)) authenticationListeners.add(listener);
    }

    public void unregisterAuthenticationListener(LayerAuthenticationListener listener) {
        authenticationListeners.remove(listener);
    }

    //--------------------------------- Conversations ---------------------------------

    /** A conversation of the authenticated user and these users (the distinct one they share, if any). */
    public Conversation newConversationWithUserIds(ConversationOptions options, String... userIds) {
        Set<String> participants = new LinkedHashSet<>(Arrays.asList(userIds));
        participants.add(me().getUserId());
        return LayerPlatform.newConversation(options, participants);
    }

    /** Null when there is no such conversation. */
    public Conversation getConversation(Uri id) {
        return LayerPlatform.getConversation(id);
    }

    /** The authenticated user's conversations, latest message first (none when not authenticated). */
    public List<Conversation> getConversations() {
        String userId = authenticatedUserId;
        return userId == null ? Collections.emptyList() : LayerPlatform.getConversations(userId);
    }

    /** A message from the authenticated user; send it with Conversation.send. */
    public Message newMessage(MessagePart... parts) {
        return LayerPlatform.newMessage(me(), new ArrayList<>(Arrays.asList(parts)));
    }

    public MessagePart newMessagePart(String mimeType, byte[] data) {
        return LayerPlatform.newMessagePart(mimeType, data);
    }

    /** A text/plain part. */
    public MessagePart newMessagePart(String text) {
        return newMessagePart("text/plain", text.getBytes(StandardCharsets.UTF_8));
    }

    public void registerEventListener(LayerChangeEventListener listener) {
        LayerPlatform.addListener(this, listener);
    }

    public void unregisterEventListener(LayerChangeEventListener listener) {
        LayerPlatform.removeListener(listener);
    }

    private Identity me() {
        Identity user = getAuthenticatedUser();
        if (user == null) throw new IllegalStateException("The Layer client is not authenticated");
        return user;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    //--------------------------------- Options ---------------------------------

    /** Push settings, with no effect here: pushes reach the app through FMS and LayerFcmService. */
    public static class Options {
        public Options useFirebaseCloudMessaging(boolean use) {
            return this;
        }

        public Options broadcastPushInForeground(boolean broadcast) {
            return this;
        }

        public Options alternateFcmSenderId(String senderId) {
            return this;
        }
    }
}
