// Stand-in for Realm (io.realm): in-memory object store; Realm's native core has no desktop JVM build.
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

/**
 * The objects of one configuration (one path), kept in memory for the life of the process.
 * Each model class has a table of managed instances in insertion order, keyed by the
 * @PrimaryKey value (or by a fresh key when the class has none). Managed instances are the model
 * classes themselves: reading and writing their fields reads and writes the store.
 * <p>
 * Every access takes this object's monitor; a write transaction also holds {@link #writeLock}
 * from begin to commit, so transactions of different threads run one after the other.
 */
final class ObjectStore {

    private static final Map<String, ObjectStore> STORES = new HashMap<>();
    private static final Map<Class<?>, ClassInfo> CLASSES = new ConcurrentHashMap<>();

    final RealmSchema schema = new RealmSchema();
    private long schemaVersion;
    private final Map<Class<?>, LinkedHashMap<Object, Object>> tables = new HashMap<>();
    /**
     * Managed object to its key in its table.
     */
    private final IdentityHashMap<Object, Object> live = new IdentityHashMap<>();
    private final Set<Object> deleted = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Set<RealmResults<?>> observed = Collections.newSetFromMap(new IdentityHashMap<>());
    private final ReentrantLock writeLock = new ReentrantLock();
    private volatile Thread writer;
    private Snapshot snapshot;
    /**
     * Bumped by every write and commit; results re-run their query when it moved.
     */
    long version;

    //--------------------------------- Lifecycle ---------------------------------

    /**
     * Returns the store of the configuration's path, created empty on first use. A store of this
     * process opened again with a higher schema version is migrated.
     */
    static ObjectStore open(RealmConfiguration configuration) {
        synchronized (STORES) {
            ObjectStore store = STORES.get(configuration.path);
            if (store == null) {
                store = new ObjectStore();
                store.schemaVersion = configuration.schemaVersion;
                STORES.put(configuration.path, store);
            } else if (configuration.schemaVersion > store.schemaVersion) {
                if (configuration.migration != null) {
                    configuration.migration.migrate(new DynamicRealm(store.schema),
                            store.schemaVersion, configuration.schemaVersion);
                }
                store.schemaVersion = configuration.schemaVersion;
            }
            return store;
        }
    }

    /**
     * @return the store that keeps (or kept, before deleting it) the object, or null
     */
    static ObjectStore of(Object object) {
        synchronized (STORES) {
            for (ObjectStore store : STORES.values()) {
                synchronized (store) {
                    if (store.live.containsKey(object) || store.deleted.contains(object)) {
                        return store;
                    }
                }
            }
        }
        return null;
    }

    synchronized boolean isLive(Object object) {
        return live.containsKey(object);
    }

    //--------------------------------- Transactions ---------------------------------

