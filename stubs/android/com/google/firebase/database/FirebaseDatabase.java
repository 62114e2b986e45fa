// Stand-in for Firebase Realtime Database: one in-memory JSON tree per process; listeners are called on the main Looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The tree holds String, Long, Double, Boolean and TreeMap nodes (lists are kept as maps keyed "0",
 * "1", ...; empty nodes vanish). A write copies the maps along its path, so a snapshot keeps the
 * tree it was taken from. Anyone in the process (the app, the backend stand-in) reads and writes
 * the same tree through {@link #getInstance()}.
 */
public class FirebaseDatabase {

    /** Firebase's key order: keys that read as 32-bit integers first, by value, then the rest as text. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };

    private static FirebaseDatabase instance;

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private long lastPushTime, pushCounter;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    //--------------------------------- Tree ---------------------------------

    /** Writes each tree value (null removes) at its path, then tells the listeners whose data changed. */
    void write(Map<String, Object> valuesByPath) {
        List<Runnable> calls = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, Object> entry : valuesByPath.entrySet()) {
                root = put(root, segments(entry.getKey()), 0, entry.getValue());
            }
            for (Registration registration : registrations) {
                for (String path : valuesByPath.keySet()) {
                    if (related(registration.query.path, path)) {
                        Runnable call = registration.update(root);
                        if (call != null) calls.add(call);
                        break;
                    }
                }
            }
        }
        for (Runnable call : calls) post(call);
    }

    synchronized void register(Registration registration) {
        registrations.add(registration);
        post(registration.update(root));
    }

    synchronized void unregister(Object listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            if (registration.valueListener == listener || registration.childListener == listener) {
                registration.active = false;
                it.remove();
            }
        }
    }

    synchronized void readOnce(Query query, ValueEventListener listener) {
        DataSnapshot snapshot = query.snapshot(root);
        post(() -> listener.onDataChange(snapshot));
    }

    /** A time-ordered unique key, as push() makes. */
    synchronized String pushKey() {
        long now = System.currentTimeMillis();
        pushCounter = now == lastPushTime ? pushCounter + 1 : 0;
        lastPushTime = now;
        return String.format("-L%011x%05x", now, pushCounter);
    }

    static Object get(Object node, String path) {
        for (String segment : segments(path)) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    private static Object put(Object node, String[] segments, int index, Object value) {
        if (index == segments.length) return value;
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) copy.put((String) entry.getKey(), entry.getValue());
        }
        Object child = put(copy.get(segments[index]), segments, index + 1, value);
        if (child == null) copy.remove(segments[index]);
        else copy.put(segments[index], child);
        return copy.isEmpty() ? null : copy;
    }

    static String[] segments(String path) {
        List<String> list = new ArrayList<>();
        for (String segment : path.split("/")) if (!segment.isEmpty()) list.add(segment);
        return list.toArray(new String[0]);
    }

    static String join(String path, String child) {
        return String.join("/", segments(path + "/" + child));
    }

    /** True when one path is the other or lies under it. */
    private static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    static Integer asInt(String key) {
        if (!key.matches("-?[1-9][0-9]{0,9}|0")) return null;
        long value = Long.parseLong(key);
        return value == (int) value ? (int) value : null;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    //--------------------------------- Listeners ---------------------------------

    /** A listener on a query, with the last snapshot it was given. */
    static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        private DataSnapshot last;
        volatile boolean active = true;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }

        /** Takes a new snapshot; returns the call that tells the listener, or null if nothing changed. */
        Runnable update(Object root) {
            DataSnapshot previous = last;
            DataSnapshot next = query.snapshot(root);
            if (previous != null && Objects.equals(previous.value, next.value)) return null;
            last = next;
            return () -> deliver(previous, next);
        }

        private void deliver(DataSnapshot previous, DataSnapshot next) {
            if (!active) return;
            if (valueListener != null) {
                valueListener.onDataChange(next);
                return;
            }
            Map<String, DataSnapshot> before = new TreeMap<>();
            if (previous != null) for (DataSnapshot child : previous.getChildren()) before.put(child.getKey(), child);
            String previousKey = null;
            for (DataSnapshot child : next.getChildren()) {
                DataSnapshot old = before.remove(child.getKey());
                if (old == null) childListener.onChildAdded(child, previousKey);
                else if (!Objects.equals(old.value, child.value)) childListener.onChildChanged(child, previousKey);
                previousKey = child.getKey();
            }
            for (DataSnapshot gone : before.values()) childListener.onChildRemoved(gone);
        }
    }
}
