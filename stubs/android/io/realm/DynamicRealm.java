// Stand-in for Realm (io.realm): in-memory object store; Realm's native core has no desktop JVM build.
package io.realm;

/**
 * The store as a migration sees it: its schema by class name.
 */
public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
