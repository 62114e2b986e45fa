// Stand-in for Realm (io.realm): in-memory object store; Realm's native core has no desktop JVM build.
package io.realm;

/**
 * Attributes of a field added through {@link RealmObjectSchema#addField}.
 */
public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY
}
