/*
 * Follows a table of change entries in the Firebase Realtime Database and hands each new entry to
 * caller-supplied RxJava handlers, while keeping a per-user mark of what has been handled.
 * addItemChangeListenersCompletable reads that mark with getUserBoard, optionally raises it to the
 * table's latest entry through pushLatestValue, and then attaches a child listener for the entries
 * after the mark. As each handler's Completable completes, the mark is written back, and it only
 * ever moves upward. The addItemChangeListeners overloads start all of this at once and only log
 * the outcome; the Function overload adapts plain functions through toGetter.
 */
package com.zalviren.carbon.provider.manager.realtimedatabase;

import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.network.error.exception.NoContentException;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableCompletableObserver;
import io.realm.RealmModel;

import java.util.NoSuchElementException;

/**
 * The realtime database the backend writes change entries to. A table (e.g.
 * event_dependent/42/session) holds entries {id, eventId, componentId, lastUpdatedAt} under any
 * key, and board/{userId}: the lastUpdatedAt up to which that user has handled the entries. An
 * entry with an id names one changed object; one without an id (0) means the list changed.
 */
public class RealTimeManager {

    private static final String TAG = "RealTimeManager";
    /**
     * Child key under the table that holds one mark per user id.
     */
    private static final String BOARD = "board";
    /**
     * Entry field that the queries order by; the marks are compared against it.
     */
    private static final String LAST_UPDATED_AT = "lastUpdatedAt";

    private final DatabaseReference databaseReference;

    public RealTimeManager() {
        databaseReference = FirebaseDatabase.getInstance().getReference();
    }

    /**
     * @return the root of the database
     */
    public DatabaseReference getDatabaseReference() {
        return databaseReference;
    }

    //--------------------------------- Values ---------------------------------

    /**
     * Writes the value at the reference.
     */
    public static void setAndPushValue(DatabaseReference databaseReference, long value) {
        // Returns at once, without waiting for the write to reach the server.
        databaseReference.setValue(value);
    }

