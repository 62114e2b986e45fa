/*
 * Shows one of three connection lists chosen by tab, loading it from ConnectionInteractor on each
 * tab selection, reselection, retry, removal and UpdateConnectionEvent. Every load goes through
 * loadConnections, which cancels the previous one, so only the latest request's result reaches the
 * adapter and the multi-state layout. Accept and remove call the interactor with the connection's
 * user id, while a row tap adds ConnectionDetailToolbarFragment to the outer frame with the
 * connection's own id and this fragment's subcomponent. The view must exist and injection must
 * have run before any load, since the tabs, adapter and interactor are all used there.
 */
package com.zalviren.carbon.view.home.pages.connections.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.connections.main.adapter.ConnectionAdapter;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.BaseFragmentPresenter;
import com.drarerex.frame.view.fragment.BaseFragmentView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Home's connections tab: the accepted connections, the requests others sent (which can be
 * accepted) and the requests the user sent, newest first; any of them can be removed. A tap opens
 * the connection's detail over the tab.
 */
public class ConnectionsFragment extends BaseFragment<BaseFragmentView, BaseFragmentPresenter<BaseFragmentView>> {

    /**
     * Must match the order the tabs are added in postCreateView, because onTabSelected stores
     * tab.getPosition() as selectedTab.
     */
    private static final int TAB_ALL = 0;
    private static final int TAB_INCOMING = 1;
    private static final int TAB_OUTGOING = 2;

    @Inject
    protected ConnectionInteractor connectionInteractor;

    private TabLayout tabLayout;
    private MultiStateFrameLayout multiStateFrameLayout;
    private ConnectionAdapter connectionAdapter;

