/*
 * Runs a time-limited shake session. It finds a room id for the device location, listens on that
 * room's realtime channel for JSON shaker snapshots, and polls the latest snapshot on a timer to
 * hand a grouped result list to the caller. ShakerResponseListener parses each snapshot and stores
 * it through addSafe into a one-slot array shared with connect. Each tick compares that slot with
 * the last response delivered and forwards only a new one. The channel and listener are kept in
 * fields so disconnect can detach them when the timer completes, fails or is disposed.
 */
package com.zalviren.carbon.provider.network.interactor.shake;

import android.location.Location;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.base.ShakerResultItem;
import com.zalviren.carbon.model.entity.Header;
import com.zalviren.carbon.model.entity.Shaker;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.response.ShakerResponse;
import com.zalviren.carbon.provider.helper.ShakerHelper;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShakeInteractorImpl implements ShakeInteractor {

    protected final String TAG = getClass().getSimpleName();
    /**
     * With a 5-second period and a 30-second length, take(30 / 5) lets six ticks through, so a
     * session lasts about 30 seconds after the first snapshot.
     */
    protected static final long SHAKER_PERIOD = 5, SHAKER_LENGTH = 30l;
    private final EventInteractor eventInteractor;
    final DatabaseReference databaseReferenceRoot;
    /**
     * Set in connect and cleared in disconnect; it is non-null only while a listener is attached.
     */
    DatabaseReference databaseReferenceChannel;
    ValueEventListener valueEventListener;
    final Gson gson;
    /**
     * Captured once at construction and used to leave the current user out of the results.
     */
    private final User currentUser;

    public ShakeInteractorImpl(EventInteractor eventInteractor, RealTimeManager realTimeManager) {
        this.eventInteractor = eventInteractor;
        this.databaseReferenceRoot = realTimeManager.getDatabaseReference();
        this.gson = CarbonApp.getInstance().getAppComponent().gson();
        this.currentUser = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
    }

    /**
     * @param location the current user's location
     */
    @Override
    public synchronized Completable connect(Location location, OnAsyncSetter<ShakerResultItem> onAsyncSetter) {

        Logger.d(TAG, "connect() called with: location = [" + location + "]");
        // Taken once, in UTC, when connect is called. The listener passes it to addSafe, which
        // uses it to decide which shakers are suggested.
        long currentTimeMillis = DateHelper.getNowMillis("Etc/UTC");
        // Single-element arrays act as mutable holders the lambdas can share. The first is written
        // by the listener; the second records the last response handed to the caller.
        final ShakerResponse[] receivingShakerResponseHolder = new ShakerResponse[1];
        final ShakerResponse[] inputShakerResponseHolder = new ShakerResponse[1];
        return eventInteractor
                .getRoomId(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()))
                .flatMapCompletable(roomId -> Completable.create(emitter -> {
                    databaseReferenceChannel = databaseReferenceRoot.child(roomId);
                    valueEventListener = new ShakerResponseListener(this, emitter, receivingShakerResponseHolder, currentTimeMillis);
                    // The listener completes this Completable on its first data callback, so the
                    // timer starts only after the channel's first snapshot arrives. Later
                    // snapshots keep updating the holder.
                    databaseReferenceChannel.addValueEventListener(valueEventListener);
                }))
                .andThen(Observable.interval(SHAKER_PERIOD, TimeUnit.SECONDS, AndroidSchedulers.mainThread()))
                .take(SHAKER_LENGTH / SHAKER_PERIOD)
                .doOnComplete(this::disconnect)
                .doOnError(throwable -> {
                    // The listener is detached before the error travels on, so a failed session
                    // does not keep listening.
                    disconnect();
                    throw new RuntimeException(throwable);
                })
                .doOnDispose(this::disconnect)
                .flatMapCompletable(tick -> {
                    Logger.d(TAG, "connect: map tick: " + String.valueOf(tick));

                    final ShakerResponse receivedShakerResponse = receivingShakerResponseHolder[0];
                    final ShakerResponse inputShakerResponse = inputShakerResponseHolder[0];

                    // Worked example: tick 1 sees A with nothing delivered, so A is delivered.
                    // Tick 2 still sees A and skips it. Tick 3 sees B and delivers B.
                    if (receivedShakerResponse != null && (inputShakerResponse == null || !inputShakerResponse.equals(receivedShakerResponse))) {
                        inputShakerResponseHolder[0] = receivedShakerResponse;
                        onAsyncSetter.onArrayResult(getShakerResultList(receivedShakerResponse));
                    }
                    return Completable.complete();
                });
    }

    /**
     * Sorts the response's shaker list in place, newest shake first. If the response differs from
     * the one stored, it sets each shaker's suggested flag against the session timestamp and
     * stores the response.
     */
    final synchronized void addSafe(@android.support.annotation.NonNull final ShakerResponse[] receivingShakerResponseHolder, @android.support.annotation.NonNull final ShakerResponse inputShakerResponse, long currentTimeMillis) {
        Logger.d(TAG, "addSafe() called with: receivingShakerResponseHolder = [" + Arrays.toString(receivingShakerResponseHolder) + "], inputShakerResponse = [" + inputShakerResponse + "], myTimestamp = [" + currentTimeMillis + "]");
        final List<Shaker> shakerList = inputShakerResponse.getShakers();
        Shaker shaker;
        ListUtils.distinctList(shakerList);

        // The comparator puts o2 first, giving descending shake time. Example: times 100, 300, 200
        // become 300, 200, 100.
        Collections.sort(shakerList, (o1, o2) -> Long.compare(o2.getShakeTime(), o1.getShakeTime()));

        if (receivingShakerResponseHolder[0] == null || !receivingShakerResponseHolder[0].equals(inputShakerResponse)) {
            Logger.d(TAG, "addSafe: will be added");

            if (ListUtils.isListNotEmpty(shakerList)) {
                for (int i = 0, shakerListSize = shakerList.size(); i < shakerListSize; i++) {
                    shaker = shakerList.get(i);
                    shaker.setSuggested(ShakerHelper.isSuggested(currentTimeMillis, shaker.getShakeTime()));
                }
            }
            // The response is stored only after every flag is set, so a tick never reads a partly
            // flagged response.
            receivingShakerResponseHolder[0] = inputShakerResponse;
        }
    }

    /**
     * Splits the shakers' users into suggested and discover lists, skipping null users and the
     * current user and dropping duplicates by equals. Each non-empty list is placed after its own
     * header.
     */
    private synchronized ArrayList<ShakerResultItem> getShakerResultList(ShakerResponse shakerResponse) {
        Logger.d(TAG, "getShakerResultList() called with: shakerResponse = [" + shakerResponse + "]");
        final ArrayList<User> suggestedList = new ArrayList<>();
        final ArrayList<User> discoverList = new ArrayList<>();

        //Fill shakers list.
        final List<Shaker> shakers = shakerResponse.getShakers();
        Shaker shaker;
        User shakerUser;
        if (ListUtils.isListNotEmpty(shakers)) {
            for (int i = 0, shakerSize = shakers.size(); i < shakerSize; i++) {
                shaker = shakers.get(i);
                shakerUser = shaker.getUser();
                if (shakerUser != null && !shakerUser.equals(currentUser)) {
                    if (shaker.isSuggested()) {
                        if (!suggestedList.contains(shakerUser)) {
                            suggestedList.add(shakerUser);
                        }
                    } else {
                        if (!discoverList.contains(shakerUser)) {
                            discoverList.add(shakerUser);
                        }
                    }
                }
            }
        }

        final ArrayList<ShakerResultItem> shakerResultItemList = new ArrayList<>();

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@android.support.annotation.NonNull Realm realm) {
                    //Fill shaker Result list.
                    Header header;
                    // Suggested users always come before discover users. If both lists are empty,
                    // the result is an empty list with no headers.
                    if (ListUtils.isListNotEmpty(suggestedList)) {
                        header = new Header(ResourceHelper.getStringById(R.string.shake_result_suggested_title));
                        shakerResultItemList.add(header);
                        shakerResultItemList.addAll(suggestedList);
                    }
                    if (ListUtils.isListNotEmpty(discoverList)) {
                        header = new Header(ResourceHelper.getStringById(R.string.shake_result_discover_title));
                        shakerResultItemList.add(header);
                        shakerResultItemList.addAll(discoverList);
                    }
                }
            });
        }
        return shakerResultItemList;
    }

    @Override
    public synchronized void disconnect() {
        Logger.d(TAG, "disconnect() called");
        if (databaseReferenceChannel != null && valueEventListener != null) {
            databaseReferenceChannel.removeEventListener(valueEventListener);
            databaseReferenceChannel = null;
            valueEventListener = null;
        }
    }
}
