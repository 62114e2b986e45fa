/*
 * Presenter contract for paged lists: initial loading, refresh, and loading further pages until
 * the presenter reports there is no more data.
 */
package com.drarerex.frame.view.fragment.list;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

public interface BaseListFragmentPresenter<BaseItem, BaseViewType extends BaseListFragmentView<BaseItem>> extends BaseFragmentPresenter<BaseViewType> {

    void initItemList();

    void refresh();

    boolean isMoreDataFinished();

    void loadMore();
}