    /**
     * @return the user's board of the table; 0 when there is none
     */
    public static Single<Long> getUserBoard(DatabaseReference databaseReference, long userId) {
        // Reads board/{userId} once, under the reference it is given, so each table has its own
        // marks.
        return Single.create(emitter -> databaseReference.child(BOARD).child(String.valueOf(userId))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Long board = dataSnapshot.getValue(Long.class);
                        // A missing mark counts as 0, so on a user's first visit every entry with
                        // lastUpdatedAt of 1 or more counts as new.
                        emitter.onSuccess(board != null ? board : 0L);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // A cancelled read fails the Single, so addItemChangeListenersCompletable
                        // then attaches no listener.
                        emitter.tryOnError(databaseError.toException());
                    }
                }));
    }

    public static <T> Single<T> getObject(DataSnapshot dataSnapshot, Class<T> clazz) {
        // Deferred so the snapshot is converted at subscription. A null snapshot, or one that does
        // not map to the class, becomes an IllegalArgumentException.
        return Single.defer(() -> {
            T object = dataSnapshot != null ? dataSnapshot.getValue(clazz) : null;
            return object != null ? Single.just(object)
                    : Single.error(new IllegalArgumentException("No " + clazz.getSimpleName() + " in " + dataSnapshot));
        });
    }

    /**
     * @return true for errors that leave nothing to do: an empty answer or an empty list
     */
    public static boolean isAcceptableError(Throwable throwable) {
        return throwable instanceof NoSuchElementException || throwable instanceof NoContentException;
    }

    //--------------------------------- Listeners ---------------------------------

    public static Completable addItemChangeListenersCompletable(DatabaseReference databaseReference,
                                                                Class<? extends RealmModel> itemClass,
                                                                OnAsyncGetter<Completable, RealTime> onListChanged,
                                                                OnAsyncGetter<Completable, RealTime> onItemChanged,
                                                                User user,
                                                                boolean setReadAndPushLatestValue) {
        // Delegates with RealTime itself as the entry class.
        return addItemChangeListenersCompletable(databaseReference, itemClass, RealTime.class,
                onListChanged, onItemChanged, user, setReadAndPushLatestValue);
    }

    /**
     * Listens to the table's entries newer than the user's board. Each one goes to onItemChanged
     * (an entry with an id) or onListChanged (one without, or when the other handler is null); when
     * its Completable completes the board moves up to the entry. With setReadAndPushLatestValue
     * the entries already there count as read: the board is first set to the latest of them.
     * Completes once listening; without a user it listens to nothing.
     */
    public static <T extends RealTime> Completable addItemChangeListenersCompletable(final DatabaseReference databaseReference,
                                                                                     final Class<? extends RealmModel> itemClass,
                                                                                     final Class<T> realTimeClass,
                                                                                     final OnAsyncGetter<Completable, T> onListChanged,
                                                                                     final OnAsyncGetter<Completable, T> onItemChanged,
                                                                                     final User user,
                                                                                     final boolean setReadAndPushLatestValue) {
        // Without a user there is no mark to keep, so the call completes without listening.
        if (user == null) {
            return Completable.complete();
        }
        // Built once so that pushLatestValue and every later completion write to the same mark.
        final DatabaseReference boardReference = databaseReference.child(BOARD).child(String.valueOf(user.getId()));
        // The order matters: the mark is read, optionally raised, and only then is the listener
        // attached, starting after the final mark.
        return getUserBoard(databaseReference, user.getId())
                .flatMap(board -> setReadAndPushLatestValue ? pushLatestValue(databaseReference, boardReference, board) : Single.just(board))
                .flatMapCompletable(board -> Completable.fromAction(() -> {
                    // The mark handled so far, in a one-element array so that the listener's
                    // completion observers can update it. The array also serves as their lock.
                    final long[] handled = {board};
                    // Entries are ordered by lastUpdatedAt and taken from board + 1. With a board
                    // of 1000, an entry at 1000 is skipped and one at 1001 is handled.
                    databaseReference.orderByChild(LAST_UPDATED_AT).startAt(board + 1)
                            .addChildEventListener(new ChildEventListener() {
                                @Override
                                public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                                    // Fires once for each matching entry already present and then
                                    // for each new one.
                                    handle(snapshot);
                                }

                                @Override
                                public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                                    // A rewritten entry is handled again, so an entry updated with
                                    // a newer lastUpdatedAt triggers its handler a second time.
                                    handle(snapshot);
                                }

                                // Removed entries need no handling.
                                @Override
                                public void onChildRemoved(DataSnapshot snapshot) {
                                }

                                @Override
                                public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
                                }

                                // The returned Completable has already completed by now, so this
                                // failure is only logged and never reaches the caller.
                                @Override
                                public void onCancelled(DatabaseError error) {
                                    Logger.e(TAG, "onCancelled: " + itemClass.getSimpleName(), error.toException());
                                }

                                private void handle(DataSnapshot snapshot) {
                                    // A snapshot that cannot be read as the entry class yields
                                    // null and is skipped.
                                    T realTime = snapshot.getValue(realTimeClass);
                                    if (realTime == null) {
                                        return;
                                    }
                                    // Parsed as ((id != 0 && onItemChanged != null) ||
                                    // onListChanged == null) ? onItemChanged : onListChanged. Id 5
                                    // with both handlers goes to onItemChanged; id 0 goes to
                                    // onListChanged; id 5 with no item handler goes to
                                    // onListChanged. When the list handler is missing, every entry
                                    // goes to onItemChanged.
                                    OnAsyncGetter<Completable, T> handler = realTime.getId() != 0 && onItemChanged != null
                                            || onListChanged == null ? onItemChanged : onListChanged;
                                    Completable work = handler != null ? handler.onGet(realTime) : null;
                                    // With no handler, or a handler that returns null, the entry
                                    // is skipped and the mark stays where it is.
                                    if (work == null) {
                                        return;
                                    }
                                    // Each entry's work is subscribed separately, so several
                                    // entries can be in progress at once and can finish in any
                                    // order.
                                    work.subscribe(new DisposableCompletableObserver() {
                                        @Override
                                        public void onComplete() {
                                            long lastUpdatedAt = realTime.getLastUpdatedAt();
                                            // Completions may arrive on different threads, so
                                            // checking and raising the mark is done under the
                                            // lock. If 1005 completes before 1001, the mark
                                            // becomes 1005 and the later 1001 changes nothing.
                                            synchronized (handled) {
                                                if (lastUpdatedAt > handled[0]) {
                                                    handled[0] = lastUpdatedAt;
                                                    setAndPushValue(boardReference, lastUpdatedAt);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A failed entry leaves the mark untouched. It is
                                            // therefore handled again by a later listener unless a
                                            // later entry's completion has already moved the mark
                                            // past it.
                                            Logger.e(TAG, "change of " + itemClass.getSimpleName() + " " + realTime.getId(), e);
                                        }
                                    });
                                }
                            });
                }));
    }

    /**
     * Sets the board to the latest entry of the table (if later) and emits the board.
     */
    private static Single<Long> pushLatestValue(DatabaseReference databaseReference, DatabaseReference boardReference, long board) {
        // Ordering by lastUpdatedAt and keeping only the last child reads the single newest entry
        // of the table.
        return Single.create(emitter -> databaseReference.orderByChild(LAST_UPDATED_AT).limitToLast(1)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        long latest = board;
                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                            RealTime realTime = child.getValue(RealTime.class);
                            // The newest entry only counts if it is later than the current mark.
                            // With a board of 1000 and a newest entry of 1200, the result is 1200;
                            // with a newest entry of 900 it stays 1000.
                            if (realTime != null && realTime.getLastUpdatedAt() > latest) {
                                latest = realTime.getLastUpdatedAt();
                            }
                        }
                        if (latest > board) {
                            // The raised mark is written before listening starts, so the entries
                            // that are already there count as read.
                            setAndPushValue(boardReference, latest);
                        }
                        // Emits the mark the listener will start after: the raised one, or the
                        // board unchanged.
                        emitter.onSuccess(latest);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        emitter.tryOnError(databaseError.toException());
                    }
                }));
    }

    /**
     * Like addItemChangeListenersCompletable, started at once. With setReadAtFirst the board is set
     * to now first, so only later entries are handled.
     */
    public static void addItemChangeListeners(DatabaseReference databaseReference,
                                              Class<? extends RealmModel> itemClass,
                                              OnAsyncGetter<Completable, RealTime> onListChanged,
                                              OnAsyncGetter<Completable, RealTime> onItemChanged,
                                              User user,
                                              boolean setReadAndPushLatestValue,
                                              boolean setReadAtFirst) {
        // The mark is set to DateHelper.getNowMillis("Etc/UTC") before the board is read, so only
        // entries stamped later than that are handled. Without a user this step is skipped.
        Completable setRead = setReadAtFirst && user != null
                ? Completable.fromAction(() -> setAndPushValue(databaseReference.child(BOARD).child(String.valueOf(user.getId())),
                DateHelper.getNowMillis("Etc/UTC")))
                : Completable.complete();
        // Subscribes at once. The outcome is only logged, and the subscription is not returned to
        // the caller.
        setRead.andThen(addItemChangeListenersCompletable(databaseReference, itemClass, onListChanged, onItemChanged,
                user, setReadAndPushLatestValue))
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        Logger.d(TAG, "addItemChangeListeners() listening to " + databaseReference);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "addItemChangeListeners: " + databaseReference, e);
                    }
                });
    }

    /**
     * The same, with plain functions as handlers.
     */
    public static void addItemChangeListeners(DatabaseReference databaseReference,
                                              Class<? extends RealmModel> itemClass,
                                              Function<RealTime, Completable> onListChanged,
                                              Function<RealTime, Completable> onItemChanged,
                                              User user,
                                              boolean setReadAndPushLatestValue,
                                              boolean setReadAtFirst) {
        addItemChangeListeners(databaseReference, itemClass, toGetter(onListChanged), toGetter(onItemChanged),
                user, setReadAndPushLatestValue, setReadAtFirst);
    }

    /**
     * A null function stays null, so the handler choice in addItemChangeListenersCompletable
     * treats that handler as absent.
     */
    private static OnAsyncGetter<Completable, RealTime> toGetter(Function<RealTime, Completable> function) {
        return function == null ? null : new OnAsyncGetter<Completable, RealTime>() {
            @Override
            public Completable onGet(RealTime realTime) {
                try {
                    // A thrown exception becomes a failed Completable. The entry's work then
                    // fails, the failure is logged, and the mark is not raised.
                    return function.apply(realTime);
                } catch (Exception e) {
                    return Completable.error(e);
                }
            }
        };
    }
}
