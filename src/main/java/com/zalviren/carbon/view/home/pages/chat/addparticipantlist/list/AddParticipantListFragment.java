/*
 * A list screen on BaseListFragment for picking chat participants from connections. The presenter,
 * injected from the chat subcomponent, loads connections. fillItemList drops users already in
 * addedParticipantIds and unticks the rest. The selection lives on the Connection objects
 * themselves: a tap flips Connection.selected and redraws that row. onDoneClick collects the
 * ticked rows' user ids. Ids are compared and returned as decimal strings made by String.valueOf.
 */
package com.zalviren.carbon.view.home.pages.chat.addparticipantlist.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.view.home.pages.chat.ChatFragment;
import com.zalviren.carbon.view.home.pages.chat.addparticipantlist.list.adapter.AddParticipantListAdapter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Picks chat participants among the session user's connections (those already in the conversation
 * are left out); "done" hands the picked user ids to the host: the parent fragment or the activity,
 * whichever is an {@link OnParticipantsSelectedListener}.
 */
public class AddParticipantListFragment extends BaseListFragment<Connection, RecyclerView, AddParticipantListAdapter, AddParticipantListView, AddParticipantListPresenter>
        implements AddParticipantListView {

    /**
     * The same key is written by Builder.addExtras and read by getExtras.
     */
    private static final String ARG_ADDED_PARTICIPANT_IDS = "addedParticipantIds";

    /**
     * The host of the picker.
     */
    public interface OnParticipantsSelectedListener {
        /**
         * The list is never empty here, because onDoneClick stops before calling this when nothing
         * is ticked.
         */
        void onParticipantsSelected(ArrayList<String> participantIds);
    }

    @Inject
    protected AddParticipantListPresenter presenter;

    private MultiStateFrameLayout multiStateFrameLayout;
    private RecyclerView recyclerView;
    /**
     * Holds user ids as decimal strings. It stays empty unless the arguments carry a non-null
     * list.
     */
    private ArrayList<String> addedParticipantIds = new ArrayList<>();

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    protected void getExtras(@NonNull Bundle arguments) {
        super.getExtras(arguments);
        ArrayList<String> ids = arguments.getStringArrayList(ARG_ADDED_PARTICIPANT_IDS);
        if (ids != null) {
            addedParticipantIds = ids;
        }
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Fills the presenter field from the chat subcomponent. initPresenter returns that field,
        // so it is null until this injection has run.
        ChatFragment.getChatSubComponent().inject(this);
    }

    @Override
    protected AddParticipantListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_add_participant_list;
    }

    @Override
    protected View onBindView(View fragmentView) {
        fragmentView = super.onBindView(fragmentView);
        multiStateFrameLayout = fragmentView.findViewById(R.id.multiStateFrameLayout_add_participant_list);
        recyclerView = fragmentView.findViewById(R.id.recycler_add_participant_list);
        fragmentView.findViewById(R.id.button_add_participant_done).setOnClickListener(v -> onDoneClick());
        return fragmentView;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerView;
    }

    /**
     * A tap selects or unselects the connection.
     */
    @Override
    protected AddParticipantListAdapter initRecyclerAdapter() {
        return new AddParticipantListAdapter(connection -> {
            // The flag changes on the list's own Connection instance. updateItem then rebinds that
            // row so its check box follows.
            connection.setSelected(!connection.isSelected());
            listadapter.updateItem(connection);
        });
    }

    @Override
    protected AddParticipantListView initBaseView() {
        return this;
    }

    //--------------------------------- List ---------------------------------

    @Override
    public void fillItemList(ArrayList<Connection> items) {
        ArrayList<Connection> connections = new ArrayList<>();
        // A null result is passed on as an empty list instead of null.
        if (items != null) {
            for (Connection connection : items) {
                // For example, with addedParticipantIds ["42"], a connection whose user id is 42
                // gives String.valueOf(42) = "42". That matches, so the row is left out. Ids
                // stored in any other textual form would not match.
                if (!addedParticipantIds.contains(String.valueOf(connection.getUser().getId()))) {
                    // Every shown row starts unticked, whatever flag the object carried before.
                    connection.setSelected(false);
                    connections.add(connection);
                }
            }
        }
        super.fillItemList(connections);
    }

    private void onDoneClick() {
        ArrayList<String> participantIds = new ArrayList<>();
        // Scans every item in adapter order, so the returned ids keep the list's order.
        for (Connection connection : listadapter.getItemList()) {
            if (connection.isSelected()) {
                participantIds.add(String.valueOf(connection.getUser().getId()));
            }
        }
        // With nothing ticked, an error snackbar is shown and no listener is called.
        if (participantIds.isEmpty()) {
            showSnackbarError(R.string.chat_select_participants_error);
            return;
        }

        // The parent fragment is tried first, then the activity. If neither implements the
        // listener, the ids are dropped without notice. Inside SelectParticipantsActivity without
        // a listening parent fragment, the activity receives them.
        OnParticipantsSelectedListener listener = getParentFragment() instanceof OnParticipantsSelectedListener
                ? (OnParticipantsSelectedListener) getParentFragment()
                : getActivity() instanceof OnParticipantsSelectedListener ? (OnParticipantsSelectedListener) getActivity() : null;
        if (listener != null) {
            listener.onParticipantsSelected(participantIds);
        }
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, AddParticipantListFragment> {

        /**
         * Defaults to an empty list, so getExtras finds a list even when the setter is never
         * called.
         */
        private ArrayList<String> addedParticipantIds = new ArrayList<>();

        /**
         * User ids already in the conversation.
         */
        public Builder addedParticipantIds(ArrayList<String> addedParticipantIds) {
            this.addedParticipantIds = addedParticipantIds;
            return this;
        }

        @Override
        protected Class<AddParticipantListFragment> initClass() {
            return AddParticipantListFragment.class;
        }

        @Override
        protected Bundle addExtras(Bundle arguments) {
            arguments = super.addExtras(arguments);
            arguments.putStringArrayList(ARG_ADDED_PARTICIPANT_IDS, addedParticipantIds);
            return arguments;
        }
    }
}
