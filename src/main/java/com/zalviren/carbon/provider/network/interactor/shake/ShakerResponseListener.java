/*
 * Bridges realtime value callbacks on a shake channel into the Completable built by
 * ShakeInteractorImpl.connect and into the shared response holder. Each non-empty snapshot string
 * is parsed with the interactor's Gson and passed to addSafe. The first callback of either kind
 * ends the emitter.
 */
package com.zalviren.carbon.provider.network.interactor.shake;

import android.support.annotation.NonNull;

import com.zalviren.carbon.model.response.ShakerResponse;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.reactivex.CompletableEmitter;

class ShakerResponseListener implements ValueEventListener {

    final ShakeInteractorImpl shakeInteractor;
    final CompletableEmitter emitter;
    final ShakerResponse[] receivingShakerResponseHolder;
    final long myTimestamp;

    ShakerResponseListener(final ShakeInteractorImpl shakeInteractor, final CompletableEmitter emitter, final ShakerResponse[] receivingShakerResponseHolder, long myTimestamp) {
        this.shakeInteractor = shakeInteractor;
        this.emitter = emitter;
        this.receivingShakerResponseHolder = receivingShakerResponseHolder;
        this.myTimestamp = myTimestamp;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // The snapshot value is read as a JSON string. A null or empty value is skipped but still
        // completes the emitter.
        final String shakerResponse = dataSnapshot.getValue(String.class);
        if (TextUtilsFrame.isNotEmpty(shakerResponse)) {
            final ShakerResponse inputResponse = shakeInteractor.gson.fromJson(shakerResponse, ShakerResponse.class);
            shakeInteractor.addSafe(receivingShakerResponseHolder, inputResponse, myTimestamp);
        }
        // This runs on every data change. Once the emitter has completed, RxJava ignores further
        // terminal calls, so later snapshots only update the holder.
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        Logger.d(shakeInteractor.TAG, "onCancelled() shake called with: databaseError = [" + databaseError + "]");
        if (!emitter.isDisposed()) {
            // Converting the DatabaseError to an exception sends it into connect's error path,
            // which detaches the listener.
            emitter.onError(databaseError.toException());
        }
    }
}
