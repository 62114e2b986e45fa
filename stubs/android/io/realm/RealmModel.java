// Stand-in for Realm (io.realm): in-memory object store; Realm's native core has no desktop JVM build.
package io.realm;

/**
 * Marker for classes the store keeps: their fields (minus static, transient, @Ignore and
 * @LinkingObjects ones) are stored, keyed by the @PrimaryKey field when there is one.
 */
public interface RealmModel {
}
