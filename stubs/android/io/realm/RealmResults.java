// Stand-in for Realm (io.realm): in-memory object store; Realm's native core has no desktop JVM build.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * The managed objects a query matched, in its order. Live: after each write to the store the
 * query runs again on next access. Iterators walk a snapshot taken when they are made.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final ObjectStore store;
    private final Class<E> clazz;
    private final Predicate<Object> where;
    private final Comparator<Object> order;
    private List<E> rows;
    private long evaluatedAt;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private Handler handler;
    /**
     * Fingerprint of the rows the listeners last saw.
     */
    private long delivered;

    RealmResults(ObjectStore store, Class<E> clazz, Predicate<Object> where, Comparator<Object> order) {
        this.store = store;
        this.clazz = clazz;
        this.where = where;
        this.order = order;
    }

    private List<E> rows() {
        synchronized (store) {
            if (rows == null || evaluatedAt != store.version) {
                rows = store.select(clazz, where, order);
                evaluatedAt = store.version;
            }
            return rows;
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    public E first() {
        List<E> current = rows();
        if (current.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return current.get(0);
    }

    public E last() {
        List<E> current = rows();
        if (current.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return current.get(current.size() - 1);
    }

    /**
     * Deletes every object of the results; inside a transaction only.
     *
     * @return true if something was deleted
     */
    public boolean deleteAllFromRealm() {
        store.checkWrite();
        synchronized (store) {
            List<E> current = new ArrayList<>(rows());
            for (E object : current) {
                store.delete(object);
            }
            return !current.isEmpty();
        }
    }

    //--------------------------------- Change listeners ---------------------------------

    /**
     * The listener is called on the Looper of the thread that registered the first listener (the
     * main Looper if that thread has none), after a commit changed the rows or an object they reach.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        synchronized (store) {
            if (listeners.isEmpty()) {
                Looper looper = Looper.myLooper();
                handler = new Handler(looper != null ? looper : Looper.getMainLooper());
                delivered = store.fingerprint(rows());
                store.observe(this, true);
            }
            if (!listeners.contains(listener)) listeners.add(listener);
        }
    }

    public void removeAllChangeListeners() {
        synchronized (store) {
            listeners.clear();
            store.observe(this, false);
        }
    }

    /**
     * After a commit: checks on the listeners' Looper whether the rows changed, and calls them.
     */
    void notifyLater() {
        Handler target = handler;
        if (target != null) target.post(this::deliver);
    }

    private void deliver() {
        synchronized (store) {
            if (listeners.isEmpty()) return;
            long now = store.fingerprint(rows());
            if (now == delivered) return;
            delivered = now;
        }
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }
}
