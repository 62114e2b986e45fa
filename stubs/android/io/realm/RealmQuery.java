// Stand-in for Realm (io.realm): in-memory object store; Realm's native core has no desktop JVM build.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * A query over one model class. Conditions in a row are joined by AND, {@link #or()} starts an
 * alternative (AND binds tighter), groups nest. Field names are the Java field names, dotted
 * through links and lists ("user.id"); through a list any element may match.
 */
public class RealmQuery<E> {

    private final ObjectStore store;
    private final Class<E> clazz;
    /**
     * The open groups, innermost first; a group is a list of alternatives, each a list of
     * conditions that must all hold.
     */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private Comparator<Object> order;

    RealmQuery(ObjectStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
        groups.push(newGroup());
    }

    //--------------------------------- Conditions ---------------------------------

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> sameNumber(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> sameNumber(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    /**
     * Matches when the field equals one of the values (for look-ups by a list of ids).
     */
    public RealmQuery<E> in(String fieldName, Long[] values) {
        return add(fieldName, v -> {
            for (Long value : values) {
                if (sameNumber(v, value)) return true;
            }
            return false;
        });
    }

    /**
     * Case-sensitive substring match.
     */
    public RealmQuery<E> contains(String fieldName, String value) {
        return add(fieldName, v -> v instanceof String && value != null && ((String) v).contains(value));
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return add(fieldName, v -> v != null && ObjectStore.compare(v, value) < 0);
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Subgroup with no beginning.");
        }
        Predicate<Object> group = toPredicate(groups.pop());
        groups.peek().get(groups.peek().size() - 1).add(group);
        return this;
    }

    /**
     * Sorts by the field, nulls first when ascending. A later sort comes before an earlier one.
     */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field[] path = ObjectStore.path(clazz, fieldName);
        Comparator<Object> comparator = (a, b) -> ObjectStore.compare(first(a, path), first(b, path));
        if (sortOrder == Sort.DESCENDING) comparator = comparator.reversed();
        order = order == null ? comparator : comparator.thenComparing(order);
        return this;
    }

    //--------------------------------- Results ---------------------------------

    /**
     * @return live results: they run the query again after each write to the store
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(store, clazz, where(), order);
    }

    /**
     * @return the first managed match, or null
     */
    public E findFirst() {
        List<E> rows = store.select(clazz, where(), order);
        return rows.isEmpty() ? null : rows.get(0);
    }

    //--------------------------------- Helpers ---------------------------------

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        Field[] path = ObjectStore.path(clazz, fieldName);
        groups.peek().get(groups.peek().size() - 1).add(object -> {
            for (Object value : ObjectStore.values(object, path)) {
                if (test.test(value)) return true;
            }
            return false;
        });
        return this;
    }

    private Predicate<Object> where() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing right-parenthesis");
        }
        return toPredicate(groups.peek());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    /**
     * Copies the group, so that later conditions on this query don't change results already made.
     */
    private static Predicate<Object> toPredicate(List<List<Predicate<Object>>> group) {
        List<List<Predicate<Object>>> alternatives = new ArrayList<>();
        for (List<Predicate<Object>> conditions : group) {
            alternatives.add(new ArrayList<>(conditions));
        }
        return object -> {
            for (List<Predicate<Object>> conditions : alternatives) {
                boolean all = true;
                for (Predicate<Object> condition : conditions) {
                    if (!condition.test(object)) {
                        all = false;
                        break;
                    }
                }
                if (all) return true;
            }
            return false;
        };
    }

    private static boolean sameNumber(Object fieldValue, Number value) {
        if (fieldValue == null || value == null) return fieldValue == value;
        return fieldValue instanceof Number && ObjectStore.compare(fieldValue, value) == 0;
    }

    private static Object first(Object object, Field[] path) {
        List<Object> values = ObjectStore.values(object, path);
        return values.isEmpty() ? null : values.get(0);
    }
}
