/*
 * Realm transaction run once an event has loaded. It marks the stored Event as successfully
 * loaded, adds it to the latest my-events list when it is missing there, and registers change
 * listeners for it. It then emits a copy of it to the waiting Single. When the event is not found,
 * or the copy is null, the Single fails instead.
 */
package com.zalviren.carbon.provider.network.interactor.event;

import android.support.annotation.NonNull;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.drarerex.frame.provider.utils.ListUtils;

import io.reactivex.SingleEmitter;
import io.realm.Realm;

import java.util.List;

class EventInteractorImpl$46$1 implements Realm.Transaction {
    final EventInteractorImpl$46 this$1;
    final SingleEmitter val$emitter;

    EventInteractorImpl$46$1(final EventInteractorImpl$46 this$1, final SingleEmitter val$emitter) {
        this.this$1 = this$1;
        this.val$emitter = val$emitter;
    }

    @Override
    public void execute(@NonNull final Realm realm) {
        final Event realmObjectById;
        if ((realmObjectById = RealmInteractorImpl.getRealmObjectById(realm, Event.class, this.this$1.val$event.getId())) != null) {
            realmObjectById.setSuccessfullyLoaded(true);
            final RealmMyEvents realmMyEvents;
            if ((realmMyEvents = RealmInteractorImpl.getLastObject(realm, RealmMyEvents.class)) != null) {
                final List<Event> events;
                // Only a list that ListUtils.isListNotEmpty accepts is extended, and the contains
                // check keeps the same event from being added twice.
                if (ListUtils.isListNotEmpty(events = realmMyEvents.getEvents()) && !events.contains(realmObjectById)) {
                    events.add(realmObjectById);
                    RealmInteractorImpl.copyToRealmOrUpdateSync(realmMyEvents);
                }
            }
            // Listeners are registered by the event id inside the same transaction, before the
            // result is emitted.
            this.this$1.this$0.addEventDependentChangeListenersSync(realmObjectById.getId(), true);
            final Event copyObjectProperties;
            // The result of copyObjectProperties is emitted rather than the managed object, and
            // the return skips the error below.
            if ((copyObjectProperties = RealmInteractorImpl.copyObjectProperties(realm, realmObjectById)) != null) {
                this.val$emitter.onSuccess(copyObjectProperties);
                return;
            }
        }
        // Reached when the event is not stored or its copy is null, so the Single fails with a
        // NullPointerException.
        this.val$emitter.onError(new NullPointerException("Event is null"));
    }
}
