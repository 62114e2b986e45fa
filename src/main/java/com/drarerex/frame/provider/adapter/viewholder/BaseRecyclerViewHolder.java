package com.drarerex.frame.provider.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Row holder whose @BindView fields ButterKnife fills from the row view. It also says whether its
 * row may be swiped away (read by ItemTouchHelperCallback).
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    private boolean isSwipeEnabled = true;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public boolean isSwipeEnabled() {
        return isSwipeEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        isSwipeEnabled = swipeEnabled;
    }
}
