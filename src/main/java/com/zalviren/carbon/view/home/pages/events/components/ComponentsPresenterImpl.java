/*
 * Loads an event's components and feeds them to the view. Each load asks the view to size its
 * columns, queries the results through the event interactor in this presenter's Realm, registers
 * one change listener on those results, and delivers a copy produced by RealmInteractorImpl. Realm
 * is opened in attachView and closed in detachView, so loads must run between the two. Realm
 * changes and UpdateComponentEvent both schedule a reload after 800 ms. Opening a component first
 * persists and clears its updated flag, then posts an event to show its details.
 */
package com.zalviren.carbon.view.home.pages.events.components;

import android.support.annotation.NonNull;

import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.event.OpenComponentDetailEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.event.UpdateComponentEvent;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ComponentsPresenterImpl extends BaseListFragmentPresenterImpl<Component, ComponentsView> implements ComponentsPresenter {

    private long eventId;
    private EventInteractor eventInteractor;
    private RealmResults<Component> componentRealmResults;
    private Realm realm;


    public ComponentsPresenterImpl(EventInteractor eventInteractor) {
        Logger.d(TAG, "ComponentsPresenterImpl() called with: eventInteractor = [" + eventInteractor + "]");
        this.eventInteractor = eventInteractor;
    }

    @Override
    public void attachView(ComponentsView baseView, CompositeDisposable disposable) {
        // Opened before super.attachView, so the instance exists before any load can run. Every
        // query and copy uses it until detachView closes it.
        realm = Realm.getDefaultInstance();
        super.attachView(baseView, disposable);
    }

    @Override
    public void executeComponents(long eventId) {
        Logger.d(TAG, "executeComponents() called with: eventId = [" + eventId + "]");
        this.eventId = eventId;
        // Tying the subscription to the presenter's disposables lets it be cancelled along with
        // them.
        addDisposable(initComponentListTask().subscribeWith(new FillComponentListObserver()));
    }

    private Single<ArrayList<Component>> initComponentListTask() {
        // Sizing runs inside the chain on each subscription. The same event id then drives the
        // query, the listener is attached to the live results, and the view receives the copied
        // list rather than those results.
        return calculateComponentsView(eventId)
                .flatMap(eventId -> eventInteractor.getComponents(realm, eventId))
                .map(components -> {
                    addChangeListener(components);
                    return components;
                })
                .flatMap(components -> Single.just(RealmInteractorImpl.copyArrayListProperties(realm, components)));
    }

    private void executeListUpdate() {
        // Earlier list-operation subscriptions are cleared before the new timer is added, so
        // back-to-back triggers restart the 800 ms wait instead of stacking reloads.
        clearListOperationsDisposable();
        addListOperationsDisposable(Completable.timer(800L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(initComponentListTask()).subscribeWith(new FillComponentListObserver()));
    }

    private Single<Long> calculateComponentsView(final long eventId) {
        return Single.create(new SingleOnSubscribe<Long>() {
            @Override
            public void subscribe(SingleEmitter<Long> e) throws Exception {
                // Column width is recalculated on every load and reload, before the query runs.
                view.setColumnWidth();
                e.onSuccess(eventId);
            }
        });
    }

    @Override
    public void openComponentDetail(int typeId, Component component) {
        if (component != null) {
            // The updated flag is cleared and written back only when a stored row with that id
            // exists. The view is refreshed before the open event is posted.
            if (component.isUpdated()) {
                component.setUpdated(false);
                Component savedComponent = RealmInteractorImpl.getAndCopyFromRealmById(realm, Component.class, component.getId());
                if (savedComponent != null)
                    RealmInteractorImpl.copyToRealmOrUpdateSync(component);
                view.updateItem(component);
            }
            eventBusManager.post(new OpenComponentDetailEvent(typeId, component.getId()));
        }
    }

    private synchronized void addChangeListener(RealmResults<Component> componentRealmResults) {
        // Only the first results get a listener, and later reloads return here. After
        // removeChangeListener nulls the field, the next load registers a listener again.
        if (this.componentRealmResults != null) return;
        this.componentRealmResults = componentRealmResults;
        this.componentRealmResults.addChangeListener(new RealmChangeListener<RealmResults<Component>>() {
            @Override
            public void onChange(@NonNull RealmResults<Component> t) {
                // Any change to the watched results schedules a delayed reload.
                executeListUpdate();
            }
        });
    }

    private synchronized void removeChangeListener() {
        RealmInteractorImpl.removeAllChangeListeners(componentRealmResults);
        componentRealmResults = null;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // The listener is removed before the Realm closes, while its results are still usable.
        removeChangeListener();
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }

    @Subscribe
    protected void handleUpdateComponentEvent(UpdateComponentEvent updateComponentEvent) {
        Logger.d(TAG, "handleUpdateComponentEvent() called with: updateComponentEvent = [" + updateComponentEvent + "]");
        executeListUpdate();
    }

    @Subscribe
    protected void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        removeChangeListener();
    }

    protected class FillComponentListObserver extends WorkerDisposableSingleObserver<ArrayList<Component>> {

        FillComponentListObserver() {
            super(view, true);
        }

        @Override
        protected void onStart() {
            super.onStart();
            try {
                // Switches the view to its content state when a load starts. A failure here is
                // logged and does not stop the load.
                view.onContentState();
            } catch (Exception e) {
                Logger.e(TAG, "onStart: ", e);
            }
        }

        @Override
        public void onSuccess(ArrayList<Component> components) {
            super.onSuccess(components);
            view.fillItemList(components);
        }
    }
}
