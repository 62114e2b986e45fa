// Stand-in for the Layer SDK: one part of a message, its MIME type and bytes (always in memory, so always ready).
package com.layer.sdk.messaging;

public class MessagePart {

    private final String mimeType;
    private final byte[] data;

    MessagePart(String mimeType, byte[] data) {
        this.mimeType = mimeType;
        this.data = data;
    }

    public String getMimeType() {
        return mimeType;
    }

    public byte[] getData() {
        return data;
    }

    public boolean isContentReady() {
        return true;
    }
}
