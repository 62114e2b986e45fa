// Stand-in for Firebase Realtime Database: a location with an optional order, range and limit, and its listeners.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    private static final String BY_KEY = "$key";

    final FirebaseDatabase database;
    final String path;
    /** null (no query), BY_KEY, or the child path the children are ordered by. */
    private final String orderBy;
    /** Inclusive lower bound on the ordered value; null for none. */
    private final Double start;
    private final int limitLast;

    Query(FirebaseDatabase database, String path) {
        this(database, path, null, null, 0);
    }

    private Query(FirebaseDatabase database, String path, String orderBy, Double start, int limitLast) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.limitLast = limitLast;
    }

    public Query orderByChild(String childPath) {
        return new Query(database, path, childPath, start, limitLast);
    }

    public Query startAt(double value) {
        // Without an earlier orderByChild, this stub orders by key, whereas Firebase orders by
        // priority by default. So startAt(5) here compares 5 with the string keys, and since every
        // string ranks above every number, all children pass the bound.
        return new Query(database, path, orderBy(), value, limitLast);
    }

    public Query limitToLast(int limit) {
        // A limit of zero or less is accepted here and means no limit, because snapshot trims only
        // when limitLast > 0. Firebase instead throws IllegalArgumentException when the limit is
        // not positive.
        return new Query(database, path, orderBy(), start, limit);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    //--------------------------------- Listeners ---------------------------------

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.register(new FirebaseDatabase.Registration(this, listener, null));
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.register(new FirebaseDatabase.Registration(this, null, listener));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.readOnce(this, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unregister(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unregister(listener);
    }

    //--------------------------------- Snapshot ---------------------------------

    private String orderBy() {
        return orderBy != null ? orderBy : BY_KEY;
    }

    /** The snapshot of this query in the given tree: children sorted, bounded and limited. */
    DataSnapshot snapshot(Object root) {
        Object value = FirebaseDatabase.get(root, path);
        if (orderBy == null || !(value instanceof Map)) return new DataSnapshot(getRef(), value);
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            @SuppressWarnings("unchecked") Map.Entry<String, Object> e = (Map.Entry<String, Object>) entry;
            Object sortValue = sortValue(e);
            if (start == null || compare(sortValue, start) >= 0) entries.add(e);
        }
        entries.sort((a, b) -> {
            int order = compare(sortValue(a), sortValue(b));
            return order != 0 ? order : FirebaseDatabase.KEY_ORDER.compare(a.getKey(), b.getKey());
        });
        if (limitLast > 0 && entries.size() > limitLast) entries = entries.subList(entries.size() - limitLast, entries.size());
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : entries) result.put(entry.getKey(), entry.getValue());
        return new DataSnapshot(getRef(), result.isEmpty() ? null : result);
    }

    private Object sortValue(Map.Entry<String, Object> entry) {
        return BY_KEY.equals(orderBy) ? entry.getKey() : FirebaseDatabase.get(entry.getValue(), orderBy);
    }

    /** Firebase's value order: null, false, true, numbers, strings, then objects. */
    private int compare(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) return rank;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) {
            return BY_KEY.equals(orderBy) ? FirebaseDatabase.KEY_ORDER.compare((String) a, (String) b) : ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return (Boolean) value ? 2 : 1;
        if (value instanceof Number) return 3;
        return value instanceof String ? 4 : 5;
    }
}
