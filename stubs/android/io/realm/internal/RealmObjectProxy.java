// Stand-in for Realm (io.realm): in-memory object store; Realm's native core has no desktop JVM build.
package io.realm.internal;

import io.realm.RealmModel;

/**
 * The type of Realm's generated managed accessors. The in-memory store keeps the model classes
 * themselves, so no instance of this type is ever created.
 */
public interface RealmObjectProxy extends RealmModel {
    void realm$injectObjectContext();
}
