// Stand-in for the Layer SDK: a conversation kept by LayerPlatform, seen alike by every client of its participants.
package com.layer.sdk.messaging;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class Conversation {

    private final Uri id = Uri.parse("layer:///conversations/" + UUID.randomUUID());
    final boolean distinct;
    final Set<Identity> participants = new LinkedHashSet<>();
    private final Metadata metadata = new Metadata();
    private final List<Message> messages = new ArrayList<>();

    Conversation(boolean distinct) {
        this.distinct = distinct;
    }

    public Uri getId() {
        return id;
    }

    public Set<Identity> getParticipants() {
        synchronized (LayerPlatform.class) {
            return new LinkedHashSet<>(participants);
        }
    }

    public void addParticipantsByIds(String... userIds) {
        synchronized (LayerPlatform.class) {
            for (String userId : userIds) participants.add(LayerPlatform.identity(userId));
        }
        LayerPlatform.changed(this);
    }

    public Metadata getMetadata() {
        return metadata;
    }

    /** Sets a string value at a dotted key path, e.g. "meeting.42". */
    public void putMetadataAtKeyPath(String keyPath, String value) {
        metadata.put(keyPath.split("\\."), 0, value);
        LayerPlatform.changed(this);
    }

    public void send(Message message) {
        synchronized (LayerPlatform.class) {
            message.sentAt = new Date();
            messages.add(message);
        }
        LayerPlatform.changed(this);
    }

    /** Null while there is none. */
    public Message getLastMessage() {
        synchronized (LayerPlatform.class) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** The messages, oldest first (what Layer's message queries return; used by the Atlas views). */
    public List<Message> getMessages() {
        synchronized (LayerPlatform.class) {
            return new ArrayList<>(messages);
        }
    }

    @Override
    public String toString() {
        return "Conversation{" + id + ", " + participants + "}";
    }
}
