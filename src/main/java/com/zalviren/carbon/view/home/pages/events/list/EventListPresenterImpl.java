package com.zalviren.carbon.view.home.pages.events.list;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;

import java.util.ArrayList;

/**
 * Base of the event list presenters. It owns a Realm instance from attachView until detachView
 * (subclasses query and listen on it) and fills the view through {@link FillEventListSingleObserver}.
 */
public abstract class EventListPresenterImpl<EventListViewType extends BaseListFragmentView<Event>>
        extends BaseListFragmentPresenterImpl<Event, EventListViewType> {

    protected final EventInteractor eventInteractor;
    protected Realm realm;

    public EventListPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    public void attachView(EventListViewType view, CompositeDisposable compositeDisposable) {
        // Opened before super.attachView, so the first load of a subclass can already query it.
        realm = Realm.getDefaultInstance();
        super.attachView(view, compositeDisposable);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Subclasses remove their change listeners before calling this, while the Realm is open.
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }

    /**
     * Public, so the change listeners of the subclass packages can add their reloads.
     */
    @Override
    public void addDisposable(Disposable disposable) {
        super.addDisposable(disposable);
    }

    //--------------------------------- Observers ---------------------------------

    /**
     * Fills the list with the loaded events; a failed load shows the empty list (no-data state).
     */
    public class FillEventListSingleObserver extends WorkerDisposableSingleObserver<ArrayList<Event>> {

        public FillEventListSingleObserver() {
            super(view, false, false);
        }

        @Override
        public void onSuccess(ArrayList<Event> eventArrayList) {
            super.onSuccess(eventArrayList);
            if (view != null) {
                view.fillItemList(eventArrayList);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (view != null) {
                view.fillItemList(new ArrayList<>());
            }
        }
    }
}
