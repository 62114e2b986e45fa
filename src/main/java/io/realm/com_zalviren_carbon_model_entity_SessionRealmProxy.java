/*
 * Maps the Session model onto one row of the Realm "Session" table: each realmGet$/realmSet$
 * accessor reads or writes the row held in proxyState, using column indices resolved once into
 * SessionColumnInfo. Static helpers bring data in from JSON objects, JSON streams and unmanaged
 * object graphs (copyOrUpdate, copy, update), or write straight to the native table through insert
 * and insertOrUpdate, which track rows by index. createDetachedCopy takes data back out into plain
 * unmanaged objects, up to a depth limit. A proxy is only constructed after the thread-local
 * BaseRealm.objectContext has been filled with the realm, row and column info, and that context is
 * cleared afterwards. Linked SessionExchange, PropertyGroup, Region and Track objects go through
 * their own proxy classes, and an identity cache shared across the recursion stops shared or
 * cyclic objects from being copied twice.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A managed subclass of Session. Every accessor first calls checkIfValid on the owning Realm, so
 * using a proxy after its Realm is closed fails there rather than inside the native row.
 */
@SuppressWarnings("all")
public class com_zalviren_carbon_model_entity_SessionRealmProxy extends com.zalviren.carbon.model.entity.Session
    implements RealmObjectProxy, com_zalviren_carbon_model_entity_SessionRealmProxyInterface {

    /**
     * Holds the native column index of each of the 20 persisted Session fields, so accessors never
     * look a column up by name. One instance serves every proxy of the same Realm schema, and it
     * reaches each proxy through the thread-local object context.
     */
    static final class SessionColumnInfo extends ColumnInfo {
        /**
         * Each *Index field holds the column index reported by the stored schema for the field of
         * the same name. It is not assumed to follow declaration order, so always read the index
         * through this object.
         */
        long idIndex;
        long componentIdIndex;
        long nameIndex;
        long startTimeIndex;
        long endTimeIndex;
        long overviewIndex;
        long orderValueIndex;
        long checkInStatusIndex;
        long capacityIndex;
        long sessionExchangeIndex;
        long propertyGroupsIndex;
        long regionsIndex;
        long tracksIndex;
        long itemIdsIndex;
        long attendeeIdsIndex;
        long isUpdatedIndex;
        long averageRatingIndex;
        long ratingCountIndex;
        long createdAtIndex;
        long updatedAtIndex;
        /**
         * Highest column index in the table. copy and update pass it to OsObjectBuilder when they
         * assemble a row's values.
         */
        long maxColumnIndexValue;

        /**
         * Resolves every column from the "Session" object schema. Each field passes the same
         * string as both its Java name and its stored name, so no field is stored under another
         * name.
         */
        SessionColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 20 matches the 20 addColumnDetails calls below. A new persisted
            // field needs both a new call and a larger count.
            super(20);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Session");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.componentIdIndex = addColumnDetails("componentId", "componentId", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.startTimeIndex = addColumnDetails("startTime", "startTime", objectSchemaInfo);
            this.endTimeIndex = addColumnDetails("endTime", "endTime", objectSchemaInfo);
            this.overviewIndex = addColumnDetails("overview", "overview", objectSchemaInfo);
            this.orderValueIndex = addColumnDetails("orderValue", "orderValue", objectSchemaInfo);
            this.checkInStatusIndex = addColumnDetails("checkInStatus", "checkInStatus", objectSchemaInfo);
            this.capacityIndex = addColumnDetails("capacity", "capacity", objectSchemaInfo);
            this.sessionExchangeIndex = addColumnDetails("sessionExchange", "sessionExchange", objectSchemaInfo);
            this.propertyGroupsIndex = addColumnDetails("propertyGroups", "propertyGroups", objectSchemaInfo);
            this.regionsIndex = addColumnDetails("regions", "regions", objectSchemaInfo);
            this.tracksIndex = addColumnDetails("tracks", "tracks", objectSchemaInfo);
            this.itemIdsIndex = addColumnDetails("itemIds", "itemIds", objectSchemaInfo);
            this.attendeeIdsIndex = addColumnDetails("attendeeIds", "attendeeIds", objectSchemaInfo);
            this.isUpdatedIndex = addColumnDetails("isUpdated", "isUpdated", objectSchemaInfo);
            this.averageRatingIndex = addColumnDetails("averageRating", "averageRating", objectSchemaInfo);
            this.ratingCountIndex = addColumnDetails("ratingCount", "ratingCount", objectSchemaInfo);
            this.createdAtIndex = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.updatedAtIndex = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
            // Read after all columns are added, so it reflects the schema on disk and not only the
            // 20 columns named here.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor, used when a mutable or frozen copy of existing column info is needed.
         * super takes the base data, and copy(src, this) then transfers each Session-specific
         * index.
         */
        SessionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Goes through the copy constructor, so the duplicate gets every index field,
            // maxColumnIndexValue included.
            return new SessionColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // The casts throw ClassCastException if another model's ColumnInfo is passed. Every
            // index field must be listed below, or the destination keeps the default 0 for it and
            // reads the wrong column.
            final SessionColumnInfo src = (SessionColumnInfo) rawSrc;
            final SessionColumnInfo dst = (SessionColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.componentIdIndex = src.componentIdIndex;
            dst.nameIndex = src.nameIndex;
            dst.startTimeIndex = src.startTimeIndex;
            dst.endTimeIndex = src.endTimeIndex;
            dst.overviewIndex = src.overviewIndex;
            dst.orderValueIndex = src.orderValueIndex;
            dst.checkInStatusIndex = src.checkInStatusIndex;
            dst.capacityIndex = src.capacityIndex;
            dst.sessionExchangeIndex = src.sessionExchangeIndex;
            dst.propertyGroupsIndex = src.propertyGroupsIndex;
            dst.regionsIndex = src.regionsIndex;
            dst.tracksIndex = src.tracksIndex;
            dst.itemIdsIndex = src.itemIdsIndex;
            dst.attendeeIdsIndex = src.attendeeIdsIndex;
            dst.isUpdatedIndex = src.isUpdatedIndex;
            dst.averageRatingIndex = src.averageRatingIndex;
            dst.ratingCountIndex = src.ratingCountIndex;
            dst.createdAtIndex = src.createdAtIndex;
            dst.updatedAtIndex = src.updatedAtIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads. It describes the schema this proxy expects, and
     * getExpectedObjectSchemaInfo hands it out unchanged.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext. Accessors rely on it being non-null, which holds for
     * any proxy built through the object context.
     */
    private SessionColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. The constructor calls setConstructionFinished on
     * it without assigning it, so it must already be injected by then, or that call throws
     * NullPointerException.
     */
    private ProxyState<com.zalviren.carbon.model.entity.Session> proxyState;
    /**
     * Lazily created wrapper around the native link list. Once built it is returned on every later
     * call of realmGet$propertyGroups, so all callers share one RealmList instance per proxy.
     */
    private RealmList<com.zalviren.carbon.model.entity.PropertyGroup> propertyGroupsRealmList;
    private RealmList<com.zalviren.carbon.model.entity.Region> regionsRealmList;
    private RealmList<com.zalviren.carbon.model.entity.Track> tracksRealmList;
    /**
     * Lazy wrapper for the integer value list. Like the link list caches, nothing in this class
     * resets it once created.
     */
    private RealmList<Long> itemIdsRealmList;
    private RealmList<Long> attendeeIdsRealmList;

    /**
     * Package-private, so proxies are only created from within io.realm, after the object context
     * has been prepared.
     */
    com_zalviren_carbon_model_entity_SessionRealmProxy() {
        // Until this point proxyState.isUnderConstruction() is true, so any setter that runs
        // before it takes the default-value branch, which honours acceptDefaultValue and
        // excludeFields.
        proxyState.setConstructionFinished();
    }

    /**
     * Attaches the proxy to the realm and row prepared by the caller. It can run more than once,
     * because the early return keeps the first injected state.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // A thread-local context, so the realm, row and column info must be set on the same thread
        // that constructs the proxy. newProxyInstance, copyOrUpdate and
        // createOrUpdateUsingJsonObject set it right before new and clear it right after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to carry Session column info. Every caller in this class
        // passes the info fetched for Session.class.
        this.columnInfo = (SessionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.zalviren.carbon.model.entity.Session>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // All objectContext.set calls in this class pass false, so setters called during
        // construction skip their writes. The value comes from the context as set, so other
        // callers may pass true.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names the link and list fields the caller fills itself. createOrUpdateUsingJsonObject
        // puts every such field present in the JSON here, so that construction does not write
        // defaults for them first.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // The id column is a 64-bit integer, so no narrowing happens here, unlike the int getters
        // below.
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        // During construction any id passed in is dropped, because the primary key is fixed when
        // the row is created through createRowWithPrimaryKey, createObjectInternal or
        // OsObjectBuilder.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        proxyState.getRealm$realm().checkIfValid();
        // Reached only after construction has finished, so any later assignment to id on a managed
        // Session throws, even when the value is unchanged. The validity check comes first, so a
        // closed Realm is reported instead.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$componentId() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the indexed componentId column. It is declared required, so the cell always holds
        // a number.
        return (long) proxyState.getRow$realm().getLong(columnInfo.componentIdIndex);
    }

    /**
     * Same two-stage pattern as the other scalar setters. During construction it writes only when
     * acceptDefaultValue is true, and afterwards it writes straight to the row once the Realm is
     * valid.
     */
    @Override
    public void realmSet$componentId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes through Table with an explicit row index. The trailing true marks the value
            // as a default, as opposed to the false used by normal writes in insert and
            // insertOrUpdate.
            row.getTable().setLong(columnInfo.componentIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // The normal path. It needs an open Realm, and as with any Realm write it must run inside
        // a write transaction.
        proxyState.getRow$realm().setLong(columnInfo.componentIdIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        // The name column is declared nullable (not required), so this returns null for a null
        // cell rather than an empty string.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Nullable string setter. Null is stored with setNull instead of setString, in both the
     * construction branch and the normal branch.
     */
    @Override
    public void realmSet$name(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The default-value branch checks null separately, because setString with a null value
            // is not used for nullable columns anywhere in this class.
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Normal path. Null clears the cell, and any other value replaces it.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$startTime() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is a 64-bit integer read back as int, so a stored value above the int range
        // wraps. For example, 4294967297 (2^32 + 1) written by other means reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.startTimeIndex);
    }

    /**
     * An int widens to long without loss, so anything written through this setter reads back
     * unchanged.
     */
    @Override
    public void realmSet$startTime(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.startTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.startTimeIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$endTime() {
        proxyState.getRealm$realm().checkIfValid();
        // endTime has the same storage and the same int narrowing as startTime. Nothing in this
        // class checks it against startTime.
        return (int) proxyState.getRow$realm().getLong(columnInfo.endTimeIndex);
    }

    /**
     * Same flow as realmSet$startTime, against the endTime column.
     */
    @Override
    public void realmSet$endTime(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.endTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.endTimeIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.String realmGet$overview() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable string, like name.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.overviewIndex);
    }

    /**
     * Same null handling as realmSet$name, against the overview column.
     */
    @Override
    public void realmSet$overview(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.overviewIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.overviewIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.overviewIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.overviewIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$orderValue() {
        proxyState.getRealm$realm().checkIfValid();
        // Int field kept in a 64-bit column, narrowed on read like startTime.
        return (int) proxyState.getRow$realm().getLong(columnInfo.orderValueIndex);
    }

    /**
     * Same default-value and normal paths as the other int setters.
     */
    @Override
    public void realmSet$orderValue(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.orderValueIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.orderValueIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.String realmGet$checkInStatus() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable string column for checkInStatus. Any text is accepted, because this class
        // applies no set of allowed values.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.checkInStatusIndex);
    }

    /**
     * Same null handling as realmSet$name.
     */
    @Override
    public void realmSet$checkInStatus(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.checkInStatusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.checkInStatusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.checkInStatusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.checkInStatusIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$capacity() {
        proxyState.getRealm$realm().checkIfValid();
        // Int capacity held in a 64-bit column. Nothing here checks its sign or range.
        return (int) proxyState.getRow$realm().getLong(columnInfo.capacityIndex);
    }

    /**
     * Same write path as the other int setters.
     */
    @Override
    public void realmSet$capacity(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.capacityIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.capacityIndex, value);
    }

    /**
     * A single-object link. A null link yields null. Otherwise realm.get wraps the linked row's
     * index in a SessionExchange proxy, with default values off and no excluded fields. The result
     * is not cached in a field, unlike the list getters, so each call goes through realm.get
     * again.
     */
    @Override
    public com.zalviren.carbon.model.entity.SessionExchange realmGet$sessionExchange() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.sessionExchangeIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.zalviren.carbon.model.entity.SessionExchange.class, proxyState.getRow$realm().getLink(columnInfo.sessionExchangeIndex), false, Collections.<String>emptyList());
    }

    /**
     * During construction this honours both acceptDefaultValue and excludeFields, and copies an
     * unmanaged value into the Realm. After construction it only accepts objects that already
     * belong to this Realm.
     */
    @Override
    public void realmSet$sessionExchange(com.zalviren.carbon.model.entity.SessionExchange value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the caller has said it will set this link itself, so that the value is
            // not written twice.
            if (proxyState.getExcludeFields$realm().contains("sessionExchange")) {
                return;
            }
            // The unmanaged default object is persisted first, because a link can only point at an
            // existing row. The cast to Realm throws ClassCastException if the proxy belongs to
            // another BaseRealm subtype.
            if (value != null && !RealmObject.isManaged(value)) {
                //noinspection unchecked
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            // Null clears the link and leaves the target row untouched.
            if (value == null) {
                row.nullifyLink(columnInfo.sessionExchangeIndex);
                return;
            }
            // checkValidObject is relied on to reject objects that are invalid or that belong to a
            // different Realm before their row index is used.
            proxyState.checkValidObject(value);
            // Links by the target's row index. The true flag records this as a default-value
            // write.
            row.getTable().setLink(columnInfo.sessionExchangeIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        // Normal path. Unlike the construction branch, nothing is copied in here, so the value
        // must already be managed by this Realm for checkValidObject to accept it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.sessionExchangeIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // Stores the target's row index in the link column. The linked SessionExchange itself is
        // not modified.
        proxyState.getRow$realm().setLink(columnInfo.sessionExchangeIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Returns a live view of the link list and builds it once, so later calls return the same
     * RealmList, and changes in the Realm show through it.
     */
    @Override
    public RealmList<com.zalviren.carbon.model.entity.PropertyGroup> realmGet$propertyGroups() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (propertyGroupsRealmList != null) {
            return propertyGroupsRealmList;
        } else {
            // getModelList gives the native list of row links stored in this row's propertyGroups
            // column.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.propertyGroupsIndex);
            propertyGroupsRealmList = new RealmList<com.zalviren.carbon.model.entity.PropertyGroup>(com.zalviren.carbon.model.entity.PropertyGroup.class, osList, proxyState.getRealm$realm());
            return propertyGroupsRealmList;
        }
    }

    /**
     * Replaces the contents of the propertyGroups link list. During construction an unmanaged list
     * is first rebuilt with managed items. Unlike the scalar setters, that branch has no return,
     * so it falls through to the same write as a normal assignment.
     */
    @Override
    public void realmSet$propertyGroups(RealmList<com.zalviren.carbon.model.entity.PropertyGroup> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("propertyGroups")) {
                return;
            }
            // Only an unmanaged list is rebuilt. Null and already-managed items are kept as they
            // are, and each other item is persisted through copyToRealm, keeping the original
            // order.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.zalviren.carbon.model.entity.PropertyGroup> original = value;
                value = new RealmList<com.zalviren.carbon.model.entity.PropertyGroup>();
                for (com.zalviren.carbon.model.entity.PropertyGroup item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both paths meet here. The rebuilt list is written with the same rules as a normal
        // assignment.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.propertyGroupsIndex);
        // Lists of equal length are overwritten row by row instead of being cleared.
        if (value != null && value.size() == osList.size()) {
            // With equal sizes each slot is overwritten in place. For example, a stored list of 3
            // and a new list of 3 gives setRow(0..2), while a new list of 2 takes the else branch.
            // Overwriting in place also means that passing this field's own managed list back in
            // keeps its contents, because clearing first would empty that source before it is
            // read.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.zalviren.carbon.model.entity.PropertyGroup linkedObject = value.get(i);
                // Every element must be a valid object of this Realm, because only its row index
                // is stored.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // A length mismatch or a null value clears the list first. Assigning null therefore
            // leaves an empty list, not a null field, because a link list column cannot be null.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.zalviren.carbon.model.entity.PropertyGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Appends in source order, so the stored order matches the order of value.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<com.zalviren.carbon.model.entity.Region> realmGet$regions() {
        // Same lazy, cached wrapper as realmGet$propertyGroups, for the regions link list.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (regionsRealmList != null) {
            return regionsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.regionsIndex);
            regionsRealmList = new RealmList<com.zalviren.carbon.model.entity.Region>(com.zalviren.carbon.model.entity.Region.class, osList, proxyState.getRealm$realm());
            return regionsRealmList;
        }
    }

    /**
     * Same contract as realmSet$propertyGroups, for Region items: an unmanaged list is rebuilt
     * with managed items during construction, and the write either overwrites in place or clears
     * and appends.
     */
    @Override
    public void realmSet$regions(RealmList<com.zalviren.carbon.model.entity.Region> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("regions")) {
                return;
            }
            // Unmanaged Region items are persisted one by one. Managed ones are kept, so the same
            // Region can appear in several sessions without being duplicated.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.zalviren.carbon.model.entity.Region> original = value;
                value = new RealmList<com.zalviren.carbon.model.entity.Region>();
                for (com.zalviren.carbon.model.entity.Region item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The validity check runs on both paths, including after the construction branch.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.regionsIndex);
        // Lists of equal length are overwritten row by row instead of being cleared.
        if (value != null && value.size() == osList.size()) {
            // The equal-length case overwrites slot by slot, as described for propertyGroups.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.zalviren.carbon.model.entity.Region linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Otherwise the list is emptied first. Null leaves it empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.zalviren.carbon.model.entity.Region linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<com.zalviren.carbon.model.entity.Track> realmGet$tracks() {
        // Lazy, cached wrapper for the tracks link list.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (tracksRealmList != null) {
            return tracksRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.tracksIndex);
            tracksRealmList = new RealmList<com.zalviren.carbon.model.entity.Track>(com.zalviren.carbon.model.entity.Track.class, osList, proxyState.getRealm$realm());
            return tracksRealmList;
        }
    }

    /**
     * Same contract as realmSet$propertyGroups, for Track items.
     */
    @Override
    public void realmSet$tracks(RealmList<com.zalviren.carbon.model.entity.Track> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("tracks")) {
                return;
            }
            // Rebuilds an unmanaged list so that every element is managed before its row index is
            // taken.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.zalviren.carbon.model.entity.Track> original = value;
                value = new RealmList<com.zalviren.carbon.model.entity.Track>();
                for (com.zalviren.carbon.model.entity.Track item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Shared write path for the construction branch and the normal branch.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.tracksIndex);
        // Lists of equal length are overwritten row by row instead of being cleared.
        if (value != null && value.size() == osList.size()) {
            // In-place overwrite when the lengths agree.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.zalviren.carbon.model.entity.Track linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Clear-and-append when the lengths differ or value is null.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.zalviren.carbon.model.entity.Track linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<Long> realmGet$itemIds() {
        // Lazy wrapper for a list of Long values, not links. getValueList needs the element type
        // INTEGER_LIST to match the schema.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (itemIdsRealmList != null) {
            return itemIdsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.itemIdsIndex, RealmFieldType.INTEGER_LIST);
            itemIdsRealmList = new RealmList<Long>(Long.class, osList, proxyState.getRealm$realm());
            return itemIdsRealmList;
        }
    }

    /**
     * Value-list setter. No copying into the Realm is needed, because Long elements are stored by
     * value, and there is no in-place path: the stored list is always cleared and refilled.
     */
    @Override
    public void realmSet$itemIds(RealmList<Long> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("itemIds")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.itemIdsIndex, RealmFieldType.INTEGER_LIST);
        // Assigning null leaves the value list empty rather than null.
        osList.removeAll();
        if (value == null) {
            return;
        }
        int objects = value.size();
        for (int i = 0; i < objects; i++) {
            Long linkedObject = value.get(i);
            // Null elements are stored as nulls. The list was declared with required set to false
            // in createExpectedObjectSchemaInfo, which permits them.
            if (linkedObject == null) {
                osList.addNull();
            } else {
                // Unboxed with a plain cast. Only the null element was handled above.
                osList.addLong(((long) linkedObject));
            }
        }
    }

    @Override
    public RealmList<Long> realmGet$attendeeIds() {
        // Lazy wrapper for the attendeeIds integer value list, built like the itemIds one.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (attendeeIdsRealmList != null) {
            return attendeeIdsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.attendeeIdsIndex, RealmFieldType.INTEGER_LIST);
            attendeeIdsRealmList = new RealmList<Long>(Long.class, osList, proxyState.getRealm$realm());
            return attendeeIdsRealmList;
        }
    }

    /**
     * Same clear-and-refill behaviour as realmSet$itemIds, with null elements kept as nulls.
     */
    @Override
    public void realmSet$attendeeIds(RealmList<Long> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("attendeeIds")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.attendeeIdsIndex, RealmFieldType.INTEGER_LIST);
        // The stored list is emptied before reading value. A null value therefore ends with an
        // empty list.
        osList.removeAll();
        if (value == null) {
            return;
        }
        int objects = value.size();
        for (int i = 0; i < objects; i++) {
            Long linkedObject = value.get(i);
            if (linkedObject == null) {
                osList.addNull();
            } else {
                osList.addLong(((long) linkedObject));
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$isUpdated() {
        proxyState.getRealm$realm().checkIfValid();
        // Required boolean column, so a cell always holds true or false.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isUpdatedIndex);
    }

    /**
     * Same two-stage write path, through the boolean variants.
     */
    @Override
    public void realmSet$isUpdated(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isUpdatedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isUpdatedIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public float realmGet$averageRating() {
        proxyState.getRealm$realm().checkIfValid();
        // Read from a FLOAT column, so the value has float precision only.
        return (float) proxyState.getRow$realm().getFloat(columnInfo.averageRatingIndex);
    }

    /**
     * Written as a 32-bit float, the same width as the column.
     */
    @Override
    public void realmSet$averageRating(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.averageRatingIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.averageRatingIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$ratingCount() {
        proxyState.getRealm$realm().checkIfValid();
        // A 64-bit count read without narrowing, unlike the int fields above.
        return (long) proxyState.getRow$realm().getLong(columnInfo.ratingCountIndex);
    }

    /**
     * Same two-stage write path as the other long setters.
     */
    @Override
    public void realmSet$ratingCount(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.ratingCountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.ratingCountIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.String realmGet$createdAt() {
        proxyState.getRealm$realm().checkIfValid();
        // Kept as a nullable string. Nothing in this class parses or checks its format.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.createdAtIndex);
    }

    /**
     * Same null handling as realmSet$name.
     */
    @Override
    public void realmSet$createdAt(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdAtIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.createdAtIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdAtIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.createdAtIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.String realmGet$updatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable string. Nothing here ties it to isUpdated or createdAt.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.updatedAtIndex);
    }

    /**
     * Same null handling as realmSet$name.
     */
    @Override
    public void realmSet$updatedAt(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.updatedAtIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.updatedAtIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.updatedAtIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.updatedAtIndex, value);
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes 20 persisted properties and 0 computed ones. The property order here must
        // agree with the 20 columns SessionColumnInfo resolves.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Session", 20, 0);
        // The last three flags are primary key, indexed and required. id is all three, which is
        // why realmSet$id refuses changes and insert checks for duplicates.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        // componentId is indexed but not a primary key, so lookups by it can use the index while
        // duplicates stay allowed.
        builder.addPersistedProperty("componentId", RealmFieldType.INTEGER, false, true, true);
        // Strings are declared not required, which is why every string setter and writer in this
        // class has a setNull path.
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("startTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("endTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("overview", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("orderValue", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("checkInStatus", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("capacity", RealmFieldType.INTEGER, false, false, true);
        // A single link to the "SessionExchange" table. It may be empty, which
        // realmGet$sessionExchange returns as null.
        builder.addPersistedLinkProperty("sessionExchange", RealmFieldType.OBJECT, "SessionExchange");
        // The three link lists point at the "PropertyGroup", "Region" and "Track" tables.
        builder.addPersistedLinkProperty("propertyGroups", RealmFieldType.LIST, "PropertyGroup");
        builder.addPersistedLinkProperty("regions", RealmFieldType.LIST, "Region");
        builder.addPersistedLinkProperty("tracks", RealmFieldType.LIST, "Track");
        // Integer value lists with required set to false, so their elements may be null.
        builder.addPersistedValueListProperty("itemIds", RealmFieldType.INTEGER_LIST, false);
        builder.addPersistedValueListProperty("attendeeIds", RealmFieldType.INTEGER_LIST, false);
        // The remaining scalars are required, so JSON null for them is rejected in both JSON
        // readers.
        builder.addPersistedProperty("isUpdated", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("averageRating", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("ratingCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("createdAt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("updatedAt", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the shared instance built at class load. It is not rebuilt per call.
        return expectedObjectSchemaInfo;
    }

    public static SessionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Builds fresh column info for the given schema, resolving every index anew.
        return new SessionColumnInfo(schemaInfo);
    }

    /**
     * Imports one JSON object. With update true, an existing row with the same id is reused and
     * receives only the keys present in the JSON. Otherwise a new row is created, which requires
     * the id key. Link and list keys recurse into the matching proxy classes with the same update
     * flag.
     */
    @SuppressWarnings("cast")
    public static com.zalviren.carbon.model.entity.Session createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The capacity 6 matches the number of link and list fields that may be added below.
        final List<String> excludeFields = new ArrayList<String>(6);
        com.zalviren.carbon.model.entity.Session obj = null;
        // In update mode the table is searched by primary key first. If no row matches, the method
        // falls through to the create path.
        if (update) {
            Table table = realm.getTable(com.zalviren.carbon.model.entity.Session.class);
            long pkColumnIndex = ((SessionColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Session.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id skips the search, so rowIndex stays NO_MATCH and a new object is
            // created below.
            if (!json.isNull("id")) {
              rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is set, used for one constructor call, and cleared in finally, so an
                // exception cannot leave a stale row on this thread's context.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Session.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the id.
        if (obj == null) {
            // Each link or list key found in the JSON is excluded, so that construction does not
            // write default values that the loops below would then replace.
            if (json.has("sessionExchange")) {
                excludeFields.add("sessionExchange");
            }
            if (json.has("propertyGroups")) {
                excludeFields.add("propertyGroups");
            }
            if (json.has("regions")) {
                excludeFields.add("regions");
            }
            if (json.has("tracks")) {
                excludeFields.add("tracks");
            }
            if (json.has("itemIds")) {
                excludeFields.add("itemIds");
            }
            if (json.has("attendeeIds")) {
                excludeFields.add("attendeeIds");
            }
            // The id key is mandatory on this path. If the key is absent the method throws before
            // any row is created.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A JSON null id is passed on as a null primary key. What createObjectInternal
                    // does with it is decided there.
                    obj = (io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy) realm.createObjectInternal(com.zalviren.carbon.model.entity.Session.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy) realm.createObjectInternal(com.zalviren.carbon.model.entity.Session.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // Writes go through the proxy interface, so each one lands in the row and not in a Java
        // field.
        final com_zalviren_carbon_model_entity_SessionRealmProxyInterface objProxy = (com_zalviren_carbon_model_entity_SessionRealmProxyInterface) obj;
        // Keys that are absent leave the stored value as it is, which is what makes a partial
        // update possible. An explicit JSON null on a required field throws.
        if (json.has("componentId")) {
            if (json.isNull("componentId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'componentId' to null.");
            } else {
                objProxy.realmSet$componentId((long) json.getLong("componentId"));
            }
        }
        // Nullable field: JSON null stores null and a string stores the text.
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((java.lang.String) json.getString("name"));
            }
        }
        // Required int fields throw on null. Otherwise getInt supplies the value.
        if (json.has("startTime")) {
            if (json.isNull("startTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
            } else {
                objProxy.realmSet$startTime((int) json.getInt("startTime"));
            }
        }
        if (json.has("endTime")) {
            if (json.isNull("endTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'endTime' to null.");
            } else {
                objProxy.realmSet$endTime((int) json.getInt("endTime"));
            }
        }
        if (json.has("overview")) {
            if (json.isNull("overview")) {
                objProxy.realmSet$overview(null);
            } else {
                objProxy.realmSet$overview((java.lang.String) json.getString("overview"));
            }
        }
        if (json.has("orderValue")) {
            if (json.isNull("orderValue")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderValue' to null.");
            } else {
                objProxy.realmSet$orderValue((int) json.getInt("orderValue"));
            }
        }
        if (json.has("checkInStatus")) {
            if (json.isNull("checkInStatus")) {
                objProxy.realmSet$checkInStatus(null);
            } else {
                objProxy.realmSet$checkInStatus((java.lang.String) json.getString("checkInStatus"));
            }
        }
        if (json.has("capacity")) {
            if (json.isNull("capacity")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'capacity' to null.");
            } else {
                objProxy.realmSet$capacity((int) json.getInt("capacity"));
            }
        }
        // The nested object is created or updated through its own proxy with the same update flag,
        // then linked. A JSON null clears the link.
        if (json.has("sessionExchange")) {
            if (json.isNull("sessionExchange")) {
                objProxy.realmSet$sessionExchange(null);
            } else {
                com.zalviren.carbon.model.entity.SessionExchange sessionExchangeObj = io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("sessionExchange"), update);
                objProxy.realmSet$sessionExchange(sessionExchangeObj);
            }
        }
        // A JSON array replaces the list wholesale: the list is cleared, and each element is
        // created or updated in turn and then appended.
        if (json.has("propertyGroups")) {
            if (json.isNull("propertyGroups")) {
                objProxy.realmSet$propertyGroups(null);
            } else {
                // realmGet$propertyGroups returns the same cached RealmList on every call, so
                // clearing it and adding through repeated calls all act on one list.
                objProxy.realmGet$propertyGroups().clear();
                JSONArray array = json.getJSONArray("propertyGroups");
                for (int i = 0; i < array.length(); i++) {
                    com.zalviren.carbon.model.entity.PropertyGroup item = io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$propertyGroups().add(item);
                }
            }
        }
        // Same replace-wholesale handling as propertyGroups, for Region elements.
        if (json.has("regions")) {
            if (json.isNull("regions")) {
                objProxy.realmSet$regions(null);
            } else {
                objProxy.realmGet$regions().clear();
                JSONArray array = json.getJSONArray("regions");
                for (int i = 0; i < array.length(); i++) {
                    com.zalviren.carbon.model.entity.Region item = io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$regions().add(item);
                }
            }
        }
        // Same handling, for Track elements.
        if (json.has("tracks")) {
            if (json.isNull("tracks")) {
                objProxy.realmSet$tracks(null);
            } else {
                objProxy.realmGet$tracks().clear();
                JSONArray array = json.getJSONArray("tracks");
                for (int i = 0; i < array.length(); i++) {
                    com.zalviren.carbon.model.entity.Track item = io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$tracks().add(item);
                }
            }
        }
        // Value lists are handed to ProxyUtils together with the whole JSON object, without the
        // json.has check used for every other field here.
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$itemIds(), json, "itemIds");
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$attendeeIds(), json, "attendeeIds");
        if (json.has("isUpdated")) {
            if (json.isNull("isUpdated")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isUpdated' to null.");
            } else {
                objProxy.realmSet$isUpdated((boolean) json.getBoolean("isUpdated"));
            }
        }
        if (json.has("averageRating")) {
            if (json.isNull("averageRating")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'averageRating' to null.");
            } else {
                // JSON numbers arrive as double and are narrowed to float. For example,
                // 4.123456789 is stored as the nearest float, about 4.123457.
                objProxy.realmSet$averageRating((float) json.getDouble("averageRating"));
            }
        }
        if (json.has("ratingCount")) {
            if (json.isNull("ratingCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ratingCount' to null.");
            } else {
                // A 64-bit count, so getLong keeps the full range.
                objProxy.realmSet$ratingCount((long) json.getLong("ratingCount"));
            }
        }
        if (json.has("createdAt")) {
            if (json.isNull("createdAt")) {
                objProxy.realmSet$createdAt(null);
            } else {
                objProxy.realmSet$createdAt((java.lang.String) json.getString("createdAt"));
            }
        }
        if (json.has("updatedAt")) {
            if (json.isNull("updatedAt")) {
                objProxy.realmSet$updatedAt(null);
            } else {
                objProxy.realmSet$updatedAt((java.lang.String) json.getString("updatedAt"));
            }
        }
        // Returns the managed proxy. When update found a row this is the same object the search
        // produced, now with the JSON values applied.
        return obj;
    }

    /**
     * Reads one object from a streaming reader into a plain unmanaged Session, then persists the
     * whole thing with copyToRealm. Fields arrive in stream order, so id can appear anywhere in
     * the object.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static com.zalviren.carbon.model.entity.Session createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // An unmanaged instance, so the setters below fill its own fields and nothing touches the
        // Realm until the final copyToRealm.
        final com.zalviren.carbon.model.entity.Session obj = new com.zalviren.carbon.model.entity.Session();
        final com_zalviren_carbon_model_entity_SessionRealmProxyInterface objProxy = (com_zalviren_carbon_model_entity_SessionRealmProxyInterface) obj;
        reader.beginObject();
        // Tracks whether id was seen at all. The check waits until the whole object has been read.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed before throwing, so the reader is not left sitting on
                // the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // The setter is called on an unmanaged Session, so the id is only recorded
                    // here and fixed when the object is copied into the Realm.
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("componentId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'componentId' to null.");
                } else {
                    objProxy.realmSet$componentId((long) reader.nextLong());
                }
            } else if (name.equals("name")) {
                // Nullable strings accept a JSON null, which is consumed with skipValue and stored
                // as null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                } else {
                    objProxy.realmSet$name((java.lang.String) reader.nextString());
                }
            } else if (name.equals("startTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
                } else {
                    objProxy.realmSet$startTime((int) reader.nextInt());
                }
            } else if (name.equals("endTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'endTime' to null.");
                } else {
                    objProxy.realmSet$endTime((int) reader.nextInt());
                }
            } else if (name.equals("overview")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$overview(null);
                } else {
                    objProxy.realmSet$overview((java.lang.String) reader.nextString());
                }
            } else if (name.equals("orderValue")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'orderValue' to null.");
                } else {
                    objProxy.realmSet$orderValue((int) reader.nextInt());
                }
            } else if (name.equals("checkInStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$checkInStatus(null);
                } else {
                    objProxy.realmSet$checkInStatus((java.lang.String) reader.nextString());
                }
            } else if (name.equals("capacity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'capacity' to null.");
                } else {
                    objProxy.realmSet$capacity((int) reader.nextInt());
                }
            } else if (name.equals("sessionExchange")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sessionExchange(null);
                } else {
                    // The nested object is read from the same reader, which must be positioned on
                    // its opening brace.
                    com.zalviren.carbon.model.entity.SessionExchange sessionExchangeObj = io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$sessionExchange(sessionExchangeObj);
                }
            } else if (name.equals("propertyGroups")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$propertyGroups(null);
                } else {
                    // A fresh unmanaged list is set before the array is read, so
                    // realmGet$propertyGroups returns it for each add.
                    objProxy.realmSet$propertyGroups(new RealmList<com.zalviren.carbon.model.entity.PropertyGroup>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.zalviren.carbon.model.entity.PropertyGroup item = io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$propertyGroups().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("regions")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$regions(null);
                } else {
                    // Same array handling for regions: the list is set, each element is read, and
                    // the array is closed.
                    objProxy.realmSet$regions(new RealmList<com.zalviren.carbon.model.entity.Region>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.zalviren.carbon.model.entity.Region item = io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$regions().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("tracks")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$tracks(null);
                } else {
                    // Same array handling for tracks.
                    objProxy.realmSet$tracks(new RealmList<com.zalviren.carbon.model.entity.Track>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.zalviren.carbon.model.entity.Track item = io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$tracks().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("itemIds")) {
                // ProxyUtils reads the whole integer array from the reader and returns the list to
                // store.
                objProxy.realmSet$itemIds(ProxyUtils.createRealmListWithJsonStream(Long.class, reader));
            } else if (name.equals("attendeeIds")) {
                objProxy.realmSet$attendeeIds(ProxyUtils.createRealmListWithJsonStream(Long.class, reader));
            } else if (name.equals("isUpdated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isUpdated' to null.");
                } else {
                    objProxy.realmSet$isUpdated((boolean) reader.nextBoolean());
                }
            } else if (name.equals("averageRating")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'averageRating' to null.");
                } else {
                    // The double from the stream is narrowed to float, as in the JSONObject path.
                    objProxy.realmSet$averageRating((float) reader.nextDouble());
                }
            } else if (name.equals("ratingCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ratingCount' to null.");
                } else {
                    objProxy.realmSet$ratingCount((long) reader.nextLong());
                }
            } else if (name.equals("createdAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$createdAt(null);
                } else {
                    objProxy.realmSet$createdAt((java.lang.String) reader.nextString());
                }
            } else if (name.equals("updatedAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$updatedAt(null);
                } else {
                    objProxy.realmSet$updatedAt((java.lang.String) reader.nextString());
                }
            } else {
                // Keys this model does not know are skipped, so extra fields in the input do not
                // fail the import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject. A JSON object without id throws here, and because obj is
        // still unmanaged nothing has been written to the Realm for this Session.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The only step that touches the Realm. It persists the Session and its nested objects.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy. It is used by copy, whose row already holds the builder's
     * values, so default values must not replace them.
     */
    private static com_zalviren_carbon_model_entity_SessionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passes false for acceptDefaultValue and no excluded fields, so setters run during
        // construction write nothing.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Session.class), false, Collections.<String>emptyList());
        io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy obj = new io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy();
        // Cleared right away so that the next proxy constructed on this thread does not pick up
        // this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copyToRealm and copyToRealmOrUpdate of one Session. It returns an existing
     * managed object as it is, reuses cached results, and otherwise either updates the row with
     * the same id or copies the object into a new row.
     */
    public static com.zalviren.carbon.model.entity.Session copyOrUpdate(Realm realm, SessionColumnInfo columnInfo, com.zalviren.carbon.model.entity.Session object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            // A managed object is checked first. One from a Realm on another thread is rejected,
            // one from the same Realm file is returned untouched, and one from a different file
            // falls through and is copied.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results for one whole copy operation. A
        // Session reached twice, for example from two parents, is copied once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.zalviren.carbon.model.entity.Session) cachedRealmObject;
        }

        com.zalviren.carbon.model.entity.Session realmObject = null;
        // canUpdate starts as the caller's flag and drops to false when no row has this id, so the
        // method then copies even in update mode.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.zalviren.carbon.model.entity.Session.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Looks the source's id up in the primary-key column.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy for the existing row is cached before update runs, so a cycle that
                    // leads back to this Session resolves to it instead of recursing.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Both branches receive the same cache and flags, so nested objects share the identity
        // tracking. copy still receives the caller's update flag for its children.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    @SuppressWarnings("cast")
    public static com.zalviren.carbon.model.entity.Session copy(Realm realm, SessionColumnInfo columnInfo, com.zalviren.carbon.model.entity.Session newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again because copy can be reached directly or through copyOrUpdate, and the
        // object may have been copied since.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.zalviren.carbon.model.entity.Session) cachedRealmObject;
        }

        com_zalviren_carbon_model_entity_SessionRealmProxyInterface realmObjectSource = (com_zalviren_carbon_model_entity_SessionRealmProxyInterface) newObject;

        Table table = realm.getTable(com.zalviren.carbon.model.entity.Session.class);
        // The builder collects values by column index. Nothing is written until createNewObject
        // runs.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.componentIdIndex, realmObjectSource.realmGet$componentId());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addInteger(columnInfo.startTimeIndex, realmObjectSource.realmGet$startTime());
        builder.addInteger(columnInfo.endTimeIndex, realmObjectSource.realmGet$endTime());
        builder.addString(columnInfo.overviewIndex, realmObjectSource.realmGet$overview());
        builder.addInteger(columnInfo.orderValueIndex, realmObjectSource.realmGet$orderValue());
        builder.addString(columnInfo.checkInStatusIndex, realmObjectSource.realmGet$checkInStatus());
        builder.addInteger(columnInfo.capacityIndex, realmObjectSource.realmGet$capacity());
        // Value lists hold no object references, so they go into the builder with the scalars.
        builder.addLongList(columnInfo.itemIdsIndex, realmObjectSource.realmGet$itemIds());
        builder.addLongList(columnInfo.attendeeIdsIndex, realmObjectSource.realmGet$attendeeIds());
        builder.addBoolean(columnInfo.isUpdatedIndex, realmObjectSource.realmGet$isUpdated());
        builder.addFloat(columnInfo.averageRatingIndex, realmObjectSource.realmGet$averageRating());
        builder.addInteger(columnInfo.ratingCountIndex, realmObjectSource.realmGet$ratingCount());
        builder.addString(columnInfo.createdAtIndex, realmObjectSource.realmGet$createdAt());
        builder.addString(columnInfo.updatedAtIndex, realmObjectSource.realmGet$updatedAt());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The proxy is made only after the row exists, and it ignores default values, so the
        // builder's values stay in place.
        io.realm.com_zalviren_carbon_model_entity_SessionRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached under the unmanaged source before any link is followed, so a link chain that
        // comes back to this Session reuses this copy.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        com.zalviren.carbon.model.entity.SessionExchange sessionExchangeObj = realmObjectSource.realmGet$sessionExchange();
        // A null link is written explicitly as null through the setter.
        if (sessionExchangeObj == null) {
            realmObjectCopy.realmSet$sessionExchange(null);
        } else {
            // A SessionExchange already copied in this operation is reused, so objects shared by
            // several sessions stay single rows.
            com.zalviren.carbon.model.entity.SessionExchange cachesessionExchange = (com.zalviren.carbon.model.entity.SessionExchange) cache.get(sessionExchangeObj);
            if (cachesessionExchange != null) {
                realmObjectCopy.realmSet$sessionExchange(cachesessionExchange);
            } else {
                // Otherwise the nested object goes through its own copyOrUpdate with the same
                // update flag, cache and flags.
                realmObjectCopy.realmSet$sessionExchange(io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.SessionExchangeColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.SessionExchange.class), sessionExchangeObj, update, cache, flags));
            }
        }

        RealmList<com.zalviren.carbon.model.entity.PropertyGroup> propertyGroupsList = realmObjectSource.realmGet$propertyGroups();
        // A null source list is skipped, leaving the new row's list as created.
        if (propertyGroupsList != null) {
            RealmList<com.zalviren.carbon.model.entity.PropertyGroup> propertyGroupsRealmList = realmObjectCopy.realmGet$propertyGroups();
            // Cleared before appending, so the managed list ends up with exactly the source's
            // elements in the source's order.
            propertyGroupsRealmList.clear();
            for (int i = 0; i < propertyGroupsList.size(); i++) {
                com.zalviren.carbon.model.entity.PropertyGroup propertyGroupsItem = propertyGroupsList.get(i);
                com.zalviren.carbon.model.entity.PropertyGroup cachepropertyGroups = (com.zalviren.carbon.model.entity.PropertyGroup) cache.get(propertyGroupsItem);
                if (cachepropertyGroups != null) {
                    propertyGroupsRealmList.add(cachepropertyGroups);
                } else {
                    // Uncached items are copied or updated recursively. Each result is then
                    // appended, preserving position.
                    propertyGroupsRealmList.add(io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.PropertyGroupColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.PropertyGroup.class), propertyGroupsItem, update, cache, flags));
                }
            }
        }

        RealmList<com.zalviren.carbon.model.entity.Region> regionsList = realmObjectSource.realmGet$regions();
        if (regionsList != null) {
            RealmList<com.zalviren.carbon.model.entity.Region> regionsRealmList = realmObjectCopy.realmGet$regions();
            regionsRealmList.clear();
            for (int i = 0; i < regionsList.size(); i++) {
                com.zalviren.carbon.model.entity.Region regionsItem = regionsList.get(i);
                com.zalviren.carbon.model.entity.Region cacheregions = (com.zalviren.carbon.model.entity.Region) cache.get(regionsItem);
                if (cacheregions != null) {
                    regionsRealmList.add(cacheregions);
                } else {
                    // Same per-item reuse-or-copy for Region elements.
                    regionsRealmList.add(io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.RegionColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Region.class), regionsItem, update, cache, flags));
                }
            }
        }

        RealmList<com.zalviren.carbon.model.entity.Track> tracksList = realmObjectSource.realmGet$tracks();
        if (tracksList != null) {
            RealmList<com.zalviren.carbon.model.entity.Track> tracksRealmList = realmObjectCopy.realmGet$tracks();
            tracksRealmList.clear();
            for (int i = 0; i < tracksList.size(); i++) {
                com.zalviren.carbon.model.entity.Track tracksItem = tracksList.get(i);
                com.zalviren.carbon.model.entity.Track cachetracks = (com.zalviren.carbon.model.entity.Track) cache.get(tracksItem);
                if (cachetracks != null) {
                    tracksRealmList.add(cachetracks);
                } else {
                    // Same for Track elements.
                    tracksRealmList.add(io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.TrackColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Track.class), tracksItem, update, cache, flags));
                }
            }
        }

        // The proxy for the newly created row, already registered in the cache.
        return realmObjectCopy;
    }

    /**
     * Bulk-insert path for one Session. It writes directly to the native table without building
     * proxies and returns the row index. It never overwrites: a second object with an existing id
     * throws.
     */
    public static long insert(Realm realm, com.zalviren.carbon.model.entity.Session object, Map<RealmModel,Long> cache) {
        // An object already managed by this same Realm file is not written again, and its current
        // row index is returned.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.zalviren.carbon.model.entity.Session.class);
        long tableNativePtr = table.getNativePtr();
        SessionColumnInfo columnInfo = (SessionColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Session.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        // The primitive id boxed as an Object, so it can be passed to
        // throwDuplicatePrimaryKeyException if a row already has it.
        Object primaryKeyValue = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$id());
        }
        // A new row is created with the primary key set. A match means the id is taken, and
        // throwDuplicatePrimaryKeyException throws instead of returning.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before any link is followed, so a link path that comes back to this Session
        // finds its row index in the cache instead of inserting it again.
        cache.put(object, rowIndex);
        long rowIndex_ = rowIndex;
        // The trailing false marks an ordinary write, not a default value.
        Table.nativeSetLong(tableNativePtr, columnInfo.componentIdIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$componentId(), false);
        java.lang.String realmGet$name = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$name();
        // A null string is simply not written, leaving the column as the new row was created.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex_, realmGet$name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$startTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.endTimeIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$endTime(), false);
        java.lang.String realmGet$overview = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$overview();
        if (realmGet$overview != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.overviewIndex, rowIndex_, realmGet$overview, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.orderValueIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$orderValue(), false);
        java.lang.String realmGet$checkInStatus = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$checkInStatus();
        if (realmGet$checkInStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.checkInStatusIndex, rowIndex_, realmGet$checkInStatus, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.capacityIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$capacity(), false);

        com.zalviren.carbon.model.entity.SessionExchange sessionExchangeObj = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$sessionExchange();
        if (sessionExchangeObj != null) {
            // A linked SessionExchange already inserted in this batch reuses its row index.
            // Otherwise it is inserted through its own proxy, which returns the index to link.
            Long cachesessionExchange = cache.get(sessionExchangeObj);
            if (cachesessionExchange == null) {
                cachesessionExchange = io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.insert(realm, sessionExchangeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sessionExchangeIndex, rowIndex_, cachesessionExchange, false);
        }

        RealmList<com.zalviren.carbon.model.entity.PropertyGroup> propertyGroupsList = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$propertyGroups();
        if (propertyGroupsList != null) {
            // An OsList over the new row's list column. The row is new, so items are only
            // appended.
            OsList propertyGroupsOsList = new OsList(table.getUncheckedRow(rowIndex_), columnInfo.propertyGroupsIndex);
            for (com.zalviren.carbon.model.entity.PropertyGroup propertyGroupsItem : propertyGroupsList) {
                // Each list element is looked up in the cache first. An element not there yet is
                // inserted now and contributes its row index.
                Long cachepropertyGroups = cache.get(propertyGroupsItem);
                if (cachepropertyGroups == null) {
                    cachepropertyGroups = io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insert(realm, propertyGroupsItem, cache);
                }
                propertyGroupsOsList.addRow(cachepropertyGroups);
            }
        }

        RealmList<com.zalviren.carbon.model.entity.Region> regionsList = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$regions();
        if (regionsList != null) {
            // Regions are appended in order, and repeated Region objects in the batch map to one
            // row.
            OsList regionsOsList = new OsList(table.getUncheckedRow(rowIndex_), columnInfo.regionsIndex);
            for (com.zalviren.carbon.model.entity.Region regionsItem : regionsList) {
                Long cacheregions = cache.get(regionsItem);
                if (cacheregions == null) {
                    cacheregions = io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.insert(realm, regionsItem, cache);
                }
                regionsOsList.addRow(cacheregions);
            }
        }

        RealmList<com.zalviren.carbon.model.entity.Track> tracksList = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$tracks();
        if (tracksList != null) {
            // Tracks use the same cached-or-insert step per element.
            OsList tracksOsList = new OsList(table.getUncheckedRow(rowIndex_), columnInfo.tracksIndex);
            for (com.zalviren.carbon.model.entity.Track tracksItem : tracksList) {
                Long cachetracks = cache.get(tracksItem);
                if (cachetracks == null) {
                    cachetracks = io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.insert(realm, tracksItem, cache);
                }
                tracksOsList.addRow(cachetracks);
            }
        }

        RealmList<Long> itemIdsList = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$itemIds();
        if (itemIdsList != null) {
            // Integer value list written element by element, with null elements kept as nulls.
            OsList itemIdsOsList = new OsList(table.getUncheckedRow(rowIndex_), columnInfo.itemIdsIndex);
            for (Long itemIdsItem : itemIdsList) {
                if (itemIdsItem == null) {
                    itemIdsOsList.addNull();
                } else {
                    itemIdsOsList.addLong(itemIdsItem.longValue());
                }
            }
        }

        RealmList<Long> attendeeIdsList = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$attendeeIds();
        if (attendeeIdsList != null) {
            // attendeeIds is filled the same way as itemIds.
            OsList attendeeIdsOsList = new OsList(table.getUncheckedRow(rowIndex_), columnInfo.attendeeIdsIndex);
            for (Long attendeeIdsItem : attendeeIdsList) {
                if (attendeeIdsItem == null) {
                    attendeeIdsOsList.addNull();
                } else {
                    attendeeIdsOsList.addLong(attendeeIdsItem.longValue());
                }
            }
        }

        // The last scalars come after the lists. The order does not matter, because every write
        // names its column and row explicitly.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isUpdatedIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$isUpdated(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.averageRatingIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$averageRating(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ratingCountIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$ratingCount(), false);
        java.lang.String realmGet$createdAt = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdAtIndex, rowIndex_, realmGet$createdAt, false);
        }
        java.lang.String realmGet$updatedAt = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$updatedAt();
        if (realmGet$updatedAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updatedAtIndex, rowIndex_, realmGet$updatedAt, false);
        }
        // This index is what callers store when they link another object to this Session.
        return rowIndex_;
    }

    /**
     * Iterator form of insert. It fetches the table, native pointer and column info once and then
     * applies the same per-object steps, skipping objects already in the cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.zalviren.carbon.model.entity.Session.class);
        long tableNativePtr = table.getNativePtr();
        SessionColumnInfo columnInfo = (SessionColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Session.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.zalviren.carbon.model.entity.Session object = null;
        while (objects.hasNext()) {
            object = (com.zalviren.carbon.model.entity.Session) objects.next();
            // The same instance appearing twice, or one already inserted as a link target earlier
            // in the batch, is skipped. Two different instances with the same id still reach the
            // duplicate-key check and throw.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this Realm file is recorded by its row index and not
                    // rewritten.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$id());
                } else {
                    // As in single insert, an existing id aborts the batch with a duplicate
                    // primary key error.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before links are followed, which breaks cycles within the batch.
                cache.put(object, rowIndex);
                long rowIndex_ = rowIndex;
                Table.nativeSetLong(tableNativePtr, columnInfo.componentIdIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$componentId(), false);
                java.lang.String realmGet$name = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex_, realmGet$name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$startTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.endTimeIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$endTime(), false);
                java.lang.String realmGet$overview = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$overview();
                if (realmGet$overview != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.overviewIndex, rowIndex_, realmGet$overview, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderValueIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$orderValue(), false);
                java.lang.String realmGet$checkInStatus = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$checkInStatus();
                if (realmGet$checkInStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.checkInStatusIndex, rowIndex_, realmGet$checkInStatus, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.capacityIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$capacity(), false);

                com.zalviren.carbon.model.entity.SessionExchange sessionExchangeObj = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$sessionExchange();
                if (sessionExchangeObj != null) {
                    Long cachesessionExchange = cache.get(sessionExchangeObj);
                    if (cachesessionExchange == null) {
                        cachesessionExchange = io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.insert(realm, sessionExchangeObj, cache);
                    }
                    // Links through Table.setLink with the row index instead of the native-pointer
                    // call used in single insert. The last argument again marks an ordinary write.
                    table.setLink(columnInfo.sessionExchangeIndex, rowIndex_, cachesessionExchange, false);
                }

                RealmList<com.zalviren.carbon.model.entity.PropertyGroup> propertyGroupsList = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$propertyGroups();
                if (propertyGroupsList != null) {
                    // The new row's PropertyGroup list is filled by appending, with each item
                    // reused from the cache or inserted now.
                    OsList propertyGroupsOsList = new OsList(table.getUncheckedRow(rowIndex_), columnInfo.propertyGroupsIndex);
                    for (com.zalviren.carbon.model.entity.PropertyGroup propertyGroupsItem : propertyGroupsList) {
                        Long cachepropertyGroups = cache.get(propertyGroupsItem);
                        if (cachepropertyGroups == null) {
                            cachepropertyGroups = io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insert(realm, propertyGroupsItem, cache);
                        }
                        propertyGroupsOsList.addRow(cachepropertyGroups);
                    }
                }

                RealmList<com.zalviren.carbon.model.entity.Region> regionsList = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$regions();
                if (regionsList != null) {
                    OsList regionsOsList = new OsList(table.getUncheckedRow(rowIndex_), columnInfo.regionsIndex);
                    for (com.zalviren.carbon.model.entity.Region regionsItem : regionsList) {
                        Long cacheregions = cache.get(regionsItem);
                        if (cacheregions == null) {
                            cacheregions = io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.insert(realm, regionsItem, cache);
                        }
                        regionsOsList.addRow(cacheregions);
                    }
                }

                RealmList<com.zalviren.carbon.model.entity.Track> tracksList = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$tracks();
                if (tracksList != null) {
                    OsList tracksOsList = new OsList(table.getUncheckedRow(rowIndex_), columnInfo.tracksIndex);
                    for (com.zalviren.carbon.model.entity.Track tracksItem : tracksList) {
                        Long cachetracks = cache.get(tracksItem);
                        if (cachetracks == null) {
                            cachetracks = io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.insert(realm, tracksItem, cache);
                        }
                        tracksOsList.addRow(cachetracks);
                    }
                }

                RealmList<Long> itemIdsList = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$itemIds();
                if (itemIdsList != null) {
                    // Value lists are appended from scratch, with nulls preserved.
                    OsList itemIdsOsList = new OsList(table.getUncheckedRow(rowIndex_), columnInfo.itemIdsIndex);
                    for (Long itemIdsItem : itemIdsList) {
                        if (itemIdsItem == null) {
                            itemIdsOsList.addNull();
                        } else {
                            itemIdsOsList.addLong(itemIdsItem.longValue());
                        }
                    }
                }

                RealmList<Long> attendeeIdsList = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$attendeeIds();
                if (attendeeIdsList != null) {
                    OsList attendeeIdsOsList = new OsList(table.getUncheckedRow(rowIndex_), columnInfo.attendeeIdsIndex);
                    for (Long attendeeIdsItem : attendeeIdsList) {
                        if (attendeeIdsItem == null) {
                            attendeeIdsOsList.addNull();
                        } else {
                            attendeeIdsOsList.addLong(attendeeIdsItem.longValue());
                        }
                    }
                }

                // Trailing scalar writes, identical to single insert.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isUpdatedIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$isUpdated(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.averageRatingIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$averageRating(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ratingCountIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$ratingCount(), false);
                java.lang.String realmGet$createdAt = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$createdAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdAtIndex, rowIndex_, realmGet$createdAt, false);
                }
                java.lang.String realmGet$updatedAt = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$updatedAt();
                if (realmGet$updatedAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.updatedAtIndex, rowIndex_, realmGet$updatedAt, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused and overwritten instead of
     * raising an error. Every field is written, including nulls and empty lists, so the row ends
     * up matching the object completely.
     */
    public static long insertOrUpdate(Realm realm, com.zalviren.carbon.model.entity.Session object, Map<RealmModel,Long> cache) {
        // Managed objects of this Realm file again short-circuit to their current row index.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.zalviren.carbon.model.entity.Session.class);
        long tableNativePtr = table.getNativePtr();
        SessionColumnInfo columnInfo = (SessionColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Session.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing id creates a row. There is no duplicate check here, because a match means
        // update.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        long rowIndex_ = rowIndex;
        Table.nativeSetLong(tableNativePtr, columnInfo.componentIdIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$componentId(), false);
        java.lang.String realmGet$name = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex_, realmGet$name, false);
        } else {
            // Unlike insert, a null string is written as null, so an old value in the reused row
            // is cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex_, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$startTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.endTimeIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$endTime(), false);
        java.lang.String realmGet$overview = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$overview();
        if (realmGet$overview != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.overviewIndex, rowIndex_, realmGet$overview, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.overviewIndex, rowIndex_, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.orderValueIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$orderValue(), false);
        java.lang.String realmGet$checkInStatus = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$checkInStatus();
        if (realmGet$checkInStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.checkInStatusIndex, rowIndex_, realmGet$checkInStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.checkInStatusIndex, rowIndex_, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.capacityIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$capacity(), false);

        com.zalviren.carbon.model.entity.SessionExchange sessionExchangeObj = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$sessionExchange();
        if (sessionExchangeObj != null) {
            Long cachesessionExchange = cache.get(sessionExchangeObj);
            if (cachesessionExchange == null) {
                // Nested objects go through insertOrUpdate too, so they are updated by their own
                // primary keys where they have one.
                cachesessionExchange = io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.insertOrUpdate(realm, sessionExchangeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sessionExchangeIndex, rowIndex_, cachesessionExchange, false);
        } else {
            // A null link is cleared explicitly, because the reused row may still point at an old
            // SessionExchange.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.sessionExchangeIndex, rowIndex_);
        }

        // The list is wrapped before the lengths are compared, because the reused row may already
        // hold elements.
        OsList propertyGroupsOsList = new OsList(table.getUncheckedRow(rowIndex_), columnInfo.propertyGroupsIndex);
        RealmList<com.zalviren.carbon.model.entity.PropertyGroup> propertyGroupsList = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$propertyGroups();
        // Equal lengths overwrite slots in place. For example, a stored list of 2 and a new list
        // of 2 gives setRow(0) and setRow(1). A list of 3 against 2 stored empties the stored list
        // and appends 3.
        if (propertyGroupsList != null && propertyGroupsList.size() == propertyGroupsOsList.size()) {
            // Lists of equal length are overwritten row by row instead of being cleared.
            int objects = propertyGroupsList.size();
            for (int i = 0; i < objects; i++) {
                com.zalviren.carbon.model.entity.PropertyGroup propertyGroupsItem = propertyGroupsList.get(i);
                Long cachepropertyGroups = cache.get(propertyGroupsItem);
                if (cachepropertyGroups == null) {
                    cachepropertyGroups = io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insertOrUpdate(realm, propertyGroupsItem, cache);
                }
                // Overwrites slot i with the row index of the cached or newly updated element.
                propertyGroupsOsList.setRow(i, cachepropertyGroups);
            }
        } else {
            // Reached on a length mismatch or a null source. The stored list is emptied, and a
            // null source leaves it empty.
            propertyGroupsOsList.removeAll();
            if (propertyGroupsList != null) {
                for (com.zalviren.carbon.model.entity.PropertyGroup propertyGroupsItem : propertyGroupsList) {
                    Long cachepropertyGroups = cache.get(propertyGroupsItem);
                    if (cachepropertyGroups == null) {
                        cachepropertyGroups = io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insertOrUpdate(realm, propertyGroupsItem, cache);
                    }
                    propertyGroupsOsList.addRow(cachepropertyGroups);
                }
            }
        }

        OsList regionsOsList = new OsList(table.getUncheckedRow(rowIndex_), columnInfo.regionsIndex);
        RealmList<com.zalviren.carbon.model.entity.Region> regionsList = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$regions();
        // Same overwrite-or-rebuild rule for regions.
        if (regionsList != null && regionsList.size() == regionsOsList.size()) {
            // Lists of equal length are overwritten row by row instead of being cleared.
            int objects = regionsList.size();
            for (int i = 0; i < objects; i++) {
                com.zalviren.carbon.model.entity.Region regionsItem = regionsList.get(i);
                Long cacheregions = cache.get(regionsItem);
                if (cacheregions == null) {
                    cacheregions = io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.insertOrUpdate(realm, regionsItem, cache);
                }
                regionsOsList.setRow(i, cacheregions);
            }
        } else {
            // Rebuild path for regions, appending in source order.
            regionsOsList.removeAll();
            if (regionsList != null) {
                for (com.zalviren.carbon.model.entity.Region regionsItem : regionsList) {
                    Long cacheregions = cache.get(regionsItem);
                    if (cacheregions == null) {
                        cacheregions = io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.insertOrUpdate(realm, regionsItem, cache);
                    }
                    regionsOsList.addRow(cacheregions);
                }
            }
        }

        OsList tracksOsList = new OsList(table.getUncheckedRow(rowIndex_), columnInfo.tracksIndex);
        RealmList<com.zalviren.carbon.model.entity.Track> tracksList = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$tracks();
        // Same rule for tracks.
        if (tracksList != null && tracksList.size() == tracksOsList.size()) {
            // Lists of equal length are overwritten row by row instead of being cleared.
            int objects = tracksList.size();
            for (int i = 0; i < objects; i++) {
                com.zalviren.carbon.model.entity.Track tracksItem = tracksList.get(i);
                Long cachetracks = cache.get(tracksItem);
                if (cachetracks == null) {
                    cachetracks = io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.insertOrUpdate(realm, tracksItem, cache);
                }
                tracksOsList.setRow(i, cachetracks);
            }
        } else {
            // Rebuild path for tracks.
            tracksOsList.removeAll();
            if (tracksList != null) {
                for (com.zalviren.carbon.model.entity.Track tracksItem : tracksList) {
                    Long cachetracks = cache.get(tracksItem);
                    if (cachetracks == null) {
                        cachetracks = io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.insertOrUpdate(realm, tracksItem, cache);
                    }
                    tracksOsList.addRow(cachetracks);
                }
            }
        }

        OsList itemIdsOsList = new OsList(table.getUncheckedRow(rowIndex_), columnInfo.itemIdsIndex);
        // Value lists are always emptied before refilling, whatever the lengths, so stale ids from
        // the reused row are removed.
        itemIdsOsList.removeAll();
        RealmList<Long> itemIdsList = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$itemIds();
        if (itemIdsList != null) {
            for (Long itemIdsItem : itemIdsList) {
                if (itemIdsItem == null) {
                    itemIdsOsList.addNull();
                } else {
                    itemIdsOsList.addLong(itemIdsItem.longValue());
                }
            }
        }

        OsList attendeeIdsOsList = new OsList(table.getUncheckedRow(rowIndex_), columnInfo.attendeeIdsIndex);
        // attendeeIds gets the same full clear and refill.
        attendeeIdsOsList.removeAll();
        RealmList<Long> attendeeIdsList = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$attendeeIds();
        if (attendeeIdsList != null) {
            for (Long attendeeIdsItem : attendeeIdsList) {
                if (attendeeIdsItem == null) {
                    attendeeIdsOsList.addNull();
                } else {
                    attendeeIdsOsList.addLong(attendeeIdsItem.longValue());
                }
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.isUpdatedIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$isUpdated(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.averageRatingIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$averageRating(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ratingCountIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$ratingCount(), false);
        java.lang.String realmGet$createdAt = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdAtIndex, rowIndex_, realmGet$createdAt, false);
        } else {
            // createdAt is set to null when the object has none, replacing any earlier timestamp
            // string.
            Table.nativeSetNull(tableNativePtr, columnInfo.createdAtIndex, rowIndex_, false);
        }
        java.lang.String realmGet$updatedAt = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$updatedAt();
        if (realmGet$updatedAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updatedAtIndex, rowIndex_, realmGet$updatedAt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updatedAtIndex, rowIndex_, false);
        }
        // The row index of the inserted or updated Session.
        return rowIndex_;
    }

    /**
     * Iterator form of insertOrUpdate, with the same per-object rules and the table lookups done
     * once for the batch.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.zalviren.carbon.model.entity.Session.class);
        long tableNativePtr = table.getNativePtr();
        SessionColumnInfo columnInfo = (SessionColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Session.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.zalviren.carbon.model.entity.Session object = null;
        while (objects.hasNext()) {
            object = (com.zalviren.carbon.model.entity.Session) objects.next();
            // Objects already handled in this batch, directly or as link targets, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // Only ids not yet present create a row. Existing rows are overwritten below.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                long rowIndex_ = rowIndex;
                Table.nativeSetLong(tableNativePtr, columnInfo.componentIdIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$componentId(), false);
                java.lang.String realmGet$name = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex_, realmGet$name, false);
                } else {
                    // Nulls are written explicitly so that old values in reused rows are cleared.
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex_, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$startTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.endTimeIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$endTime(), false);
                java.lang.String realmGet$overview = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$overview();
                if (realmGet$overview != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.overviewIndex, rowIndex_, realmGet$overview, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.overviewIndex, rowIndex_, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderValueIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$orderValue(), false);
                java.lang.String realmGet$checkInStatus = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$checkInStatus();
                if (realmGet$checkInStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.checkInStatusIndex, rowIndex_, realmGet$checkInStatus, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.checkInStatusIndex, rowIndex_, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.capacityIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$capacity(), false);

                com.zalviren.carbon.model.entity.SessionExchange sessionExchangeObj = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface)object).realmGet$sessionExchange();
                if (sessionExchangeObj != null) {
                    Long cachesessionExchange = cache.get(sessionExchangeObj);
                    if (cachesessionExchange == null) {
                        cachesessionExchange = io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.insertOrUpdate(realm, sessionExchangeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.sessionExchangeIndex, rowIndex_, cachesessionExchange, false);
                } else {
                    // The link is cleared when the source has none.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.sessionExchangeIndex, rowIndex_);
                }

                OsList propertyGroupsOsList = new OsList(table.getUncheckedRow(rowIndex_), columnInfo.propertyGroupsIndex);
                RealmList<com.zalviren.carbon.model.entity.PropertyGroup> propertyGroupsList = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$propertyGroups();
                // The count is named objectsCount because the Iterator parameter already uses the
                // name objects in this scope.
                if (propertyGroupsList != null && propertyGroupsList.size() == propertyGroupsOsList.size()) {
                    // Lists of equal length are overwritten row by row instead of being cleared.
                    int objectsCount = propertyGroupsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        com.zalviren.carbon.model.entity.PropertyGroup propertyGroupsItem = propertyGroupsList.get(i);
                        Long cachepropertyGroups = cache.get(propertyGroupsItem);
                        if (cachepropertyGroups == null) {
                            cachepropertyGroups = io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insertOrUpdate(realm, propertyGroupsItem, cache);
                        }
                        propertyGroupsOsList.setRow(i, cachepropertyGroups);
                    }
                } else {
                    // A length mismatch or a null source empties the list before appending.
                    propertyGroupsOsList.removeAll();
                    if (propertyGroupsList != null) {
                        for (com.zalviren.carbon.model.entity.PropertyGroup propertyGroupsItem : propertyGroupsList) {
                            Long cachepropertyGroups = cache.get(propertyGroupsItem);
                            if (cachepropertyGroups == null) {
                                cachepropertyGroups = io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.insertOrUpdate(realm, propertyGroupsItem, cache);
                            }
                            propertyGroupsOsList.addRow(cachepropertyGroups);
                        }
                    }
                }

                OsList regionsOsList = new OsList(table.getUncheckedRow(rowIndex_), columnInfo.regionsIndex);
                RealmList<com.zalviren.carbon.model.entity.Region> regionsList = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$regions();
                // Regions follow the same overwrite-or-rebuild rule.
                if (regionsList != null && regionsList.size() == regionsOsList.size()) {
                    // Lists of equal length are overwritten row by row instead of being cleared.
                    int objectsCount = regionsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        com.zalviren.carbon.model.entity.Region regionsItem = regionsList.get(i);
                        Long cacheregions = cache.get(regionsItem);
                        if (cacheregions == null) {
                            cacheregions = io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.insertOrUpdate(realm, regionsItem, cache);
                        }
                        regionsOsList.setRow(i, cacheregions);
                    }
                } else {
                    regionsOsList.removeAll();
                    if (regionsList != null) {
                        for (com.zalviren.carbon.model.entity.Region regionsItem : regionsList) {
                            Long cacheregions = cache.get(regionsItem);
                            if (cacheregions == null) {
                                cacheregions = io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.insertOrUpdate(realm, regionsItem, cache);
                            }
                            regionsOsList.addRow(cacheregions);
                        }
                    }
                }

                OsList tracksOsList = new OsList(table.getUncheckedRow(rowIndex_), columnInfo.tracksIndex);
                RealmList<com.zalviren.carbon.model.entity.Track> tracksList = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$tracks();
                // Tracks follow the same rule.
                if (tracksList != null && tracksList.size() == tracksOsList.size()) {
                    // Lists of equal length are overwritten row by row instead of being cleared.
                    int objectsCount = tracksList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        com.zalviren.carbon.model.entity.Track tracksItem = tracksList.get(i);
                        Long cachetracks = cache.get(tracksItem);
                        if (cachetracks == null) {
                            cachetracks = io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.insertOrUpdate(realm, tracksItem, cache);
                        }
                        tracksOsList.setRow(i, cachetracks);
                    }
                } else {
                    tracksOsList.removeAll();
                    if (tracksList != null) {
                        for (com.zalviren.carbon.model.entity.Track tracksItem : tracksList) {
                            Long cachetracks = cache.get(tracksItem);
                            if (cachetracks == null) {
                                cachetracks = io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.insertOrUpdate(realm, tracksItem, cache);
                            }
                            tracksOsList.addRow(cachetracks);
                        }
                    }
                }

                OsList itemIdsOsList = new OsList(table.getUncheckedRow(rowIndex_), columnInfo.itemIdsIndex);
                // The itemIds value list is always rebuilt from scratch.
                itemIdsOsList.removeAll();
                RealmList<Long> itemIdsList = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$itemIds();
                if (itemIdsList != null) {
                    for (Long itemIdsItem : itemIdsList) {
                        if (itemIdsItem == null) {
                            itemIdsOsList.addNull();
                        } else {
                            itemIdsOsList.addLong(itemIdsItem.longValue());
                        }
                    }
                }

                OsList attendeeIdsOsList = new OsList(table.getUncheckedRow(rowIndex_), columnInfo.attendeeIdsIndex);
                // The attendeeIds value list is rebuilt in the same way.
                attendeeIdsOsList.removeAll();
                RealmList<Long> attendeeIdsList = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$attendeeIds();
                if (attendeeIdsList != null) {
                    for (Long attendeeIdsItem : attendeeIdsList) {
                        if (attendeeIdsItem == null) {
                            attendeeIdsOsList.addNull();
                        } else {
                            attendeeIdsOsList.addLong(attendeeIdsItem.longValue());
                        }
                    }
                }

                // Final scalars for this object, written with ordinary (non-default) writes.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isUpdatedIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$isUpdated(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.averageRatingIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$averageRating(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ratingCountIndex, rowIndex_, ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$ratingCount(), false);
                java.lang.String realmGet$createdAt = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$createdAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdAtIndex, rowIndex_, realmGet$createdAt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdAtIndex, rowIndex_, false);
                }
                java.lang.String realmGet$updatedAt = ((com_zalviren_carbon_model_entity_SessionRealmProxyInterface) object).realmGet$updatedAt();
                if (realmGet$updatedAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.updatedAtIndex, rowIndex_, realmGet$updatedAt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.updatedAtIndex, rowIndex_, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Session, following links up to maxDepth. Depth counts
     * link steps from the root. For example, with maxDepth 0 only the scalars and value lists are
     * copied: the link lists are set to null, and the sessionExchange call at depth 1 returns
     * null.
     */
    public static com.zalviren.carbon.model.entity.Session createDetachedCopy(com.zalviren.carbon.model.entity.Session realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null input, the result is null. The parent stores that
        // null in its link field.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache keys managed objects to their detached copies and the shallowest depth each
        // was copied at, so shared objects map to one copy.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.zalviren.carbon.model.entity.Session unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.zalviren.carbon.model.entity.Session();
            // Registered before the fields are filled, so a cycle leading back here returns this
            // same unmanaged object.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or shallower, so the existing copy already reaches
                // at least as deep as this visit could.
                return (com.zalviren.carbon.model.entity.Session)cachedObject.object;
            }
            // First copied deeper than now, so its deeper links may have been cut off. It is
            // refilled in place from this shallower depth. For example, first seen at depth 2 with
            // maxDepth 2 its lists were null, and seen again at depth 1 they are copied.
            unmanagedObject = (com.zalviren.carbon.model.entity.Session)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_zalviren_carbon_model_entity_SessionRealmProxyInterface unmanagedCopy = (com_zalviren_carbon_model_entity_SessionRealmProxyInterface) unmanagedObject;
        com_zalviren_carbon_model_entity_SessionRealmProxyInterface realmSource = (com_zalviren_carbon_model_entity_SessionRealmProxyInterface) realmObject;
        // On an unmanaged Session this goes to the model's own setter, so the primary key can be
        // set freely.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$componentId(realmSource.realmGet$componentId());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$startTime(realmSource.realmGet$startTime());
        unmanagedCopy.realmSet$endTime(realmSource.realmGet$endTime());
        unmanagedCopy.realmSet$overview(realmSource.realmGet$overview());
        unmanagedCopy.realmSet$orderValue(realmSource.realmGet$orderValue());
        unmanagedCopy.realmSet$checkInStatus(realmSource.realmGet$checkInStatus());
        unmanagedCopy.realmSet$capacity(realmSource.realmGet$capacity());

        // Deep copy of sessionExchange
        unmanagedCopy.realmSet$sessionExchange(io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.createDetachedCopy(realmSource.realmGet$sessionExchange(), currentDepth + 1, maxDepth, cache));

        // Deep copy of propertyGroups
        if (currentDepth == maxDepth) {
            // At the depth limit link lists become null rather than empty, and no list items are
            // visited.
            unmanagedCopy.realmSet$propertyGroups(null);
        } else {
            RealmList<com.zalviren.carbon.model.entity.PropertyGroup> managedpropertyGroupsList = realmSource.realmGet$propertyGroups();
            RealmList<com.zalviren.carbon.model.entity.PropertyGroup> unmanagedpropertyGroupsList = new RealmList<com.zalviren.carbon.model.entity.PropertyGroup>();
            // The list is attached before it is filled. A cycle reached during the loop therefore
            // sees the copy with its list already in place.
            unmanagedCopy.realmSet$propertyGroups(unmanagedpropertyGroupsList);
            // Here currentDepth is below maxDepth, so nextDepth is at most maxDepth and the depth
            // check in the recursive calls never returns null for a non-null item.
            int nextDepth = currentDepth + 1;
            int size = managedpropertyGroupsList.size();
            for (int i = 0; i < size; i++) {
                // Shared PropertyGroup objects resolve through the same cache, so two sessions
                // that link one group end up with one detached copy.
                com.zalviren.carbon.model.entity.PropertyGroup item = io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.createDetachedCopy(managedpropertyGroupsList.get(i), nextDepth, maxDepth, cache);
                unmanagedpropertyGroupsList.add(item);
            }
        }

        // Deep copy of regions
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$regions(null);
        } else {
            RealmList<com.zalviren.carbon.model.entity.Region> managedregionsList = realmSource.realmGet$regions();
            RealmList<com.zalviren.carbon.model.entity.Region> unmanagedregionsList = new RealmList<com.zalviren.carbon.model.entity.Region>();
            unmanagedCopy.realmSet$regions(unmanagedregionsList);
            int nextDepth = currentDepth + 1;
            int size = managedregionsList.size();
            for (int i = 0; i < size; i++) {
                // Region items are copied the same way, one level deeper.
                com.zalviren.carbon.model.entity.Region item = io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.createDetachedCopy(managedregionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedregionsList.add(item);
            }
        }

        // Deep copy of tracks
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$tracks(null);
        } else {
            RealmList<com.zalviren.carbon.model.entity.Track> managedtracksList = realmSource.realmGet$tracks();
            RealmList<com.zalviren.carbon.model.entity.Track> unmanagedtracksList = new RealmList<com.zalviren.carbon.model.entity.Track>();
            unmanagedCopy.realmSet$tracks(unmanagedtracksList);
            int nextDepth = currentDepth + 1;
            int size = managedtracksList.size();
            for (int i = 0; i < size; i++) {
                // Track items are copied the same way.
                com.zalviren.carbon.model.entity.Track item = io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.createDetachedCopy(managedtracksList.get(i), nextDepth, maxDepth, cache);
                unmanagedtracksList.add(item);
            }
        }

        // Value lists are copied in full at any depth, because they hold no links. The copy gets a
        // new unmanaged list, so later edits do not reach the managed one.
        unmanagedCopy.realmSet$itemIds(new RealmList<Long>());
        unmanagedCopy.realmGet$itemIds().addAll(realmSource.realmGet$itemIds());

        // attendeeIds is copied the same way.
        unmanagedCopy.realmSet$attendeeIds(new RealmList<Long>());
        unmanagedCopy.realmGet$attendeeIds().addAll(realmSource.realmGet$attendeeIds());

        // The remaining scalars are copied last. Their order does not matter for an unmanaged
        // target.
        unmanagedCopy.realmSet$isUpdated(realmSource.realmGet$isUpdated());
        unmanagedCopy.realmSet$averageRating(realmSource.realmGet$averageRating());
        unmanagedCopy.realmSet$ratingCount(realmSource.realmGet$ratingCount());
        unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
        unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());

        // Returns the filled copy, which is also the object stored in the cache.
        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every field of newObject. All values, links
     * included, are gathered in an OsObjectBuilder and applied together by updateExistingObject.
     * Called from copyOrUpdate once a row with the same id was found.
     */
    static com.zalviren.carbon.model.entity.Session update(Realm realm, SessionColumnInfo columnInfo, com.zalviren.carbon.model.entity.Session realmObject, com.zalviren.carbon.model.entity.Session newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_zalviren_carbon_model_entity_SessionRealmProxyInterface realmObjectTarget = (com_zalviren_carbon_model_entity_SessionRealmProxyInterface) realmObject;
        com_zalviren_carbon_model_entity_SessionRealmProxyInterface realmObjectSource = (com_zalviren_carbon_model_entity_SessionRealmProxyInterface) newObject;
        Table table = realm.getTable(com.zalviren.carbon.model.entity.Session.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The id is written along with the rest. It equals the existing row's key, because
        // copyOrUpdate found that row by this same id.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.componentIdIndex, realmObjectSource.realmGet$componentId());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addInteger(columnInfo.startTimeIndex, realmObjectSource.realmGet$startTime());
        builder.addInteger(columnInfo.endTimeIndex, realmObjectSource.realmGet$endTime());
        builder.addString(columnInfo.overviewIndex, realmObjectSource.realmGet$overview());
        builder.addInteger(columnInfo.orderValueIndex, realmObjectSource.realmGet$orderValue());
        builder.addString(columnInfo.checkInStatusIndex, realmObjectSource.realmGet$checkInStatus());
        builder.addInteger(columnInfo.capacityIndex, realmObjectSource.realmGet$capacity());

        com.zalviren.carbon.model.entity.SessionExchange sessionExchangeObj = realmObjectSource.realmGet$sessionExchange();
        if (sessionExchangeObj == null) {
            // A null source link is written as null, so an old link on the row is removed.
            builder.addNull(columnInfo.sessionExchangeIndex);
        } else {
            // A SessionExchange already handled in this operation is reused from the cache.
            com.zalviren.carbon.model.entity.SessionExchange cachesessionExchange = (com.zalviren.carbon.model.entity.SessionExchange) cache.get(sessionExchangeObj);
            if (cachesessionExchange != null) {
                builder.addObject(columnInfo.sessionExchangeIndex, cachesessionExchange);
            } else {
                // Nested objects are always copied or updated with update set to true, so they
                // replace rows with matching ids rather than failing on duplicates.
                builder.addObject(columnInfo.sessionExchangeIndex, io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_SessionExchangeRealmProxy.SessionExchangeColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.SessionExchange.class), sessionExchangeObj, true, cache, flags));
            }
        }

        RealmList<com.zalviren.carbon.model.entity.PropertyGroup> propertyGroupsList = realmObjectSource.realmGet$propertyGroups();
        if (propertyGroupsList != null) {
            // A new list of managed counterparts is built in the source's order, and the builder
            // then replaces the stored list with it.
            RealmList<com.zalviren.carbon.model.entity.PropertyGroup> propertyGroupsManagedCopy = new RealmList<com.zalviren.carbon.model.entity.PropertyGroup>();
            for (int i = 0; i < propertyGroupsList.size(); i++) {
                com.zalviren.carbon.model.entity.PropertyGroup propertyGroupsItem = propertyGroupsList.get(i);
                com.zalviren.carbon.model.entity.PropertyGroup cachepropertyGroups = (com.zalviren.carbon.model.entity.PropertyGroup) cache.get(propertyGroupsItem);
                if (cachepropertyGroups != null) {
                    propertyGroupsManagedCopy.add(cachepropertyGroups);
                } else {
                    // Uncached items are copied or updated with update set to true and then take
                    // their place in the list.
                    propertyGroupsManagedCopy.add(io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxy.PropertyGroupColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.PropertyGroup.class), propertyGroupsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.propertyGroupsIndex, propertyGroupsManagedCopy);
        } else {
            // A null source list becomes an empty list, which clears the existing links.
            builder.addObjectList(columnInfo.propertyGroupsIndex, new RealmList<com.zalviren.carbon.model.entity.PropertyGroup>());
        }

        RealmList<com.zalviren.carbon.model.entity.Region> regionsList = realmObjectSource.realmGet$regions();
        if (regionsList != null) {
            RealmList<com.zalviren.carbon.model.entity.Region> regionsManagedCopy = new RealmList<com.zalviren.carbon.model.entity.Region>();
            for (int i = 0; i < regionsList.size(); i++) {
                com.zalviren.carbon.model.entity.Region regionsItem = regionsList.get(i);
                com.zalviren.carbon.model.entity.Region cacheregions = (com.zalviren.carbon.model.entity.Region) cache.get(regionsItem);
                if (cacheregions != null) {
                    regionsManagedCopy.add(cacheregions);
                } else {
                    regionsManagedCopy.add(io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_RegionRealmProxy.RegionColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Region.class), regionsItem, true, cache, flags));
                }
            }
            // Regions are replaced by the managed counterparts in source order.
            builder.addObjectList(columnInfo.regionsIndex, regionsManagedCopy);
        } else {
            // A null regions list clears the stored links.
            builder.addObjectList(columnInfo.regionsIndex, new RealmList<com.zalviren.carbon.model.entity.Region>());
        }

        RealmList<com.zalviren.carbon.model.entity.Track> tracksList = realmObjectSource.realmGet$tracks();
        if (tracksList != null) {
            RealmList<com.zalviren.carbon.model.entity.Track> tracksManagedCopy = new RealmList<com.zalviren.carbon.model.entity.Track>();
            for (int i = 0; i < tracksList.size(); i++) {
                com.zalviren.carbon.model.entity.Track tracksItem = tracksList.get(i);
                com.zalviren.carbon.model.entity.Track cachetracks = (com.zalviren.carbon.model.entity.Track) cache.get(tracksItem);
                if (cachetracks != null) {
                    tracksManagedCopy.add(cachetracks);
                } else {
                    tracksManagedCopy.add(io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.copyOrUpdate(realm, (io.realm.com_zalviren_carbon_model_entity_TrackRealmProxy.TrackColumnInfo) realm.getSchema().getColumnInfo(com.zalviren.carbon.model.entity.Track.class), tracksItem, true, cache, flags));
                }
            }
            // Tracks are replaced in the same way.
            builder.addObjectList(columnInfo.tracksIndex, tracksManagedCopy);
        } else {
            // A null tracks list clears the stored links.
            builder.addObjectList(columnInfo.tracksIndex, new RealmList<com.zalviren.carbon.model.entity.Track>());
        }
        // Value lists go through the builder unchanged, replacing the stored ids.
        builder.addLongList(columnInfo.itemIdsIndex, realmObjectSource.realmGet$itemIds());
        builder.addLongList(columnInfo.attendeeIdsIndex, realmObjectSource.realmGet$attendeeIds());
        builder.addBoolean(columnInfo.isUpdatedIndex, realmObjectSource.realmGet$isUpdated());
        builder.addFloat(columnInfo.averageRatingIndex, realmObjectSource.realmGet$averageRating());
        builder.addInteger(columnInfo.ratingCountIndex, realmObjectSource.realmGet$ratingCount());
        builder.addString(columnInfo.createdAtIndex, realmObjectSource.realmGet$createdAt());
        builder.addString(columnInfo.updatedAtIndex, realmObjectSource.realmGet$updatedAt());
        // Every value collected above is applied to the row here. Until this call none of the
        // writes in this method has reached the row.
        builder.updateExistingObject();
        // Returns the proxy that copyOrUpdate created for the row.
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Lets Realm internals reach this proxy's realm and row through the RealmObjectProxy
        // interface.
        return proxyState;
    }

    /**
     * Derived from the Realm file path, the table name and the row index, so two proxies for the
     * same row hash equally. For a row index of 2^32 + 3 the last term is (2^32 + 3) ^ 1 = 2^32 +
     * 2, which casts to the int 2. Accessing the row this way needs proxyState to be set.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by combining its upper and lower halves with
        // XOR. For any index below 2^32 the term is the index itself.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * The plain model name, the same string the schema uses as the table's class name.
     */
    public static String getSimpleClassName() {
        return "Session";
    }

    /**
     * Exposes the internal class name "Session" as a constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Session";
    }
}
