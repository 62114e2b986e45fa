/*
 * Loads or builds the QR image for a component off the main thread and hands it to the QR view.
 * executeQr reads the first QrItem stored in Realm for the component id and decodes its saved
 * image string. When that string is empty, it generates a bitmap from the item's code and writes
 * the encoded image back, so later calls decode instead of generating. The result comes back on
 * the main thread: success fills the view, and failure shows a retry toast and leaves the screen.
 */
package com.zalviren.carbon.view.home.pages.events.qr.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.QrItem
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

class QrPresenterImpl : BaseToolbarFragmentPresenterImpl<QrView>(), QrPresenter {


    override fun executeQr(eventId: Long, componentId: Long) {
        // The Realm instance is opened on the worker thread and closed by use when the block ends,
        // including when it throws.
        addDisposable(Single.create { emitter: SingleEmitter<Drawable> ->
            Realm.getDefaultInstance().use { realm ->
                val qrItem = RealmInteractorImpl.copyObjectProperties(realm, realm.where(QrItem::class.java).equalTo("componentId", componentId).findFirst())
                if (qrItem != null) {
                    val qrImageString: String? = qrItem.qrImage
                    var bitmap: Bitmap
                    if (TextUtilsFrame.isNotEmpty(qrImageString))
                        bitmap = EventHelper.stringToBitmap(qrImageString)
                    else {
                        bitmap = EventHelper.generateQr(qrItem.code)
                        // Storing the encoded bitmap on the item means the next call for this
                        // component takes the decode branch.
                        qrItem.qrImage = EventHelper.bitmapToString(bitmap)
                        RealmInteractorImpl.copyToRealmOrUpdateSync(qrItem)
                    }
                    val bitmapDrawable: Drawable? = EventHelper.bitmapToDrawable(bitmap)
                    // A null drawable throws here; Single.create catches that and routes it to
                    // onError.
                    emitter.onSuccess(bitmapDrawable!!)
                    return@create
                }
            }
            // Reached only when no item matches the component id. The success path returns early,
            // so onSuccess and onError are never both called.
            emitter.onError(RuntimeException("Qr Data couldn't get created"))
        }.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : WorkerDisposableSingleObserver<Drawable>(view, true) {
                    override fun onSuccess(qrDrawable: Drawable) {
                        super.onSuccess(qrDrawable)
                        view.fillQr(qrDrawable)
                    }

                    // The base observer's handling runs first. Then the user is asked to retry,
                    // and the screen closes through the view's navigation handler.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.showToast(R.string.please_try_again)
                        view.onNavigationClick()
                    }
                }))
    }
}
