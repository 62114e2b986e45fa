// Stand-in for Realm (io.realm): in-memory object store; Realm's native core has no desktop JVM build.
package io.realm;

/**
 * Upgrades a store kept under an older schema version. A fresh process has no old store, so this
 * only runs when a store of this process is opened again with a higher version.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
