/*
 * Shows the signed-in user's QR screen: avatar, name and info from the session user, plus a QR
 * image supplied by QrPresenterImpl. Builder writes the event and component ids straight into
 * fields, and onViewCreated checks them and starts executeQr. The presenter later calls back
 * fillQr on success, or showToast and onNavigationClick on failure. The download menu item asks
 * for storage write permission, then shares a bitmap taken from the QR image view.
 */
package com.zalviren.carbon.view.home.pages.events.qr.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.provider.helper.EventHelper
import com.bumptech.glide.request.RequestOptions
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.PermissionHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.helper.ShareHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

open class QrToolbarFragment : BaseToolbarFragment<QrView, QrPresenter>(), QrView {


    /**
     * Set only by Builder.build. A fragment created any other way keeps null here and closes
     * itself in onViewCreated.
     */
    private var eventId: Long? = null
    private var componentId: Long? = null


    @BindView(R.id.image_avatar)
    protected lateinit var imageAvatar: ImageView
    @BindView(R.id.image_qr)
    protected lateinit var imageQr: ImageView
    @BindView(R.id.msfl_qr)
    protected lateinit var msflQr: MultiStateFrameLayout
    @BindView(R.id.text_full_name)
    protected lateinit var textFullName: TextView
    @BindView(R.id.text_info)
    protected lateinit var textInfo: TextView

    /**
     * Hooks the base toolbar fragment reads to build its presenter, view, layout, state layout,
     * title, icon and menu. msflQr is returned as the multi-state layout, so it must already be
     * bound when that hook runs.
     */
    override fun initPresenter(): QrPresenter {
        return QrPresenterImpl()
    }

    override fun initBaseView(): QrView {
        return this
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_qr_toolbar
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return msflQr
    }

    override fun initToolbarTitle(): String {
        return ResourceHelper.getStringById(R.string.my_qr_title)
    }

    override fun initNavigationIconRes(): Int {
        return R.drawable.ic_arrow_back
    }

    /**
     * Also reached from the presenter on failure and from onViewCreated when ids are missing.
     */
    override fun onNavigationClick() {
        baseActivity.onBackPressed()
    }

    override fun initToolbarMenuResId(): Int {
        return R.menu.menu_qr
    }

    /**
     * Returning true marks the download click as handled; other items fall back to the base class.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_download) {
            Logger.d(TAG, "onMenuItemClick: action_download has been clicked")
            requestPermissionAndShare()
            return true
        }
        return super.onMenuItemClick(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing ids are logged with a NullPointerException only for its stack trace, not thrown.
        // Then the screen closes and nothing is loaded.
        if (eventId == null || componentId == null) {
            Log.e(TAG, "onViewCreated: ", NullPointerException("eventId -> $eventId or componentId -> $componentId is null"))
            onNavigationClick()
            return
        }
        // executeQr only starts the background load, so bindUserView runs without waiting for the
        // QR image.
        presenter.executeQr(eventId!!, componentId!!)
        bindUserView()
    }

    /**
     * Reads the current user from the session manager. The avatar is circle-cropped with a
     * placeholder, and the name fills a string resource with first and last name.
     */
    private fun bindUserView() {
        val user = CarbonApp.getInstance().appComponent.sessionManager().user
        GlideProvider.loadUrl(baseActivity, user.pictureUrl, imageAvatar, RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar), RequestOptions.circleCropTransform())
        textFullName.text = ResourceHelper.getStringById(R.string.name_surname_holder, user.firstName, user.lastName)
        textInfo.text = user.info
    }

    override fun fillQr(qrDrawable: Drawable) {
        Logger.d(TAG, "fillQr() called with: qrDrawable = [$qrDrawable]")
        // The QR is set as the view's background rather than its image content.
        imageQr.background = qrDrawable
    }

    private fun requestPermissionAndShare() {
        Dexter.withActivity(baseActivity)
                .withPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        // A permanent denial is checked first and opens the settings dialog. A
                        // denial that is not permanent leaves both branches false, so nothing is
                        // shared.
                        if (report.isAnyPermissionPermanentlyDenied) {
                            PermissionHelper.showSettingsDialog(baseActivity)
                        } else if (report.areAllPermissionsGranted()) {
                            Logger.d(TAG, "onPermissionsChecked: All permissions are granted!")
                            // Shares the bitmap built from imageQr when permission is granted,
                            // with empty accompanying text.
                            ShareHelper.shareImageWithText(baseActivity, "", EventHelper.getBitmapFromView(imageQr))
                        }
                    }

                    // The request continues without showing the user any explanation.
                    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                        token.continuePermissionRequest()
                    }
                })
                .withErrorListener { showSnackbarError(R.string.please_try_again) }
                .onSameThread()
                .check()
    }


    /**
     * Fluent builder in which each setter returns the builder. Leaving out either setter leaves
     * that id null, which onViewCreated treats as an error.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, QrToolbarFragment>() {


        private var eventId: Long? = null
        private var componentId: Long? = null


        fun eventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        override fun initClass(): Class<QrToolbarFragment> {
            return QrToolbarFragment::class.java
        }

        /**
         * The ids are copied onto the fragment only after the base builder has created it.
         */
        override fun build(): QrToolbarFragment {
            val fragment: QrToolbarFragment = super.build()
            fragment.eventId = eventId
            fragment.componentId = componentId
            return fragment
        }

    }
}
