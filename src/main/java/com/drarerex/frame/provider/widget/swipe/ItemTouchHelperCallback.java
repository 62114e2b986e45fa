/*
 * Adapts ItemTouchHelper to a BaseRecyclerAdapter. Two constructor flags gate dragging and swiping
 * for the whole list. A BaseRecyclerViewHolder can also opt out of swiping per row. Gestures are
 * turned into adapter-position calls on the adapter.
 */
package com.drarerex.frame.provider.widget.swipe;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

/**
 * Drag (long press, up and down) and swipe (left or right) for a BaseRecyclerAdapter's rows, each
 * only when enabled; a holder that disables swiping can not be swiped. A move calls the adapter's
 * onItemMove, a swipe its onItemDismiss.
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final BaseRecyclerAdapter adapter;
    private final boolean isLongPressDragEnabled;
    private final boolean isItemViewSwipeEnabled;

    public ItemTouchHelperCallback(BaseRecyclerAdapter adapter, boolean isLongPressDragEnabled,
                                   boolean isItemViewSwipeEnabled) {
        this.adapter = adapter;
        this.isLongPressDragEnabled = isLongPressDragEnabled;
        this.isItemViewSwipeEnabled = isItemViewSwipeEnabled;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = isLongPressDragEnabled ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        // Holders that are not BaseRecyclerViewHolder count as swipeable.
        boolean canSwipe = !(viewHolder instanceof BaseRecyclerViewHolder)
                || ((BaseRecyclerViewHolder) viewHolder).isSwipeEnabled();
        // START and END follow layout direction, so right-to-left layouts swipe the same way.
        int swipeFlags = isItemViewSwipeEnabled && canSwipe ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // ItemTouchHelper reads this to decide whether a long press starts a drag; the swipe
        // override below gates swipe gestures the same way.
        return isLongPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isItemViewSwipeEnabled;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // The adapter's boolean is passed on; true tells the helper the rows moved.
        return adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Direction is ignored, so either side dismisses the row.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
