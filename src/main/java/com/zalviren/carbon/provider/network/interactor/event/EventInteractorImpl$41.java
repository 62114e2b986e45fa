/*
 * Realm transaction that stores a Description and attaches it to its Event. The description is
 * copied or updated first. The event is then looked up by id, inserted from the passed object only
 * when it is absent, and linked to the managed description copy.
 */
package com.zalviren.carbon.provider.network.interactor.event;

import android.support.annotation.NonNull;

import com.zalviren.carbon.model.entity.Description;
import com.zalviren.carbon.model.entity.Event;

import io.realm.Realm;

class EventInteractorImpl$41 implements Realm.Transaction {
    final EventInteractorImpl this$0;
    final Description val$description;
    final Event val$event;

    EventInteractorImpl$41(final EventInteractorImpl this$0, final Description val$description, final Event val$event) {
        this.this$0 = this$0;
        this.val$description = val$description;
        this.val$event = val$event;
    }

    @Override
    public void execute(@NonNull final Realm realm) {
        final Description copyToRealmOrUpdate = realm.copyToRealmOrUpdate(this.val$description);
        if (copyToRealmOrUpdate != null) {
            Event eventById;
            // Looking the event up first keeps a stored event as it is, so its other fields are
            // not overwritten by the values of the passed object.
            if ((eventById = realm.where(Event.class).equalTo("id", this.val$event.getId()).findFirst()) == null) {
                eventById = realm.copyToRealmOrUpdate(this.val$event);
            }
            if (eventById != null) {
                eventById.setDescription(copyToRealmOrUpdate);
            }
        }
    }
}
