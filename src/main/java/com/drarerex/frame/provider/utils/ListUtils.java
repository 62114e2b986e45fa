package com.drarerex.frame.provider.utils;

import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Null-safe list helpers.
 */
public class ListUtils {

    public static boolean isListNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static <T> boolean isListNotEmpty(T[] array) {
        return array != null && array.length > 0;
    }

    public static boolean isListEmpty(Collection<?> list) {
        return !isListNotEmpty(list);
    }

    /**
     * Removes repeated items (by equals) in place, keeping the first of each and the order.
     */
    public static <T> List<T> distinctList(List<T> list) {
        if (list != null) {
            LinkedHashSet<T> distinct = new LinkedHashSet<>(list);
            list.clear();
            list.addAll(distinct);
        }
        return list;
    }

    /**
     * @return the index of the first item equal to item, or -1
     */
    public static <T> int findItemPosition(List<T> list, T item) {
        return list == null ? -1 : list.indexOf(item);
    }

    /**
     * A page of the list: at most limit items from offset on, clipped to the list's bounds, so an
     * offset past the end gives an empty list.
     */
    public static <T> ArrayList<T> safeOffsetList(List<T> list, int offset, int limit) {
        if (list == null || offset < 0 || offset >= list.size() || limit <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(offset, Math.min(list.size(), offset + limit)));
    }

    public static <T> void shuffle(List<T> list) {
        if (list != null) {
            Collections.shuffle(list);
        }
    }

    /**
     * Calls the listener with the item at position, when both exist.
     */
    public static <T> void makeOnItemClickForList(int position,
                                                  BaseRecyclerAdapter.ItemClickListener<T> listener,
                                                  List<T> list) {
        if (listener != null && list != null && position >= 0 && position < list.size()) {
            listener.onItemClicked(list.get(position));
        }
    }

    /**
     * A new object of type (made with its no-argument constructor) with the same field values as
     * source: a shallow, reflective copy. Fields of io.realm base classes, which hold the managed
     * state, are not copied.
     *
     * @return the copy, or null when source is null
     */
    public static <T> T copyObjectProperties(Object source, Class<T> type)
            throws InvocationTargetException, IllegalAccessException, InstantiationException {
        if (source == null) {
            return null;
        }
        T copy = type.newInstance();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getName().startsWith("io.realm.")) {
                break;
            }
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && field.getDeclaringClass().isInstance(source)) {
                    field.setAccessible(true);
                    field.set(copy, field.get(source));
                }
            }
        }
        return copy;
    }
}