    void begin() {
        if (writer == Thread.currentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        synchronized (this) {
            writer = Thread.currentThread();
            snapshot = new Snapshot();
        }
    }

    boolean inTransaction() {
        return writer == Thread.currentThread();
    }

    /**
     * Stores the objects that managed objects now link to, then tells the observed results.
     */
    void commit() {
        checkWrite();
        List<RealmResults<?>> toNotify;
        synchronized (this) {
            adopt();
            snapshot = null;
            writer = null;
            version++;
            notifyAll();
            toNotify = new ArrayList<>(observed);
        }
        writeLock.unlock();
        for (RealmResults<?> results : toNotify) {
            results.notifyLater();
        }
    }

    /**
     * Puts back the tables and the field values of every managed object as they were at begin.
     */
    void cancel() {
        checkWrite();
        synchronized (this) {
            snapshot.restore();
            snapshot = null;
            writer = null;
            version++;
            notifyAll();
        }
        writeLock.unlock();
    }

    void checkWrite() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    //--------------------------------- Writes ---------------------------------

    /**
     * Stores a copy of the object (or updates the stored object with its primary key) and of
     * every object it links to, each in its own table; returns the managed instance.
     */
    synchronized <E> E copyToStore(E object, IdentityHashMap<Object, Object> done) {
        checkWrite();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        E managed = manage(object, done);
        if (managed != object) {
            version++;
        }
        return managed;
    }

    synchronized void delete(Object object) {
        checkWrite();
        Object key = live.remove(object);
        if (key == null) {
            throw deleted.contains(object)
                    ? new IllegalStateException("Object is no longer valid to operate on. Was it deleted?")
                    : new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        tables.get(object.getClass()).remove(key);
        deleted.add(object);
        version++;
    }

    synchronized void deleteAll(Class<?> type) {
        checkWrite();
        LinkedHashMap<Object, Object> table = tables.get(type);
        if (table != null) {
            for (Object object : table.values()) {
                live.remove(object);
                deleted.add(object);
            }
            table.clear();
            version++;
        }
    }

    synchronized void deleteAll() {
        for (Class<?> type : new ArrayList<>(tables.keySet())) {
            deleteAll(type);
        }
    }

    @SuppressWarnings("unchecked")
    private <E> E manage(E object, IdentityHashMap<Object, Object> done) {
        if (live.containsKey(object)) return object;
        Object target = done.get(object);
        if (target != null) return (E) target;
        ClassInfo info = info(object.getClass());
        LinkedHashMap<Object, Object> table = table(info);
        Object key = info.primaryKey != null ? get(info.primaryKey, object) : new Object();
        target = info.primaryKey != null ? table.get(key) : null;
        boolean fresh = target == null;
        if (fresh) target = info.newInstance();
        done.put(object, target);
        for (Field field : info.fields) {
            set(field, target, copyValue(get(field, object), true, done));
        }
        if (fresh) {
            table.put(key, target);
            live.put(target, key);
            for (Field field : info.backlinks) {
                set(field, target, backlinks(field, target));
            }
        }
        return (E) target;
    }

    /**
     * At commit: links and list elements that point at unmanaged objects get stored copies (as
     * Realm stores what is set on a managed object); those that point at deleted ones are dropped.
     */
    @SuppressWarnings("unchecked")
    private void adopt() {
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (Object object : new ArrayList<>(live.keySet())) {
            for (Field field : info(object.getClass()).fields) {
                Object value = get(field, object);
                if (value instanceof RealmModel && !live.containsKey(value)) {
                    set(field, object, deleted.contains(value) ? null : manage(value, done));
                } else if (value instanceof RealmList) {
                    RealmList<Object> list = (RealmList<Object>) value;
                    list.managed = true;
                    for (ListIterator<Object> it = list.listIterator(); it.hasNext(); ) {
                        Object element = it.next();
                        if (element instanceof RealmModel && !live.containsKey(element)) {
                            if (deleted.contains(element)) it.remove();
                            else it.set(manage(element, done));
                        }
                    }
                }
            }
        }
    }

    //--------------------------------- Reads ---------------------------------

    synchronized <E> List<E> select(Class<E> type, Predicate<Object> where, Comparator<Object> order) {
        // as in Realm, a query sees committed data: it waits while another thread's transaction is open
        while (writer != null && writer != Thread.currentThread()) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        List<E> rows = new ArrayList<>();
        LinkedHashMap<Object, Object> table = tables.get(type);
        if (table != null) {
            for (Object object : table.values()) {
                if (where.test(object)) rows.add(type.cast(object));
            }
        }
        if (order != null) rows.sort(order);
        return rows;
    }

    /**
     * Returns a deep unmanaged copy; objects reached twice are copied once.
     */
    @SuppressWarnings("unchecked")
    synchronized <E> E detach(E object, IdentityHashMap<Object, Object> done) {
        Object copy = done.get(object);
        if (copy != null) return (E) copy;
        ClassInfo info = info(object.getClass());
        copy = info.newInstance();
        done.put(object, copy);
        for (Field field : info.fields) {
            set(field, copy, copyValue(get(field, object), false, done));
        }
        return (E) copy;
    }

    private Object copyValue(Object value, boolean manage, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmModel) return manage ? manage(value, done) : detach(value, done);
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            list.managed = manage;
            for (Object element : (RealmList<?>) value) {
                list.add(copyValue(element, manage, done));
            }
            return list;
        }
        if (value instanceof Date) return new Date(((Date) value).getTime());
        if (value instanceof byte[]) return ((byte[]) value).clone();
        return value;
    }

