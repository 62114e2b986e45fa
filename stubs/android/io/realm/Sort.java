// Stand-in for Realm (io.realm): in-memory object store; Realm's native core has no desktop JVM build.
package io.realm;

/**
 * Sort order of {@link RealmQuery#sort(String, Sort)}.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
