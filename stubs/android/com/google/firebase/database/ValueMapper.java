// Stand-in for Firebase Realtime Database: converts between app objects and the tree's plain values.
package com.google.firebase.database;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Beans map through their instance fields (down from the superclasses): the key is the field's
 * {@link PropertyName} or its name; a value is read through the field's public getter and written
 * through its public setter where there is one, else through the field itself.
 */
final class ValueMapper {

    private ValueMapper() {
    }

    //--------------------------------- To the tree ---------------------------------

    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) return number((Number) value);
        if (value instanceof Enum) return ((Enum<?>) value).name();
        TreeMap<String, Object> map = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        if (value instanceof Map) {
            // Any key type is turned into a string with String.valueOf, so a map keyed by 1 gives
            // the key "1". Firebase's mapper throws DatabaseException for maps with non-string
            // keys.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) put(map, String.valueOf(entry.getKey()), entry.getValue());
        } else if (value instanceof Collection || value.getClass().isArray()) {
            // Arrays are written here like lists, as index-keyed maps. Firebase's mapper rejects
            // arrays with a DatabaseException and accepts only Lists.
            Object array = value instanceof Collection ? ((Collection<?>) value).toArray() : value;
            for (int i = 0; i < Array.getLength(array); i++) put(map, String.valueOf(i), Array.get(array, i));
        } else {
            for (Field field : fields(value.getClass())) put(map, name(field), read(value, field));
        }
        return map.isEmpty() ? null : map;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        Object tree = toTree(value);
        if (tree != null) map.put(key, tree);
    }

    /** Whole numbers are kept as Long, others as Double, as Firebase does. */
    private static Object number(Number number) {
        // Short, Byte, BigDecimal and any other Number that is not a Double or Float are stored as
        // longValue() here, which drops any fraction. Firebase throws for number types other than
        // int, long, float and double.
        if (!(number instanceof Double || number instanceof Float)) return number.longValue();
        double d = number.doubleValue();
        return d == Math.rint(d) && Math.abs(d) < 9.0E18 ? (Object) (long) d : (Object) d;
    }

    //--------------------------------- From the tree ---------------------------------

    /** Maps become HashMaps, or ArrayLists when their keys are mostly the indexes 0..n-1. */
    static Object toPlain(Object value) {
        if (!(value instanceof Map)) return value;
        Map<?, ?> map = (Map<?, ?>) value;
        boolean indexed = true;
        int max = -1;
        for (Object key : map.keySet()) {
            Integer index = FirebaseDatabase.asInt((String) key);
            indexed &= index != null && index >= 0;
            if (!indexed) break;
            max = Math.max(max, index);
        }
        if (indexed && max < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(toPlain(map.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> plain = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) plain.put((String) entry.getKey(), toPlain(entry.getValue()));
        return plain;
    }

    static Object toType(Object value, Type type) {
        Class<?> raw = type instanceof Class ? (Class<?>) type
                : type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : Object.class;
        if (value == null) return null;
        if (raw == Object.class) return toPlain(value);
        if (raw == String.class) return check(value, String.class, raw);
        if (raw == Boolean.class || raw == boolean.class) return check(value, Boolean.class, raw);
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) return convertNumber((Number) check(value, Number.class, raw), raw);
        if (raw.isEnum()) return enumValue(raw, (String) check(value, String.class, raw));
        if (Map.class.isAssignableFrom(raw)) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) check(value, Map.class, raw)).entrySet()) {
                map.put((String) entry.getKey(), toType(entry.getValue(), typeArgument(type, 1)));
            }
            return map;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            List<Object> collection = new ArrayList<>();
            // the tree keeps a list as a map whose keys sort as the indexes
            for (Object element : ((Map<?, ?>) check(value, Map.class, raw)).values()) {
                collection.add(toType(element, typeArgument(type, 0)));
            }
            return collection;
        }
        return toBean((Map<?, ?>) check(value, Map.class, raw), raw);
    }

    private static Object check(Object value, Class<?> expected, Class<?> target) {
        if (expected.isInstance(value)) return value;
        throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + target.getSimpleName());
    }

    private static Object convertNumber(Number number, Class<?> type) {
        if (type == long.class || type == Long.class) return number.longValue();
        // intValue() wraps a long that is out of range without warning. Firebase's mapper checks
        // the 32-bit range and throws a DatabaseException instead.
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        if (type == float.class || type == Float.class) return number.floatValue();
        return number;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> type, String name) {
        return Enum.valueOf((Class<Enum>) type, name);
    }

    private static Type typeArgument(Type type, int index) {
        if (!(type instanceof ParameterizedType)) return Object.class;
        Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
        return index < arguments.length ? arguments[index] : Object.class;
    }

    private static Object toBean(Map<?, ?> map, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Field field : fields(type)) {
                Object value = toType(map.get(name(field)), field.getGenericType());
                if (value != null) write(bean, field, value);
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + type.getName() + " cannot be filled from the database: " + e, e);
        }
    }

    //--------------------------------- Bean fields ---------------------------------

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Realm's base classes hold its bookkeeping, not data
        for (Class<?> c = type; c != null && c != Object.class && !c.getName().startsWith("io.realm."); c = c.getSuperclass()) {
            List<Field> own = new ArrayList<>();
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) own.add(field);
            }
            fields.addAll(0, own);
        }
        return fields;
    }

    private static String name(Field field) {
        PropertyName propertyName = field.getAnnotation(PropertyName.class);
        return propertyName != null ? propertyName.value() : field.getName();
    }

    private static String capitalized(Field field) {
        return Character.toUpperCase(field.getName().charAt(0)) + field.getName().substring(1);
    }

    private static Object read(Object bean, Field field) {
        try {
            for (String prefix : new String[]{"get", "is"}) {
                Method getter = method(bean.getClass(), prefix + capitalized(field));
                if (getter != null && getter.getReturnType() == field.getType()) return getter.invoke(bean);
            }
            // With no public getter, this stub reads even a private field directly. Firebase maps
            // only public getters and public fields, and likewise writes only through public
            // setters or public fields, not private ones as write does here.
            field.setAccessible(true);
            return field.get(bean);
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Cannot read " + field + ": " + e, e);
        }
    }

    private static void write(Object bean, Field field, Object value) throws ReflectiveOperationException {
        Method setter = method(bean.getClass(), "set" + capitalized(field), field.getType());
        if (setter != null) {
            setter.invoke(bean, value);
        } else {
            field.setAccessible(true);
            field.set(bean, value);
        }
    }

    private static Method method(Class<?> type, String name, Class<?>... parameters) {
        try {
            return type.getMethod(name, parameters);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
