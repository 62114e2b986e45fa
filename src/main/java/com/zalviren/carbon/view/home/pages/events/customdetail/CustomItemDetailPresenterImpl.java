/*
 * Both updates go through ItemInteractor, keyed by event, component and item id, and each
 * subscription is kept with addDisposable. Only the success path reports back, and it reports the
 * item the interactor returned, not the one passed in. The Guava @Subscribe handler passes each
 * posted item on to the view, including the ones this presenter posts itself.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.model.event.UpdateListItemEvent;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

/**
 * Bookmarks the item and keeps its note. Every change is posted as an UpdateListItemEvent, which
 * the item list and this detail show.
 */
public class CustomItemDetailPresenterImpl extends BaseToolbarFragmentPresenterImpl<CustomItemDetailView>
        implements CustomItemDetailPresenter {

    private final ItemInteractor itemInteractor;

    public CustomItemDetailPresenterImpl(ItemInteractor itemInteractor) {
        this.itemInteractor = itemInteractor;
    }

    @Override
    public void updateBookmark(long eventId, Item item) {
        ItemExchange itemExchange = item.getItemExchange();
        // The new state is the opposite of the current one, and a missing ItemExchange counts as
        // not bookmarked. An item never bookmarked therefore sends true, and one whose exchange
        // says bookmarked sends false.
        boolean isBookmarked = !(itemExchange != null && itemExchange.isBookmark());

        addDisposable(itemInteractor.updateBookmarkStatus(eventId, item.getComponentId(), item.getId(), isBookmarked)
                .subscribeWith(new WorkerDisposableSingleObserver<Item>(view, true) {
                    @Override
                    public void onSuccess(Item updatedItem) {
                        super.onSuccess(updatedItem);
                        eventBusManager.post(new UpdateListItemEvent(updatedItem));
                    }
                }));
    }

    @Override
    public void updateNote(long eventId, Item item, String note) {
        addDisposable(itemInteractor.updateNote(eventId, item.getComponentId(), item.getId(), note)
                .subscribeWith(new WorkerDisposableSingleObserver<Item>(view, true) {
                    @Override
                    public void onSuccess(Item updatedItem) {
                        super.onSuccess(updatedItem);
                        // Only note saves show a snackbar; a bookmark change shows up through the
                        // button label once the view rebinds.
                        CustomItemDetailPresenterImpl.this.view.showSnackbar(R.string.comps_note_saved);
                        eventBusManager.post(new UpdateListItemEvent(updatedItem));
                    }
                }));
    }

    @Subscribe
    public void handleUpdateListItemEvent(UpdateListItemEvent updateListItemEvent) {
        Logger.d(TAG, "handleUpdateListItemEvent() called with: updateListItemEvent = [" + updateListItemEvent + "]");
        Item item = updateListItemEvent.getObject();
        // An event that arrives after the view is gone, or that carries no item, draws nothing.
        // Whether the item is the one on screen is checked by the view, not here.
        if (item != null && view != null) {
            view.updateItemDetail(item);
        }
    }
}