    /**
     * The live results of a @LinkingObjects field: the source objects whose named link or list
     * holds the target.
     */
    @SuppressWarnings("unchecked")
    private RealmResults<Object> backlinks(Field field, Object target) {
        Class<Object> source = (Class<Object>) linkTarget(field);
        String linkName = field.getAnnotation(LinkingObjects.class).value();
        Field link = source == null ? null : info(source).byName.get(linkName);
        if (link == null) {
            throw new IllegalArgumentException("Invalid @LinkingObjects(\"" + linkName + "\") on " + field);
        }
        return new RealmResults<>(this, source, object -> {
            Object value = get(link, object);
            if (value == target) return true;
            if (value instanceof Collection) {
                for (Object element : (Collection<?>) value) {
                    if (element == target) return true;
                }
            }
            return false;
        }, null);
    }

    //--------------------------------- Change listeners ---------------------------------

    synchronized void observe(RealmResults<?> results, boolean on) {
        if (on) observed.add(results);
        else observed.remove(results);
    }

    /**
     * A hash of the rows and of everything they link to, to tell whether a commit changed them.
     */
    synchronized long fingerprint(List<?> rows) {
        Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        long hash = 1;
        for (Object row : rows) {
            hash = 31 * hash + hash(row, seen);
        }
        return hash;
    }

    private long hash(Object value, Set<Object> seen) {
        if (value instanceof RealmModel) {
            long hash = System.identityHashCode(value);
            if (!seen.add(value)) return hash;
            for (Field field : info(value.getClass()).fields) {
                hash = 31 * hash + hash(get(field, value), seen);
            }
            return hash;
        }
        if (value instanceof RealmList) {
            long hash = 7;
            for (Object element : (RealmList<?>) value) {
                hash = 31 * hash + hash(element, seen);
            }
            return hash;
        }
        if (value instanceof byte[]) return Arrays.hashCode((byte[]) value);
        return value == null ? 0 : value.hashCode();
    }

    //--------------------------------- Fields ---------------------------------

