/*
 * Contract a presenter uses to drive its screen: it shows toasts, dialogs and snackbars from plain
 * strings or string resources, switches the multi-state layout between loading, empty, error and
 * content states, and asks whether the view is still active. Because it extends RetryListener,
 * each view also receives the multi-state layout's retry callbacks.
 */
package com.drarerex.frame.view.base;

import android.support.annotation.StringRes;

import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public interface BaseView extends MultiStateFrameLayout.RetryListener {

    void showToast(String message);

    void showToast(@StringRes int stringResId);

    void showInfoDialog(String message);

    void showInfoDialog(@StringRes int stringResId);

    void showInfoDialog(String title, String message);

    void showInfoDialog(@StringRes int titleResId, @StringRes int messageResId);

    void showErrorDialog(String message);

    void showErrorDialog(@StringRes int stringResId);

    void showSnackbarError(String message, boolean showRetry);

    void showSnackbarError(String message);

    void showSnackbarError(@StringRes int stringResId);

    void showSnackbar(String message);

    void showSnackbar(@StringRes int stringResId);

    void onNoDataState();

    void onNoDataState(String message);

    void onErrorState();

    void onErrorState(String message);

    void onContentState();

    void onLoadState();

    void onLoadMoreState();

    void setMultiStateFrameLayoutState(int multiStateFrameLayoutState);

    int getViewState();

    boolean isActive();
}
