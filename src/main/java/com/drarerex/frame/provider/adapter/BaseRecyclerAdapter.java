package com.drarerex.frame.provider.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Collections;

/**
 * RecyclerView adapter over an item list. Subclasses make the holders (initViewHolder) and bind
 * them; a tap on a row calls the ItemClickListener with the row's item.
 */
public abstract class BaseRecyclerAdapter<ItemType, ViewHolderType extends BaseRecyclerViewHolder>
        extends RecyclerView.Adapter<ViewHolderType> {

    /**
     * Receives the item of a tapped row.
     */
    public interface ItemClickListener<ItemType> {
        void onItemClicked(ItemType item);
    }

    protected final String TAG = getClass().getSimpleName();
    protected ArrayList<ItemType> itemList = new ArrayList<>();
    protected ItemClickListener<ItemType> itemClickListener;

    public BaseRecyclerAdapter() {
    }

    public BaseRecyclerAdapter(ArrayList<ItemType> itemList, ItemClickListener<ItemType> itemClickListener) {
        if (itemList != null) {
            this.itemList = itemList;
        }
        this.itemClickListener = itemClickListener;
    }

    //--------------------------------- Holders ---------------------------------

    protected abstract ViewHolderType initViewHolder(ViewGroup parent, int viewType);

    @NonNull
    @Override
    public ViewHolderType onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolderType holder = initViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION && position < itemList.size()) {
                itemClickListener.onItemClicked(itemList.get(position));
            }
        });
        return holder;
    }

    protected View inflateHolderView(ViewGroup parent, @LayoutRes int layoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    //--------------------------------- Items ---------------------------------

    public ArrayList<ItemType> getItemList() {
        return itemList;
    }

    /**
     * Replaces all items (null clears the list).
     */
    public void swapItems(ArrayList<ItemType> items) {
        ArrayList<ItemType> newItems = items != null ? new ArrayList<>(items) : new ArrayList<>();
        itemList.clear();
        itemList.addAll(newItems);
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<ItemType> items) {
        if (items != null && !items.isEmpty()) {
            int start = itemList.size();
            itemList.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }

    /**
     * Replaces the first item equal to item.
     *
     * @return false when there is none
     */
    public boolean updateItem(ItemType item) {
        int position = itemList.indexOf(item);
        if (position == -1) {
            return false;
        }
        itemList.set(position, item);
        notifyItemChanged(position);
        return true;
    }

    /**
     * Removes the first item equal to item.
     *
     * @return false when there is none
     */
    public boolean removeItem(ItemType item) {
        int position = itemList.indexOf(item);
        if (position == -1) {
            return false;
        }
        itemList.remove(position);
        notifyItemRemoved(position);
        return true;
    }

    /**
     * Moves the item at fromPosition to toPosition.
     */
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(itemList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(itemList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * A row was swiped away: removes its item.
     *
     * @return true when handled
     */
    public boolean onItemDismiss(int position) {
        itemList.remove(position);
        notifyItemRemoved(position);
        return true;
    }

    /**
     * Called when the list's view goes away: drops the click listener (it refers to the view).
     */
    public void unbindAdapter() {
        itemClickListener = null;
    }
}
