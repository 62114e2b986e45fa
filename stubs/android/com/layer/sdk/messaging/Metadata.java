// Stand-in for the Layer SDK: a conversation's metadata, a tree of string values under dotted key paths.
package com.layer.sdk.messaging;

import java.util.LinkedHashMap;
import java.util.Map;

public class Metadata {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    /** The value at a top-level key: a String, a Metadata, or null when there is none. */
    public synchronized Object get(String key) {
        return values.get(key);
    }

    synchronized void put(String[] keyPath, int index, String value) {
        if (index == keyPath.length - 1) {
            values.put(keyPath[index], value);
            return;
        }
        Object child = values.get(keyPath[index]);
        if (!(child instanceof Metadata)) values.put(keyPath[index], child = new Metadata());
        ((Metadata) child).put(keyPath, index + 1, value);
    }
}
