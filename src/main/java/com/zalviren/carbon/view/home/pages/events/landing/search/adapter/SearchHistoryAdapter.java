/*
 * Shows each stored search as a single text row holding its query, using one layout. Row taps are
 * handled through the listener handed to the base adapter.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.SearchHistory;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

/**
 * The event's earlier search queries, newest first; a tap searches the query again.
 */
public class SearchHistoryAdapter extends BaseRecyclerAdapter<SearchHistory, SearchHistoryAdapter.SearchHistoryViewHolder> {

    public SearchHistoryAdapter(ItemClickListener<SearchHistory> itemClickListener) {
        // No initial list is passed; this class attaches no click handling of its own.
        super(null, itemClickListener);
    }

    @Override
    protected SearchHistoryViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new SearchHistoryViewHolder(inflateHolderView(parent, R.layout.item_search_history));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHistoryViewHolder holder, int position) {
        // The query is shown as stored. There is only one row type, so getItemViewType is not
        // overridden.
        holder.textQuery.setText(itemList.get(position).getQuery());
    }

    public static class SearchHistoryViewHolder extends BaseRecyclerViewHolder {

        final TextView textQuery;

        SearchHistoryViewHolder(View itemView) {
            super(itemView);
            textQuery = itemView.findViewById(R.id.text_search_history);
        }
    }
}
