package com.zalviren.carbon.view.home.pages.events.qr.fragment;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

/**
 * The user's QR screen (QrToolbarFragment.kt).
 */
public interface QrView extends BaseToolbarFragmentView {

    /**
     * Shows the QR code image.
     */
    void fillQr(@NonNull Drawable qrDrawable);
}
