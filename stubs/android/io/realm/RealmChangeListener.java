// Stand-in for Realm (io.realm): in-memory object store; Realm's native core has no desktop JVM build.
package io.realm;

/**
 * Called on the Looper of the registering thread after a commit changed what it watches.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
