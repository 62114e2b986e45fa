// Stand-in for Realm (io.realm): in-memory object store; Realm's native core has no desktop JVM build.
package io.realm;

/**
 * Base class of models that extend it instead of implementing {@link RealmModel}, with the helpers
 * that work on any model.
 */
public abstract class RealmObject implements RealmModel {

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public final boolean isValid() {
        return isValid(this);
    }

    /**
     * Removes a managed object from its store; inside a transaction only.
     */
    public static <E extends RealmModel> void deleteFromRealm(E object) {
        ObjectStore store = ObjectStore.of(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(object);
    }

    /**
     * @return true for objects a store keeps (or kept until they were deleted)
     */
    public static <E extends RealmModel> boolean isManaged(E object) {
        return ObjectStore.of(object) != null;
    }

    /**
     * @return false only for a managed object that was deleted; unmanaged objects are valid
     */
    public static <E extends RealmModel> boolean isValid(E object) {
        ObjectStore store = ObjectStore.of(object);
        return store == null || store.isLive(object);
    }
}
