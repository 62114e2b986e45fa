/*
 * Loads the items and tracks of one component from the local Realm store, fetching them over the
 * network first when none are stored, and gives the view a flat list of Header and Item rows.
 * executeItemList records the component id that readItemList and both bus handlers rely on, then
 * starts loadItems. loadItems reads on an io thread and delivers on the main thread, passing the
 * result to the view or switching it to its error state. getItemListWithHeaders turns the read
 * items and tracks into the grouped list. handleUpdateItemListEvent rereads without fetching, and
 * handleUpdateListItemEvent passes a single changed item straight to the view.
 */
package com.zalviren.carbon.view.home.pages.events.customlist;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Header;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.event.UpdateItemListEvent;
import com.zalviren.carbon.model.event.UpdateListItemEvent;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of one component in order, grouped by the component's tracks: a Header with the track
 * name, then its items (an item with several tracks is under each); items without any of the
 * tracks come last under "No Tracks". Without tracks the items are listed plainly.
 */
public class CustomListPresenterImpl extends BaseListFragmentPresenterImpl<GlobalSearchItem, CustomListView>
        implements CustomListPresenter {

    private final EventInteractor eventInteractor;
    /**
     * Zero until executeItemList runs; handleUpdateItemListEvent treats zero as no component
     * chosen yet.
     */
    private long componentId;

    public CustomListPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    @Override
    public void executeItemList(long componentId) {
        Logger.d(TAG, "executeItemList() called with: componentId = [" + componentId + "]");
        this.componentId = componentId;
        // Passing true lets an empty store trigger one network fetch. The bus reload passes false,
        // so it only reads what is stored.
        loadItems(true);
    }

    /**
     * Reads the stored items; with fetchWhenEmpty and none stored, fetches the tracks and items
     * first.
     */
    private void loadItems(boolean fetchWhenEmpty) {
        addListOperationsDisposable(readItemList()
                .flatMap(itemList -> {
                    Component component = ComponentHelper.getComponent(componentId);
                    // The fetch needs all three conditions: nothing stored, fetching allowed, and
                    // the Component found locally, because its event id is needed for the
                    // requests. Otherwise the read list passes through unchanged, even when it is
                    // empty.
                    if (ListUtils.isListEmpty(itemList) && fetchWhenEmpty && component != null) {
                        long eventId = component.getEventId();
                        // Tracks are requested before items. The values these calls emit are not
                        // used: the list shown comes from a second readItemList afterwards.
                        return eventInteractor.getTracks(eventId, componentId)
                                .flatMap(tracks -> eventInteractor.getItems(eventId, componentId))
                                .flatMap(items -> readItemList());
                    }
                    return Single.just(itemList);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<GlobalSearchItem>>(view, false) {
                    @Override
                    public void onSuccess(ArrayList<GlobalSearchItem> itemList) {
                        super.onSuccess(itemList);
                        CustomListPresenterImpl.this.view.fillItemList(itemList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from either the store read or the fetch end here and put the view
                        // into its error state.
                        super.onError(e);
                        CustomListPresenterImpl.this.view.onErrorState();
                    }
                }));
    }

    private Single<ArrayList<GlobalSearchItem>> readItemList() {
        // Runs on the io scheduler set in loadItems. The Realm instance opened here is closed by
        // try-with-resources when the block ends, so items and tracks go through
        // copyArrayListProperties while it is still open.
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                ArrayList<Item> items = RealmInteractorImpl.copyArrayListProperties(realm,
                        eventInteractor.getComponentItems(realm, componentId).blockingGet());
                ArrayList<Track> tracks = RealmInteractorImpl.copyArrayListProperties(realm,
                        eventInteractor.getComponentTracks(realm, componentId).blockingGet());
                return getItemListWithHeaders(items, tracks);
            }
        });
    }

    /**
     * Example: tracks [A, B] with ordered items x (A), y (A, B) and z (no tracks) give Header A,
     * x, y, Header B, y, Header "No Tracks", z. An item whose track list is null counts as having
     * none, and a track with no items gets no header.
     */
    private ArrayList<GlobalSearchItem> getItemListWithHeaders(List<Item> items, List<Track> tracks) {
        // Sorts the passed list in place, so both the plain and the grouped output keep the
        // helper's order, including inside each track group.
        ListItemHelper.orderItemList(items);
        ArrayList<GlobalSearchItem> itemList = new ArrayList<>();
        // With no tracks at all there are no headers, not even the No Tracks one.
        if (ListUtils.isListEmpty(tracks)) {
            itemList.addAll(items);
            return itemList;
        }

        // Starts as every item and loses each item placed under some track; whatever is left is
        // shown under No Tracks.
        ArrayList<Item> itemsWithoutTrack = new ArrayList<>(items);
        for (Track track : tracks) {
            ArrayList<Item> trackItems = new ArrayList<>();
            for (Item item : items) {
                List<Track> itemTracks = item.getTracks();
                // Matching goes through Track equality via List.contains, not through the order of
                // the item's tracks.
                if (itemTracks != null && itemTracks.contains(track)) {
                    trackItems.add(item);
                }
            }
            if (ListUtils.isListNotEmpty(trackItems)) {
                itemList.add(new Header(track.getName()));
                itemList.addAll(trackItems);
                // An item under several tracks is removed at its first match; later removals find
                // nothing more to remove.
                itemsWithoutTrack.removeAll(trackItems);
            }
        }
        if (ListUtils.isListNotEmpty(itemsWithoutTrack)) {
            itemList.add(new Header(ResourceHelper.getStringById(R.string.no_tracks)));
            itemList.addAll(itemsWithoutTrack);
        }
        return itemList;
    }

    //--------------------------------- Bus events ---------------------------------

    /**
     * The component's items were fetched again: show the stored ones.
     */
    @Subscribe
    public void handleUpdateItemListEvent(UpdateItemListEvent updateItemListEvent) {
        // Not filtered by component: any UpdateItemListEvent reloads this list. It is skipped
        // while no view is attached or before executeItemList has set an id.
        if (view != null && componentId != 0) {
            loadItems(false);
        }
    }

    /**
     * One item changed (bookmark, note, rating): its rows show it.
     */
    @Subscribe
    public void handleUpdateListItemEvent(UpdateListItemEvent updateListItemEvent) {
        Item item = updateListItemEvent.getObject();
        // Only items of the shown component reach the view; view.updateItem has to find that
        // item's rows itself.
        if (view != null && item != null && item.getComponentId() == componentId) {
            view.updateItem(item);
        }
    }
}
