package com.zalviren.carbon.view.home.pages.events.qr.fragment;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

/**
 * Presenter of the QR screen (QrPresenterImpl.kt).
 */
public interface QrPresenter extends BaseToolbarFragmentPresenter<QrView> {

    /**
     * Shows the stored QR code of the component, encoding and storing its image the first time.
     */
    void executeQr(long eventId, long componentId);
}
