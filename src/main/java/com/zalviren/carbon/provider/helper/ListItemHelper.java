/*
 * Static helpers that prepare Item lists and generic list rows for display. The two filter methods
 * rewrite a list in place so that a header row survives only when a content row follows it. For
 * ListItem a header is type 1 and content is type 2; for GlobalSearchItem a header is type -1 and
 * content is any other type. Other methods load Items by id from the default Realm, read an Item's
 * note, decide whether an Item is clickable, sort Items by order value and group them by component
 * into an ordered map. executeUpdate wraps a callback in a Completable that is subscribed with the
 * framework's worker observer.
 */
package com.zalviren.carbon.provider.helper;

import android.support.annotation.Nullable;

import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.base.ListItem;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.view.base.BaseView;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public class ListItemHelper {

    /**
     * Example with types [1a, 1b, 2x, 1c]: 1b replaces 1a before any item arrives, 2x releases 1b,
     * and the trailing 1c is never released, giving [1b, 2x]. Rows of a type other than 1 or 2 are
     * kept, but they do not release a pending header.
     */
    public static <Type extends ListItem> void checkFilteredList(ArrayList<Type> comparatorList) {
        ArrayList<Type> filterList = new ArrayList<>();
        if (ListUtils.isListNotEmpty(comparatorList)) {
            int count = comparatorList.size();

            // a header is only kept when an item (type 2) follows it
            Type header = null;
            for (int i = 0; i < count; i++) {
                Type user = comparatorList.get(i);

                if (header != null) {
                    if (user.getListItemType() == 2) {
                        filterList.add(header);
                        header = null;
                    }
                }

                if (user.getListItemType() == 1) {
                    header = user;
                } else {
                    filterList.add(user);
                }
            }
            // The result is written back into the caller's list, so the method returns nothing;
            // when the input is empty the list is left as it was.
            comparatorList.clear();
            comparatorList.addAll(filterList);
        }
    }

    /**
     * This makes the same pass as checkFilteredList, but any row whose search type is not -1
     * counts as content, so [-1a, 5x, -1b] becomes [-1a, 5x].
     */
    public static <Type extends GlobalSearchItem> void checkFilteredSearchList(ArrayList<Type> comparatorList) {
        ArrayList<Type> filterList = new ArrayList<>();
        if (ListUtils.isListNotEmpty(comparatorList)) {
            int count = comparatorList.size();

            Type header = null;
            for (int i = 0; i < count; i++) {
                Type user = comparatorList.get(i);

                if (header != null) {
                    if (user.getSearchItemType() != -1) {
                        filterList.add(header);
                        header = null;
                    }
                }

                if (user.getSearchItemType() == -1) {
                    header = user;
                } else {
                    filterList.add(user);
                }
            }
            comparatorList.clear();
            comparatorList.addAll(filterList);
        }
    }

    public synchronized static List<Item> getItems(List<Long> itemIdList) {
        if (ListUtils.isListNotEmpty(itemIdList)) {
            // try-with-resources closes the Realm after the lookup returns; when there are no ids,
            // no Realm is opened at all.
            try (Realm realm = Realm.getDefaultInstance()) {
                return RealmInteractorImpl.getAndCopyListFromRealmByIds(realm, Item.class, itemIdList);
            }
        } else {
            return new ArrayList<>();
        }
    }

    @Nullable
    public synchronized static String getItemNote(Item item) {
        String note = null;
        if (item != null) {
            ItemExchange itemExchange = item.getItemExchange();
            if (itemExchange != null) {
                note = itemExchange.getNote();
            }
        }

        return note;
    }

    /**
     * Because && binds tighter than ||, an outcome of "details" is clickable even with an empty
     * url, while "link" also needs a non-empty url; any other outcome, or a null item, gives
     * false.
     */
    public static boolean isItemClickable(@Nullable Item item) {
        boolean isClickable = false;

        if (item != null) {
            String url = item.getUrl();
            String outcome = item.getOutcome();

            if (TextUtilsFrame.isNotEmpty(url) && "link".equals(outcome)
                    || "details".equals(outcome)) {
                isClickable = true;
            }
        }

        return isClickable;
    }

    public static void orderItemList(List<Item> itemList) {
        // Sorts in place by ascending order value; Collections.sort is stable, so items with equal
        // values keep their previous relative order.
        Collections.sort(itemList, new Comparator<Item>() {
            @Override
            public int compare(Item left, Item right) {
                return Integer.compare(left.getOrderValue(), right.getOrderValue());
            }
        });
    }

    public static Disposable executeUpdate(BaseView view, OnAsyncSetter asyncSetter) {
        return executeUpdate(view, asyncSetter, 800);
    }

    // delayInMs is currently not applied
    public static Disposable executeUpdate(BaseView view, OnAsyncSetter onAsyncSetter, long delayInMs) {
        // The callback runs inside the Completable's subscribe, so anything it throws reaches the
        // observer as an error instead of propagating to the caller; the returned Disposable lets
        // the caller cancel.
        return Completable
                .create(new CompletableOnSubscribe() {
                    @Override
                    public void subscribe(CompletableEmitter e) throws Exception {
                        onAsyncSetter.onVoid();
                        e.onComplete();
                    }
                })
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true));
    }

    /**
     * Sorts the caller's list in place, then groups it by componentId. LinkedHashMap keeps keys in
     * first-seen order, so the map's iteration order follows the sort. Example: items whose
     * components have order values 2 and 1, plus one item with no component, give keys in this
     * order: the order-1 component, the order-2 component, then the componentless item's id.
     */
    public static LinkedHashMap<Long, List<Item>> separateItemListById(List<Item> items) {
        // Items with a component come first, sorted by component order; items without one
        // follow, sorted by componentId.
        Collections.sort(items, (item1, item2) -> {
            Component component1 = item1.getComponent();
            Component component2 = item2.getComponent();

            if (component1 != null && component2 != null) {
                return Integer.compare(component1.getOrderValue(), component2.getOrderValue());
            } else if (component1 != null || component2 != null) {
                return component1 != null ? -1 : 1;
            } else {
                return Long.compare(item1.getComponentId(), item2.getComponentId());
            }
        });

        LinkedHashMap<Long /*componentId*/, List<Item>> hashMap = new LinkedHashMap<>();

        for (Item item : items) {
            long componentId = item.getComponentId();
            List<Item> itemList = hashMap.get(componentId);

            if (itemList == null) {
                itemList = new ArrayList<>();
                hashMap.put(componentId, itemList);
            }

            itemList.add(item);
        }

        return hashMap;
    }
}
