/*
 * Calls onLoadMore when a RecyclerView has been scrolled to where it can no longer move towards
 * its end. Scroll-state changes decide whether scrolling counts as user-driven, and onScrolled
 * checks the end only while that flag is set. refresh clears the flag until the next drag.
 */
package com.drarerex.frame.provider.helper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public static final int BOTTOM = 1;
    public static final int TOP = -1;
    private boolean userScrolled;
    private boolean isPaginationByTouch;


    public EndlessScrollListener() {
    }

    public EndlessScrollListener(boolean paginationByTouch) {
        isPaginationByTouch = paginationByTouch;
    }

    //Do pagination.. i.e. fetch new data
    public abstract void onLoadMore();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                userScrolled = true;
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                // Settling after a fling keeps the flag from the drag; reaching idle resets it
                // unless pagination by touch was requested, in which case later programmatic
                // scrolls can also trigger loading.
                userScrolled = isPaginationByTouch;
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (userScrolled) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            boolean canScrollBottom;
            if (layoutManager instanceof LinearLayoutManager) {
                //determine orientation
                if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    canScrollBottom = recyclerView.canScrollHorizontally(BOTTOM);
                } else {
                    canScrollBottom = recyclerView.canScrollVertically(BOTTOM);
                }
            } else {
                // Any other layout manager is tested in the vertical direction only.
                canScrollBottom = recyclerView.canScrollVertically(BOTTOM);
            }
            // This check runs on every scroll callback, so onLoadMore can fire more than once
            // while the end stays reached.
            if (!canScrollBottom) {
                onLoadMore();
            }
        }
    }

    public void refresh() {
        userScrolled = false;
    }
}
