// Stand-in for Realm (io.realm): in-memory object store; Realm's native core has no desktop JVM build.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * An open handle on the store of a configuration. Handles are cheap: each getDefaultInstance makes
 * a new one over the same store, usable from any thread. Writes need a transaction of the calling
 * thread; transactions of different threads run one after the other.
 */
public class Realm implements Closeable {

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final ExecutorService ASYNC = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "RealmAsyncTransaction");
        thread.setDaemon(true);
        return thread;
    });

    private final RealmConfiguration configuration;
    private final ObjectStore store;
    private volatile boolean closed;

    /**
     * A unit of writes run by {@link #executeTransaction} and {@link #executeTransactionAsync}.
     */
    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = ObjectStore.open(configuration);
    }

    //--------------------------------- Lifecycle ---------------------------------

    /**
     * Keeps the context (its files directory names the stores) and makes the default configuration.
     * Called again with another context (a new Application, as in each Robolectric test), the
     * default store is that context's own, empty one.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context application = context.getApplicationContext();
        applicationContext = application != null ? application : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized Context applicationContext() {
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(configuration);
    }

    /**
     * Marks this handle closed. The store and the results made through it stay usable.
     */
    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public RealmSchema getSchema() {
        return store.schema;
    }

    //--------------------------------- Queries ---------------------------------

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    /**
     * @return a detached deep copy: changing it changes nothing stored
     */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        if (realmObject == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        return store.detach(realmObject, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        if (realmObjects == null) return copies;
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E object : realmObjects) {
            if (object == null) {
                throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
            }
            copies.add(store.detach(object, done));
        }
        return copies;
    }

    //--------------------------------- Transactions ---------------------------------

    /**
     * Waits while another thread is in a transaction on this store.
     */
    public void beginTransaction() {
        store.begin();
    }

    /**
     * Ends the transaction; the change listeners are then called on their Loopers.
     */
    public void commitTransaction() {
        store.commit();
    }

    /**
     * Undoes every change made since beginTransaction, field changes on managed objects included.
     */
    public void cancelTransaction() {
        store.cancel();
    }

    public boolean isInTransaction() {
        return store.inTransaction();
    }

    /**
     * Runs the transaction and commits it; if it throws, cancels it and rethrows.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            if (isInTransaction()) commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    /**
     * Runs the transaction on a background thread. The callbacks come on the Looper of the calling
     * thread (the main Looper if it has none); a failure without onError is thrown there, as Realm does.
     */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction,
                                                 final Transaction.OnSuccess onSuccess,
                                                 final Transaction.OnError onError) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Looper looper = Looper.myLooper();
        final Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        final Future<?> future = ASYNC.submit(() -> {
            Throwable failure = null;
            try (Realm realm = new Realm(configuration)) {
                realm.executeTransaction(transaction);
            } catch (Throwable e) {
                failure = e;
            }
            final Throwable error = failure;
            if (error == null) {
                if (onSuccess != null) handler.post(onSuccess::onSuccess);
            } else if (onError != null) {
                handler.post(() -> onError.onError(error));
            } else {
                handler.post(() -> {
                    throw new RuntimeException("Async transaction failed", error);
                });
            }
        });
        return new RealmAsyncTask() {
            @Override
            public void cancel() {
                future.cancel(false);
            }

            @Override
            public boolean isCancelled() {
                return future.isCancelled();
            }
        };
    }

    //--------------------------------- Writes ---------------------------------

    /**
     * Stores a copy of the object and of the objects it links to, updating stored objects with
     * the same primary key; returns the managed object (the object itself if already managed).
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        store.checkWrite();
        checkHasPrimaryKey(object);
        return store.copyToStore(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        if (objects == null) return managed;
        store.checkWrite();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            checkHasPrimaryKey(object);
            managed.add(store.copyToStore(object, done));
        }
        return managed;
    }

    /**
     * Like copyToRealmOrUpdate, without handing back the managed object; the given one stays unmanaged.
     */
    public void insertOrUpdate(RealmModel object) {
        store.copyToStore(object, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        store.checkWrite();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            store.copyToStore(object, done);
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        store.deleteAll(clazz);
    }

    public void deleteAll() {
        store.checkWrite();
        store.deleteAll();
    }

    private static void checkHasPrimaryKey(RealmModel object) {
        if (object != null && ObjectStore.info(object.getClass()).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
    }
}
