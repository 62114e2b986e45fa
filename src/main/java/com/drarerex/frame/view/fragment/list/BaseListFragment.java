/*
 * Fragment that shows a presenter-driven list in a RecyclerView. After the root view is created,
 * postCreateView builds the recycler from subclass hooks (layout manager, item decoration,
 * optional scroll listener, adapter) and keeps the adapter in listadapter. The presenter then
 * pushes data through fillItemList for the first page and addItemList for later pages, and each
 * call switches the screen between the content and no-data states. fillItemList, addItemList and
 * both updateItem methods use listadapter without a null check, so they assume initRecyclerAdapter
 * returned an adapter.
 */
package com.drarerex.frame.view.fragment.list;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.EndlessScrollListener;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.view.fragment.BaseFragment;

import java.util.ArrayList;

public abstract class BaseListFragment<BaseItemType,
        ListRecycler extends RecyclerView,
        ListAdapter extends BaseRecyclerAdapter<BaseItemType, ?>,
        BaseListViewType extends BaseListFragmentView<BaseItemType>,
        BaseListPresenterType extends BaseListFragmentPresenter<BaseItemType, BaseListViewType>>
        extends BaseFragment<BaseListViewType, BaseListPresenterType>
        implements BaseListFragmentView<BaseItemType> {

    protected ListAdapter listadapter;
    protected ListRecycler listRv;
    /**
     * Ready-made listener that subclasses can return from initEndlessScrollListener; it asks the
     * presenter for the next page only until the presenter reports that paging is finished.
     */
    private final EndlessScrollListener simpleEndlessScrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore() {
            if (!presenter.isMoreDataFinished()) {
                presenter.loadMore();
            }
        }
    };

    @Override
    protected View postCreateView(View rootView) {
        // If initRecyclerView returns null, none of the setup below runs and listadapter stays
        // unset.
        listRv = initRecyclerView();
        if (listRv != null) {
            listRv.setLayoutManager(initLayoutManager());
            listRv.setItemAnimator(new DefaultItemAnimator());
            // Returning null from initItemDecoration skips the divider entirely.
            if(initItemDecoration() != null) {
                listRv.addItemDecoration(initItemDecoration());
            }
            // No scroll listener is attached unless a subclass overrides
            // initEndlessScrollListener, for example to return getSimpleEndlessScrollListener().
            EndlessScrollListener endlessScrollListener = initEndlessScrollListener();
            if (endlessScrollListener != null) {
                listRv.addOnScrollListener(endlessScrollListener);
            }
            listadapter = initRecyclerAdapter();
            if(listadapter != null) {
                listRv.setAdapter(listadapter);
            }
        }
        return rootView;
    }

    protected final EndlessScrollListener getSimpleEndlessScrollListener() {
        return simpleEndlessScrollListener;
    }

    protected abstract ListRecycler initRecyclerView();

    protected RecyclerView.LayoutManager initLayoutManager() {
        // Orientation and reverse order come from the two hooks below, so a subclass can change
        // them without replacing the whole layout manager.
        return new LinearLayoutManager(getBaseActivity(), initLayoutManagerOrientation(), isListReverse());
    }

    protected int initLayoutManagerOrientation() {
        return LinearLayoutManager.VERTICAL;
    }

    protected boolean isListReverse() {
        return false;
    }

    protected RecyclerView.ItemDecoration initItemDecoration() {
        // The divider uses the same orientation as the layout manager.
        return new DividerItemDecoration(getBaseActivity(), initLayoutManagerOrientation());
    }

    protected abstract ListAdapter initRecyclerAdapter();

    protected EndlessScrollListener initEndlessScrollListener() {
        return null;
    }

    @Override
    public synchronized void fillItemList(ArrayList<BaseItemType> items) {
        // Replaces the adapter contents, and the state follows the new list alone: an empty page
        // shows the no-data state even if items were shown before.
        listadapter.swapItems(items);
        if (ListUtils.isListNotEmpty(items)) {
            onContentState();
        } else {
            onNoDataState();
        }
        // Scrolling back happens only when isScrollToTop is overridden to return true, and
        // scrollToTop acts only on LinearLayoutManager-based lists.
        if(isScrollToTop()) scrollToTop();
    }

    protected boolean isScrollToTop() {
        return false;
    }

    protected void scrollToTop() {
        RecyclerView.LayoutManager layoutManager = listRv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public synchronized void addItemList(ArrayList<BaseItemType> items) {
        listadapter.addItems(items);
        // Unlike fillItemList, the state depends on the adapter's total count, so an empty extra
        // page keeps the earlier items on screen.
        if (listadapter.getItemCount() > 0) {
            onContentState();
        } else {
            onNoDataState();
        }
    }

    @Override
    public synchronized boolean updateItem(BaseItemType item) {
        return updateItem(item, false);
    }

    @Override
    public synchronized boolean updateItem(BaseItemType item, boolean removeIfError) {
        // With removeIfError the item is removed instead of updated, and the no-data state is
        // shown once the adapter becomes empty; the return value is whatever the adapter's remove
        // or update reports.
        if (removeIfError) {
            boolean result = listadapter.removeItem(item);
            if (listadapter.getItemCount() < 1) {
                onNoDataState();
            }
            return result;
        } else {
            return listadapter.updateItem(item);
        }
    }

    @Override
    public void notifyAdapter() {
        if (listadapter != null) listadapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // The adapter is unbound before the superclass tears the view down.
        if (listadapter != null) listadapter.unbindAdapter();
        super.onDestroyView();
    }
}
