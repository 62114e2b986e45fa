/*
 * Paging presenter base that counts loaded pages and decides whether more data exists. Subclasses
 * fetch a page and pass the result to checkAndFillMore, which sends the first page to the view's
 * fillItemList and later pages to addItemList. refresh resets the page counter, so the next result
 * fills the list again. List requests go into a separate disposable container that attachView
 * creates and detachView clears and drops.
 */
package com.drarerex.frame.view.fragment.list;

import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public abstract class BaseListFragmentPresenterImpl<BaseItemType, BaseViewType extends BaseListFragmentView<BaseItemType>>
        extends BaseFragmentPresenterImpl<BaseViewType>
        implements BaseListFragmentPresenter<BaseItemType, BaseViewType> {

    protected ArrayList<BaseItemType> list;
    protected int pageCount;
    protected boolean isMoreDataFinished;
    protected CompositeDisposable listOperationsDisposable;

    @Override
    public void attachView(BaseViewType view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);
        // A fresh container on each attach, also registered with the presenter's general
        // disposables, so list requests can be cancelled on their own without touching other
        // subscriptions.
        listOperationsDisposable = new CompositeDisposable();
        addDisposable(listOperationsDisposable);
        // Loading starts as soon as a view is attached; the default only puts the view into its
        // loading state.
        initItemList();
    }

    @Override
    public void initItemList() {
        view.onLoadState();
    }

    protected int getMaxItemCount() {
        return getOffset();
    }

    protected final int getOffset() {
        // Number of items already loaded, e.g. after 2 pages with 20 per page the offset is 40.
        return pageCount * getContentsPerPage();
    }

    protected int getContentsPerPage() {
        // Zero by default, so no page counts as short and only an empty result ends paging.
        return 0;
    }

    protected void clear() {
        pageCount = 0;
        isMoreDataFinished = false;
    }

    @Override
    public void refresh() {
        clear();
    }

    protected void updateViewOnError() {
        // An error is treated as an empty page: paging is marked finished and the page counter
        // still advances.
        checkAndFillMore(null);
    }

    protected void checkAndFillMore(ArrayList<BaseItemType> items) {
        Logger.d(TAG, "checkAndFillMore() called with: list = [" + items + "]");
        // The page counter picks fill or append: page 0 replaces the list and any later page
        // appends.
        boolean isFillMode = pageCount == 0;
        pageCount++;
        // A short page ends paging, e.g. 12 items when 20 per page are expected.
        if (ListUtils.isListEmpty(items) || items.size() < getContentsPerPage()) {
            isMoreDataFinished = true;
        }
        if (isFillMode) {
            view.fillItemList(items);
        } else {
            view.addItemList(items);
        }
    }

    @Override
    public void loadMore() {
        Logger.d(TAG, "loadMore() called");
    }

    @Override
    public final boolean isMoreDataFinished() {
        return isMoreDataFinished;
    }

    protected void addListOperationsDisposable(Disposable disposable) {
        if (listOperationsDisposable != null) {
            listOperationsDisposable.add(disposable);
        } else {
            Logger.e(TAG, "addListOperationsDisposable: ", new NullPointerException("listOperationsDisposable is null"));
        }
    }

    protected synchronized void clearListOperationsDisposable() {
        Logger.d(TAG, "clearListOperationsDisposable() called");
        if (listOperationsDisposable != null) {
            listOperationsDisposable.clear();
        }
    }

    @Override
    public void detachView(boolean isFinishing) {
        super.detachView(isFinishing);
        if (listOperationsDisposable != null) {
            listOperationsDisposable.clear();
            listOperationsDisposable = null;
        }
    }
}
