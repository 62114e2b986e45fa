/*
 * Loads a component's attendees for display, and keeps its badge filter up to date.
 * executeAttendeeList first fetches the event's badges, copies them and passes them to the view's
 * title. It then waits 400 ms, fetches a copy of the component's attendees and groups them with
 * header items in the saved order. The result reaches the view on the main thread through
 * AttendeeListObserver. The live badge results get a Realm change listener, and each change
 * rebuilds the filter badges after an 800 ms wait that restarts on every new change. updateOrder
 * stores a new order type and regroups a list the caller already has. The listener is dropped on
 * detachView or on a RemoveChangeListenerEvent, and the next load attaches a fresh one.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Badge;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AttendeeListPresenterImpl extends BaseAttendeeListPresenterImpl<Attendee, AttendeeListView> implements AttendeeListPresenter {

    /**
     * Holds only the filter-rebuild subscription, so it can be cleared on each badge change
     * without cancelling the main attendee load.
     */
    private CompositeDisposable badgeCompositeDisposable;
    /**
     * The first badge results passed to addChangeListener since the last removal. The listener is attached to these
     * alone.
     */
    private RealmResults<Badge> badgeRealmResults;

    /*
        ----------------------- Constructor ------------------------
     */

    public AttendeeListPresenterImpl(EventInteractor eventInteractor, AttendeeInteractor attendeeInteractor,
                                     ConnectionInteractor connectionInteractor) {
        super(eventInteractor, attendeeInteractor, connectionInteractor);
        // Created here so it exists before attachView passes it to addDisposable and before any
        // change listener can use it.
        badgeCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void attachView(AttendeeListView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);
        // The badge container goes through addDisposable together with the presenter's other
        // subscriptions.
        addDisposable(badgeCompositeDisposable);
    }

    /*
        ---------------------------------------------------------------
        ------------------------ Binding ------------------------------
        ---------------------------------------------------------------
     */

    @Override
    public void executeAttendeeList(long id) {
        super.executeAttendeeList(id);

        // Without a component there is no event id or name to load from, so the view goes to its
        // no-data state instead.
        if (component != null) {
            // The badges come first so the title and its badges are set before any attendee
            // arrives; the live results go to addChangeListener, while the view gets a detached
            // copy.
            Disposable disposable = eventInteractor.getEventBadges(realm, component.getEventId())
                    .flatMap(badges -> {
                        Logger.d(TAG, "attendeeListCheck event badges has come");
                        // listen for badge changes to refresh the filter
                        addChangeListener(badges);
                        // event badges
                        return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, badges));
                    })
                    .flatMapCompletable(badgeList -> Completable.create(emitter -> {

                        Logger.d(TAG, "attendeeListCheck event badges has been copied");

                        // The name and badges are set here, before the 400 ms timer and the
                        // attendee fetch run.
                        view.setupTitle(component.getName(), badgeList);

                        Logger.d(TAG, "attendeeListCheck title has been set with badges");
                        emitter.onComplete();

                    }))
                    .concatWith(Completable.timer(400, TimeUnit.MILLISECONDS, Schedulers.newThread()))
                    .andThen(eventInteractor.getComponentAttendeesCopy(id))
                    .flatMap(attendeeList -> {
                        // The order type stored for this id decides how headers are placed, so a
                        // reorder saved by updateOrder is kept on the next load.
                        Logger.d(TAG, "attendeeListCheck component attendees copy has been copied");
                        // add header items in the saved order
                        return Single.just(AttendeeHelper.getAttendeeListWithHeader(attendeeList,
                                            AttendeeHelper.getOrderType(id)));
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new AttendeeListObserver());

            addDisposable(disposable);

        } else {
            // The exception is only built for the breadcrumb log and the snackbar text; it is
            // never thrown.
            Throwable e = new NullPointerException("Component is null with this id: " + id);
            BreadcrumbHelper.e(TAG, "executeAttendeeList: ", e);
            view.onNoDataStateInner();
            view.showSnackbarError(e.getMessage());
        }
    }

    /**
     * Shared by the first load and by updateOrder, so both end the same way: the whole item list
     * in the view is replaced, or the view is set to the error state.
     */
    private class AttendeeListObserver extends WorkerDisposableSingleObserver<ArrayList<Attendee>> {

        private AttendeeListObserver() {
            super(AttendeeListPresenterImpl.this.view, true);
        }

        @Override
        protected void onStart() {
            Logger.d(TAG, "attendeeListCheck onStart() called");
            // Both states are set as soon as the subscription starts, before any data has come.
            AttendeeListPresenterImpl.this.view.onContentState();
            AttendeeListPresenterImpl.this.view.onLoadMoreState();
        }

        @Override
        public void onSuccess(ArrayList<Attendee> attendees) {
            super.onSuccess(attendees);
            Logger.d(TAG, "attendeeListCheck onSuccess() called with: attendees = [" + attendees.size() + "]");
            // The inner content state is set before the items are filled in.
            AttendeeListPresenterImpl.this.view.onContentStateInner();
            AttendeeListPresenterImpl.this.view.fillItemList(attendees);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            AttendeeListPresenterImpl.this.view.onErrorState();
        }
    }

    @Override
    public void updateOrder(ArrayList<Attendee> attendees, int orderType) {

        // The order type is saved inside the Completable, so the save runs on the new thread from
        // subscribeOn. The grouped list in Single.just is built when the chain is assembled, on
        // the calling thread.
        Disposable disposable = Completable.create(emitter -> {
            AttendeeHelper.setOrderType(orderType, componentId);
            emitter.onComplete();
        })
                .andThen(Single.just(AttendeeHelper.getAttendeeListWithHeader(attendees, orderType)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new AttendeeListObserver());

        // Only the regrouped list reaches the observer; the completion of the save emits no item.
        addDisposable(disposable);
    }

    /*
        ---------------------------------------------------------------
        --------------------------- Filter ----------------------------
        ---------------------------------------------------------------
     */

    private void executeBadgeListUpdate() {
        // Clearing first cancels any rebuild still waiting, so a burst of changes ends in one
        // rebuild. For example, changes at 0 ms and 300 ms give a single rebuild at about 1100 ms.
        clearBadgeCompositeDisposable();
        if (component != null) {
            // get all event badges
            long id = component.getEventId();
            // The id and name are read when the change arrives, not when the timer fires.
            String title = component.getName();

            // The badges are fetched again after the wait, not taken from the listener's results,
            // and then copied before they reach the view.
            Disposable disposable = Completable.timer(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .andThen(eventInteractor.getEventBadges(realm, id))
                    .flatMap(badges -> // event badges copies
                            Single.just(RealmInteractorImpl.copyArrayListProperties(realm, badges)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new FrameSingleObserver<ArrayList<Badge>>() {
                        @Override
                        public void onSuccess(ArrayList<Badge> badgeCopyList) {
                            super.onSuccess(badgeCopyList);
                            // setup filter
                            AttendeeListPresenterImpl.this.view.setUpFilter(title, badgeCopyList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed rebuild is only logged; the filter the view already has
                            // stays as it is.
                            Logger.e(AttendeeListPresenterImpl.this.TAG, "onError: ", e);
                        }
                    });
            addBadgeCompositeDisposable(disposable);
        }
    }

    /**
     * Only the first results since the last removal get a listener. Later calls, such as a repeat
     * executeAttendeeList, are ignored, so one change never starts two rebuilds.
     */
    private void addChangeListener(RealmResults<Badge> badgeRealmResults) {
        // The field is reset by removeChangeListener, so after a removal the next call attaches a
        // new listener.
        if (this.badgeRealmResults == null) {
            this.badgeRealmResults = badgeRealmResults;
            this.badgeRealmResults.addChangeListener(new RealmChangeListener<RealmResults<Badge>>() {
                @Override
                public void onChange(RealmResults<Badge> badgeResults) {
                    executeBadgeListUpdate();
                }
            });
        }
    }

    /**
     * With the container missing, the subscription is not tracked anywhere.
     */
    private void addBadgeCompositeDisposable(Disposable disposable) {
        if (badgeCompositeDisposable != null) badgeCompositeDisposable.add(disposable);
    }

    private void clearBadgeCompositeDisposable() {
        if (badgeCompositeDisposable != null) badgeCompositeDisposable.clear();
    }

    /**
     * Resetting the field lets the next addChangeListener attach again.
     */
    private void removeChangeListener() {
        RealmInteractorImpl.removeAllChangeListeners(badgeRealmResults);
        badgeRealmResults = null;
    }

    /*
        ----------------------------------------------------------------
        ------------------------- Life Cycle ---------------------------
        ----------------------------------------------------------------
     */

    @Override
    public void detachView(boolean retainInstance) {
        // The listener is removed before the base detach, so a badge change after this point
        // starts no rebuild.
        removeChangeListener();
        super.detachView(retainInstance);
    }

    /*
        -------------------------------------------------------------------
        ----------------------------- Bus Events --------------------------
        -------------------------------------------------------------------
     */

    @Subscribe
    public void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent e) {
        // Lets other code drop the badge listener over the event bus without detaching the view.
        removeChangeListener();
    }
}
