/*
 * Loads the user's connections for the participant picker when the base list asks for its first
 * items. The Single from ConnectionInteractor is subscribed with a WorkerDisposableSingleObserver.
 * The resulting disposable is registered through addListOperationsDisposable, so the base
 * presenter holds it. A success passes a copy of the list to checkAndFillMore. A failure runs the
 * observer's own error handling and then updateViewOnError.
 */
package com.zalviren.carbon.view.home.pages.chat.addparticipantlist.list;

import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the session user's (accepted) connections.
 */
public class AddParticipantListPresenterImpl extends BaseListFragmentPresenterImpl<Connection, AddParticipantListView>
        implements AddParticipantListPresenter {

    private final ConnectionInteractor connectionInteractor;

    public AddParticipantListPresenterImpl(ConnectionInteractor connectionInteractor) {
        this.connectionInteractor = connectionInteractor;
    }

    @Override
    public void initItemList() {
        super.initItemList();
        addListOperationsDisposable(connectionInteractor.getConnections()
                .subscribeWith(new WorkerDisposableSingleObserver<List<Connection>>(view, false) {
                    @Override
                    public void onSuccess(List<Connection> connections) {
                        super.onSuccess(connections);
                        // Wraps the result in a new ArrayList rather than handing the interactor's
                        // list to the list flow.
                        checkAndFillMore(new ArrayList<>(connections));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after super.onError, so the observer's own error handling comes
                        // first and then the list view is updated for the error.
                        updateViewOnError();
                    }
                }));
    }
}
