package com.drarerex.frame.view.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter contract: a view attaches it with the disposables that live as long as the view, and
 * detaches it when the view goes away.
 */
public interface BasePresenter<BaseViewType extends BaseView> {

    void attachView(BaseViewType view, CompositeDisposable compositeDisposable);

    void detachView(boolean retainInstance);
}