    private LinkedHashMap<Object, Object> table(ClassInfo info) {
        LinkedHashMap<Object, Object> table = tables.get(info.type);
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(info.type, table);
            String name = info.type.getSimpleName();
            if (schema.get(name) == null) {
                RealmObjectSchema objectSchema = schema.create(name);
                for (Field field : info.fields) {
                    objectSchema.addField(field.getName(), field.getType(), field == info.primaryKey
                            ? new FieldAttribute[]{FieldAttribute.PRIMARY_KEY}
                            : field.isAnnotationPresent(Index.class)
                            ? new FieldAttribute[]{FieldAttribute.INDEXED} : new FieldAttribute[0]);
                }
            }
        }
        return table;
    }

    static ClassInfo info(Class<?> type) {
        return CLASSES.computeIfAbsent(type, ClassInfo::new);
    }

    /**
     * Resolves a field name, dotted through links and lists ("user.id"), against a model class.
     */
    static Field[] path(Class<?> type, String fieldName) {
        String[] names = fieldName.split("\\.");
        Field[] path = new Field[names.length];
        Class<?> current = type;
        for (int i = 0; i < names.length; i++) {
            Field field = current == null ? null : info(current).byName.get(names[i]);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + names[i] + "' not found in class '"
                        + (current == null ? fieldName : current.getSimpleName()) + "'.");
            }
            path[i] = field;
            current = linkTarget(field);
        }
        return path;
    }

    /**
     * @return the values at the end of the path; through a list, one for each element
     */
    static List<Object> values(Object object, Field[] path) {
        List<Object> values = new ArrayList<>();
        collect(object, path, 0, values);
        return values;
    }

    private static void collect(Object object, Field[] path, int index, List<Object> values) {
        Object value = get(path[index], object);
        if (index == path.length - 1) {
            values.add(value);
        } else if (value instanceof Collection) {
            for (Object element : (Collection<?>) value) {
                if (element != null) collect(element, path, index + 1, values);
            }
        } else if (value != null) {
            collect(value, path, index + 1, values);
        }
    }

    /**
     * Orders numbers by value, dates by time, nulls first, the rest by their natural order.
     */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a instanceof Date) a = ((Date) a).getTime();
        if (b instanceof Date) b = ((Date) b).getTime();
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    private static boolean isIntegral(Object number) {
        return number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte;
    }

    private static Class<?> linkTarget(Field field) {
        if (RealmModel.class.isAssignableFrom(field.getType())) return field.getType();
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argument instanceof Class && RealmModel.class.isAssignableFrom((Class<?>) argument)) {
                return (Class<?>) argument;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The stored fields of a model class: all but static, transient, @Ignore and @LinkingObjects
     * ones (the last are filled with live backlink results on managed objects).
     */
    static final class ClassInfo {
        final Class<?> type;
        final List<Field> fields = new ArrayList<>();
        final List<Field> backlinks = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        Field primaryKey;

        ClassInfo(Class<?> type) {
            this.type = type;
            for (Class<?> c = type; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    byName.put(field.getName(), field);
                    if (field.isAnnotationPresent(LinkingObjects.class)) backlinks.add(field);
                    else fields.add(field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) primaryKey = field;
                }
            }
        }

        Object newInstance() {
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(type.getName() + " needs a no-argument constructor", e);
            }
        }
    }

    /**
     * The state at begin of a transaction: the tables, the managed and deleted sets, the field
     * values of every managed object and the contents of their lists.
     */
    private final class Snapshot {
        private final Map<Class<?>, LinkedHashMap<Object, Object>> rows = new HashMap<>();
        private final IdentityHashMap<Object, Object> liveBefore = new IdentityHashMap<>(live);
        private final Set<Object> deletedBefore = Collections.newSetFromMap(new IdentityHashMap<>());
        private final IdentityHashMap<Object, Object[]> values = new IdentityHashMap<>();
        private final IdentityHashMap<RealmList<?>, Object[]> lists = new IdentityHashMap<>();

        Snapshot() {
            deletedBefore.addAll(deleted);
            for (Map.Entry<Class<?>, LinkedHashMap<Object, Object>> entry : tables.entrySet()) {
                rows.put(entry.getKey(), new LinkedHashMap<>(entry.getValue()));
            }
            for (Object object : live.keySet()) {
                List<Field> fields = info(object.getClass()).fields;
                Object[] fieldValues = new Object[fields.size()];
                for (int i = 0; i < fieldValues.length; i++) {
                    fieldValues[i] = get(fields.get(i), object);
                    if (fieldValues[i] instanceof RealmList) {
                        lists.put((RealmList<?>) fieldValues[i], ((RealmList<?>) fieldValues[i]).toArray());
                    }
                }
                values.put(object, fieldValues);
            }
        }

        @SuppressWarnings("unchecked")
        void restore() {
            tables.clear();
            tables.putAll(rows);
            live.clear();
            live.putAll(liveBefore);
            deleted.clear();
            deleted.addAll(deletedBefore);
            for (Map.Entry<Object, Object[]> entry : values.entrySet()) {
                List<Field> fields = info(entry.getKey().getClass()).fields;
                for (int i = 0; i < fields.size(); i++) {
                    set(fields.get(i), entry.getKey(), entry.getValue()[i]);
                }
            }
            for (Map.Entry<RealmList<?>, Object[]> entry : lists.entrySet()) {
                RealmList<Object> list = (RealmList<Object>) entry.getKey();
                list.clear();
                list.addAll(Arrays.asList(entry.getValue()));
            }
        }
    }
}
