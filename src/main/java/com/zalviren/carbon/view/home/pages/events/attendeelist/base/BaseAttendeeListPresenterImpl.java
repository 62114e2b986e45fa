/*
 * Handles the attendee-list actions for the view. A Realm instance is opened in attachView and
 * closed in detachView, so every method that queries Realm must run between those two calls.
 * Network actions go through the attendee and connection interactors. They are subscribed with
 * worker observers tied to the view and added to the presenter's disposables. Two event-bus
 * handlers keep rows in sync: connection changes are passed to AttendeeHelper, and attendee
 * changes go to view.updateAttendee.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent;
import com.zalviren.carbon.model.event.UpdateAttendeeEvent;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.HomeActivity;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.concurrent.TimeUnit;

public class BaseAttendeeListPresenterImpl<AttendeeType extends AttendeeItem, AttendeeListViewType extends BaseAttendeeListView<AttendeeType>>
        extends BaseListFragmentPresenterImpl<AttendeeType, AttendeeListViewType>
        implements BaseAttendeeListPresenter<AttendeeType, AttendeeListViewType> {
    protected final EventInteractor eventInteractor;
    protected final AttendeeInteractor attendeeInteractor;
    protected final ConnectionInteractor connectionInteractor;
    protected long componentId;
    protected Component component;
    protected Realm realm;

    public BaseAttendeeListPresenterImpl(EventInteractor eventInteractor, AttendeeInteractor attendeeInteractor, ConnectionInteractor connectionInteractor) {
        this.eventInteractor = eventInteractor;
        this.attendeeInteractor = attendeeInteractor;
        this.connectionInteractor = connectionInteractor;
    }

    @Override
    public void attachView(AttendeeListViewType view, CompositeDisposable compositeDisposable) {
        // The Realm is opened before super.attachView so it already exists if the base class
        // starts work that reads it.
        realm = Realm.getDefaultInstance();
        super.attachView(view, compositeDisposable);
    }

    @Override
    public void executeAttendeeList(long componentId) {
        Logger.d(TAG, "executeAttendeeList() called with: componentId = [" + componentId + "]");
        this.componentId = componentId;
        // Needs the Realm from attachView. If no component has this id, component holds whatever
        // ComponentHelper returns for a miss.
        this.component = ComponentHelper.getComponent(realm, componentId);
    }

    @Override
    public void contactAttendee(long eventId, long attendeeId, String message) {
        addDisposable(attendeeInteractor.contact(eventId, attendeeId, message)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The success snackbar shows only after the base completion handling has
                        // run.
                        BaseAttendeeListPresenterImpl.this.view.showSnackbar(R.string.contact_success_message);
                    }
                })
        );
    }

    @Override
    public void addConnection(long userId) {
        Logger.d(TAG, "addConnection() called with: userId = [" + userId + "]");
        addDisposable(connectionInteractor.addConnection(userId)
                .subscribeWith(new WorkerDisposableSingleObserver<>(view, true))
        );
    }

    @Override
    public void removeConnection(long userId) {
        Logger.d(TAG, "removeConnection() called with: userId = [" + userId + "]");
        boolean hasUpdateConnection = true;
        // With a stored Connection for this user, the server call removes it. Without one,
        // AttendeeHelper updates local state, and a false result shows the retry error. The server
        // branch never shows that error here.
        Connection connection = ConnectionHelper.getConnectionByUserId(realm, userId);
        if (connection != null) {
            addDisposable(connectionInteractor.removeConnection(userId)
                    .subscribeWith(new WorkerDisposableCompletableObserver(view, true))
            );
        } else {
            hasUpdateConnection = AttendeeHelper.updateConnectionInteract(realm, eventBusManager, userId);
        }

        if (!hasUpdateConnection)
            view.showSnackbarError(R.string.please_try_again);
    }

    @Override
    public void openMeWithEdit() {
        if (view.getBaseActivity() instanceof HomeActivity) {
            eventBusManager.post(new OpenMePageWithEditEvent());
        } else {
            // Go back to home first, then ask it to open the profile editor after a short delay
            Completable.create(emitter -> {
                view.goToHome();
                emitter.onComplete();
            })
                    .concatWith(Completable.timer(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                    .concatWith(Completable.create(emitter -> {
                        eventBusManager.post(new OpenMePageWithEditEvent());
                        emitter.onComplete();
                    }))
                    .subscribe(new WorkerDisposableCompletableObserver(view, true));
        }
    }

    @Override
    public void findConnectionForDetail(AttendeeType attendeeItem) {
        Logger.d(TAG, "findConnectionForDetail() called with: item = [" + attendeeItem + "]");
        Long persistentId;
        // An Attendee carries its connection, so its connection id is used. For any other item
        // type, the item's own id is taken as the connection id. With no id, the user sees a retry
        // error and nothing opens.
        if (attendeeItem instanceof Attendee) {
            Attendee attendee = (Attendee) attendeeItem;
            Connection connection = attendee.getConnection();
            persistentId = connection != null ? connection.getId() : null;
        } else {
            persistentId = attendeeItem.getId();
        }
        if (persistentId == null) {
            view.showSnackbarError(R.string.please_try_again);
            return;
        }
        view.openConnectionDetail(persistentId);
    }

    @Override
    public void findItemForAction(AttendeeItem attendeeItem, long eventId, boolean openDialog) {
        Logger.d(TAG, "findItemForAction() called with: item = [" + attendeeItem + "], eventId = [" + eventId + "], userDialog = [" + openDialog + "]");
        long attendeeId;
        // Items that are not Attendees are swapped for the matching Attendee row of this event,
        // when one exists in Realm, so the dialog and action get attendee data. For example, a
        // connection for user 42 with attendee rows in events 3 and 7 uses the event 7 row when
        // eventId is 7, along with that row's id.
        if (attendeeItem instanceof Attendee) {
            attendeeId = attendeeItem.getId();
        } else {
            attendeeId = attendeeItem.getId();
            User user = attendeeItem.getUser();
            if (user != null) {
                RealmResults<Attendee> attendees = realm.where(Attendee.class)
                        .equalTo("user.id", user.getId())
                        .findAll();
                if (ListUtils.isListNotEmpty(attendees)) {
                    Attendee attendee;
                    for (int i = 0, size = attendees.size(); i < size; i++) {
                        attendee = attendees.get(i);
                        if (attendee != null) {
                            Component component = attendee.getComponent(realm);
                            if (component != null && component.getEventId() == eventId) {
                                // The match is copied out of Realm before it is handed to the
                                // view. The first row whose component has this event id wins, and
                                // the method returns.
                                attendee = RealmInteractorImpl.copyObjectProperties(realm, attendee);
                                if (openDialog) {
                                    view.openUserDialog(attendee, attendee.getId());
                                } else {
                                    view.checkAction(attendee);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Fallback: the item as passed, with its own id, when it is already an Attendee, has no
        // user, or has no attendee row for this event.
        if (openDialog) {
            view.openUserDialog(attendeeItem, attendeeId);
        } else {
            view.checkAction(attendeeItem);
        }
    }

    @Subscribe
    protected void handleUpdateConnectionEvent(UpdateConnectionEvent updateConnectionEvent) {
        Logger.d(TAG, "handleUpdateConnectionEvent() called with: updateConnectionEvent = [" + updateConnectionEvent + "]");
        // Only the user id from the event is used. AttendeeHelper updates the matching attendee
        // state from it.
        long userId = updateConnectionEvent.getObject().getUser().getId();
        AttendeeHelper.updateConnectionInteract(realm, eventBusManager, userId);
    }

    @Subscribe
    protected void handleUpdateAttendeeEvent(UpdateAttendeeEvent updateAttendeeEvent) {
        Logger.d(TAG, "handleUpdateAttendeeEvent() called with: updateAttendeeEvent = [" + updateAttendeeEvent + "]");
        AttendeeItem attendeeItem = updateAttendeeEvent.getObject();
        view.updateAttendee(attendeeItem);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // The Realm is closed before super.detachView. No Realm query here is valid after this
        // point.
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }
}
