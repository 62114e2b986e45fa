// Stand-in for Realm (io.realm): in-memory object store; Realm's native core has no desktop JVM build.
package io.realm;

/**
 * Handle of a transaction started with {@link Realm#executeTransactionAsync}.
 */
public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
