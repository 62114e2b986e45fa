/*
 * Actions of the item detail screen, each on one item of the event given by eventId.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail;

import com.zalviren.carbon.model.entity.Item;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface CustomItemDetailPresenter extends BaseToolbarFragmentPresenter<CustomItemDetailView> {

    /**
     * Flips the bookmark of the item.
     */
    void updateBookmark(long eventId, Item item);

    /**
     * Stores note as the item's text note.
     */
    void updateNote(long eventId, Item item, String note);
}