    /**
     * Handed to the connection detail so it builds on the same graph.
     */
    private ConnectionsSubComponent connectionsSubComponent;
    /**
     * Lives on the fragment, not in the view or a saved bundle, so a recreated view returns to the
     * last tab.
     */
    private int selectedTab = TAB_ALL;
    /**
     * The running load; a new load replaces it.
     */
    private Disposable loadDisposable;

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_connections;
    }

    @Override
    protected BaseFragmentPresenter<BaseFragmentView> initPresenter() {
        // No presenter: this fragment calls the interactor itself.
        return null;
    }

    @Override
    protected BaseFragmentView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Needs HomeActivity's component to exist; inject(this) fills connectionInteractor, which
        // every load and row action uses.
        connectionsSubComponent = HomeActivity.getHomeControllerComponent()
                .createConnectionsSubComponent(new ConnectionsModule());
        connectionsSubComponent.inject(this);
    }

    @Override
    protected View postCreateView(View rootView) {
        rootView = super.postCreateView(rootView);
        multiStateFrameLayout = rootView.findViewById(R.id.multiStateFrameLayout_connections);
        multiStateFrameLayout.setNoDataText(R.string.connections_empty);

        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_connections);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getBaseActivity(), LinearLayoutManager.VERTICAL));
        // Callback order is row tap, accept, remove.
        connectionAdapter = new ConnectionAdapter(this::openConnectionDetail, this::acceptConnection, this::removeConnection);
        recyclerView.setAdapter(connectionAdapter);

        tabLayout = rootView.findViewById(R.id.tab_connections);
        // Added in TAB_ALL, TAB_INCOMING, TAB_OUTGOING order, so positions 0, 1 and 2 line up with
        // those constants.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.connections_tab_all));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.connections_tab_incoming));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.connections_tab_outgoing));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                loadConnections();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again acts as a refresh.
                loadConnections();
            }
        });
        return rootView;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with the view and unregistered in onDestroyView, so events arrive only while
        // the tabs and adapter exist.
        BasePresenterImpl.getEventBusManager().register(this);
        TabLayout.Tab tab = tabLayout.getTabAt(selectedTab);
        // Selecting a tab that is not yet selected fires onTabSelected, which loads; the else path
        // loads directly when the remembered tab is already selected or missing, so either way one
        // load runs.
        if (tab != null && !tab.isSelected()) {
            tab.select();
        } else {
            loadConnections();
        }
    }

    @Override
    public void onDestroyView() {
        BasePresenterImpl.getEventBusManager().unregister(this);
        super.onDestroyView();
    }

    /**
     * An open connection detail (or its meeting detail) handles back first; else the detail
     * closes.
     */
    @Override
    public boolean onBackPressed() {
        if (isAdded()) {
            // Only the topmost child of the outer frame is asked; isAdded guards the child
            // fragment manager, which needs an attached fragment.
            Fragment top = getChildFragmentManager().findFragmentById(R.id.frame_connections_outer);
            if (top instanceof BaseFragment && ((BaseFragment) top).onBackPressed()) {
                return true;
            }
        }
        return super.onBackPressed();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        loadConnections();
    }

    //--------------------------------- Connections ---------------------------------

    private Single<List<Connection>> getSelectedConnections() {
        switch (selectedTab) {
            case TAB_INCOMING:
                return connectionInteractor.getIncomingConnections();
            case TAB_OUTGOING:
                return connectionInteractor.getOutgoingConnections();
            // Covers TAB_ALL and any other value.
            default:
                return connectionInteractor.getConnections();
        }
    }

    /**
     * Lists the selected tab's connections from the server, newest first.
     */
    private void loadConnections() {
        // Loads are skipped while compositeDisposable is null, so nothing is subscribed without a
        // place to dispose it.
        if (compositeDisposable == null) {
            return;
        }
        Logger.d(TAG, "loadConnections() called for tab = [" + selectedTab + "]");
        // Captured so the result sets the accept flag for the tab it was loaded for, even if
        // selectedTab changes meanwhile.
        final int tab = selectedTab;
        if (loadDisposable != null) {
            loadDisposable.dispose();
            // Disposing cancels the old request so its result cannot overwrite a newer tab; delete
            // then drops it from the composite without disposing it again.
            compositeDisposable.delete(loadDisposable);
        }
        // Shown before subscribing, so the success or error state set later replaces it.
        onLoadState();
        loadDisposable = getSelectedConnections()
                .flatMap(ConnectionHelper::sortConnectionList)
                .subscribeWith(new WorkerDisposableSingleObserver<List<Connection>>(this, false) {
                    @Override
                    public void onSuccess(List<Connection> connections) {
                        super.onSuccess(connections);
                        // The flag is set before swapItems so rows bound from the new list use it;
                        // for example tab 1 shows accept while tabs 0 and 2 hide it.
                        connectionAdapter.setAcceptVisible(tab == TAB_INCOMING);
                        // A new ArrayList copy, so the adapter does not hold the list the Single
                        // emitted.
                        connectionAdapter.swapItems(new ArrayList<>(connections));
                        if (connections.isEmpty()) {
                            onNoDataState();
                        } else {
                            onContentState();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onErrorState(e.getMessage());
                    }
                });
        // Kept in the composite, so disposing the composite cancels this load together with the
        // row actions.
        compositeDisposable.add(loadDisposable);
    }

    /**
     * Accepts an incoming request. Like removing, it posts an UpdateConnectionEvent, and the tab
     * is listed again then.
     */
    private void acceptConnection(Connection connection) {
        Logger.d(TAG, "acceptConnection() called with: connection = [" + connection + "]");
        // Calls addConnection with the other user's id, not the connection id; the Single's result
        // is not used here.
        compositeDisposable.add(connectionInteractor.addConnection(connection.getUser().getId())
                .subscribeWith(new WorkerDisposableSingleObserver<>(this, true)));
    }

    /**
     * Removes a connection, or a request either way, and lists the tab again.
     */
    private void removeConnection(Connection connection) {
        Logger.d(TAG, "removeConnection() called with: connection = [" + connection + "]");
        // Removal also goes by user id, and the tab is listed again only in onComplete, so no
        // reload follows an error.
        compositeDisposable.add(connectionInteractor.removeConnection(connection.getUser().getId())
                .subscribeWith(new WorkerDisposableCompletableObserver(this, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadConnections();
                    }
                }));
    }

    private void openConnectionDetail(Connection connection) {
        // Added to the outer frame, over the tab content; the id passed is the connection's own
        // id, unlike the user id the row actions use.
        addFragment(R.id.frame_connections_outer, new ConnectionDetailToolbarFragment.Builder()
                .parentBaseContainerId(R.id.frame_connections_outer)
                .connectionId(connection.getId())
                .connectionsSubComponent(connectionsSubComponent)
                .build());
    }

    /**
     * Connections changed elsewhere (an attendee list, a push): the tab is listed again.
     */
    @Subscribe
    protected void handleUpdateConnectionEvent(UpdateConnectionEvent updateConnectionEvent) {
        // Reloads whichever tab is selected at that moment.
        loadConnections();
    }

    //--------------------------------- Builder ---------------------------------

    public static class Builder extends BaseFragment.CoreBuilder<Builder, ConnectionsFragment> {

        @Override
        protected Class<ConnectionsFragment> initClass() {
            return ConnectionsFragment.class;
        }
    }
}
