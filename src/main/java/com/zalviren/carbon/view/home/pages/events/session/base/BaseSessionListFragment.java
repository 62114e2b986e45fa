/*
 * Base screen for a list of sessions in an event. Its Builder creates the fragment through the
 * base builder and then stores a sub-component, the session list, a timezone and an event id on
 * it. The fragment supplies the recycler view, layout and title to its list base class. Two
 * protected click listeners are available to subclasses: one asks the presenter to toggle join
 * status for the current event, and the other opens a meeting or agenda detail screen in the
 * parent container. Join failures come back from the presenter through showSessionJoinErrorDialog.
 * Sub-components are built from the static components of HomeActivity and EventLandingFragment
 * when needed, so those must exist at that moment.
 */
package com.zalviren.carbon.view.home.pages.events.session.base;

import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.session.adapter.SessionAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;

import java.util.ArrayList;

public abstract class BaseSessionListFragment<SessionAdapterType extends SessionAdapter,
        BaseSessionListViewType extends BaseSessionListView,
        BaseSessionListPresenterType extends BaseSessionListPresenter<BaseSessionListViewType>>
        extends BaseListFragment<Session, RecyclerView, SessionAdapterType, BaseSessionListViewType, BaseSessionListPresenterType>
        implements BaseSessionListView {

    /**
     * Bound from the layout. initRecyclerView hands this field to the list base class, so it is
     * set only after view binding has run.
     */
    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    /**
     * Nullable because the layout may have no text_title view; in that case postCreateView skips
     * setting the title.
     */
    @Nullable
    @BindView(R.id.text_title)
    protected TextView textTitle;

    /**
     * Starts empty. The Builder replaces it with its own list, which is also a new empty list
     * unless sessionList was called.
     */
    protected ArrayList<Session> sessionList = new ArrayList<>();

    protected String timezone;
    /**
     * Stays 0 unless the Builder sets it. It is sent with every join toggle and passed to the
     * agenda detail screen.
     */
    protected long eventId;

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerView;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_custom_detail_list;
    }

    @Override
    protected View postCreateView(View view) {
        // The base class's result is returned unchanged; this override only adds the title step.
        View actualView = super.postCreateView(view);

        if (textTitle != null) {
            String sessionName = initSessionListTitle();

            // The subclass title is used when it is non-empty, otherwise the generic sessions
            // string. With the default hook, which returns "", the generic string is shown.
            textTitle.setText(TextUtilsFrame.isNotEmpty(sessionName) ? sessionName : ResourceHelper.getStringById(R.string.sessions));
        }

        return actualView;
    }

    /**
     * Toggles the tapped session's join state for this fragment's eventId. The item goes straight
     * to the presenter without a null check.
     */
    protected final BaseRecyclerAdapter.ItemClickListener<Session> joinSessionClickListener = new BaseRecyclerAdapter.ItemClickListener<Session>() {
        @Override
        public void onItemClicked(Session object) {
            Logger.d(TAG, "onItemClicked() called join session with: item = [" + object + "]");

            presenter.updateJoinStatus(eventId, object);
        }
    };

    /**
     * Opens the detail screen for a tapped session and ignores null items.
     */
    protected final BaseRecyclerAdapter.ItemClickListener<Session> openSessionDetailClickListener = new BaseRecyclerAdapter.ItemClickListener<Session>() {
        @Override
        public void onItemClicked(Session object) {
            Logger.d(TAG, "onItemClicked() called open session with: item = [" + object + "]");

            if (object != null) {
                // Meetings open a meeting detail screen whose id is the session id negated, e.g.
                // session id -42 gives meeting id 42.
                if (object.isMeeting()) {
                    addFragmentToParent(parentBaseContainerId, new MeetingDetailFragment.Builder()
                            .connectionDetailSubComponent(getConnectionsSubComponent().createConnectionDetailSubComponent(new ConnectionDetailModule()))
                            .meetingId(object.getId() * -1L)
                            .timezone(timezone)
                            .build());
                } else {
                    // The updated flag is cleared and the session is written to Realm
                    // synchronously before the detail opens, so the cleared flag is stored.
                    if (object.isUpdated()) {
                        object.setUpdated(false);

                        RealmInteractorImpl.copyToRealmOrUpdateSync(object);
                    }

                    addFragmentToParent(parentBaseContainerId, new AgendaDetailToolbarFragment.Builder()
                            .agendaSubComponent(createAgendaSubComponent())
                            .session(object)
                            .timezone(timezone)
                            .eventId(eventId)
                            .build());

                    // The same session object is handed to updateItem after its flag has changed.
                    updateItem(object);
                }
            }
        }
    };

    /**
     * Each call builds a new agenda sub-component from the event landing component, which must
     * already exist.
     */
    private AgendaSubComponent createAgendaSubComponent() {
        return EventLandingFragment.getEventLandingSubComponent().createAgendaSubComponent(new AgendaModule());
    }

    /**
     * Each call builds a new connections sub-component from HomeActivity's static controller
     * component.
     */
    private ConnectionsSubComponent getConnectionsSubComponent() {
        return HomeActivity.getHomeControllerComponent().createConnectionsSubComponent(new ConnectionsModule());
    }

    @Override
    public void showSessionJoinErrorDialog(String title, String message) {
        // An empty or null title falls back to the session_join_error string. The single OK button
        // only logs the click.
        dialogManager.showDialog(new AlertDialogBuilder().titleText(TextUtilsFrame.isNotEmpty(title) ? title : ResourceHelper.getStringById(R.string.session_join_error))
                .messageText(message)
                .onPositiveText(R.string.ok)
                .onPositiveClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.d(TAG, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]");

                    }
                }));
    }

    //region Init stuffs
    protected String initSessionListTitle() {
        // Hook for subclasses. Returning empty keeps the generic sessions title.
        return "";
    }
    //end region

    //region Sub-components
    protected CustomItemDetailSubComponent customItemDetailSubComponent;

    /**
     * May receive null from the Builder; the getter then builds one on first use.
     */
    protected void setCustomItemDetailSubComponent(CustomItemDetailSubComponent customItemDetailSubComponent) {
        this.customItemDetailSubComponent = customItemDetailSubComponent;
    }

    /**
     * Lazily creates and caches a sub-component from the event landing component when none was
     * supplied. Later calls return the same instance.
     */
    protected final CustomItemDetailSubComponent getCustomItemDetailSubComponent() {
        if (this.customItemDetailSubComponent == null) {
            this.customItemDetailSubComponent = EventLandingFragment.getEventLandingSubComponent()
                    .createCustomListSubComponent(new CustomListModule())
                    .createCustomItemDetailSubComponent(new CustomItemDetailModule());
        }

        return this.customItemDetailSubComponent;
    }
    //end region

    protected void setSessionList(ArrayList<Session> sessionList) {
        this.sessionList = sessionList;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    /**
     * Generic builder in which BuilderType is the concrete subclass, so each setter casts this
     * back to that type for chaining.
     */
    public static abstract class Builder<BuilderType extends Builder, FragmentType extends BaseSessionListFragment>
            extends BaseFragment.CoreBuilder<BuilderType, FragmentType> {
        private CustomItemDetailSubComponent customItemDetailSubComponent;
        private ArrayList<Session> sessionList = new ArrayList<>();
        private String timezone;
        private long eventId;

        public BuilderType customItemDetailSubComponent(CustomItemDetailSubComponent customItemDetailSubComponent) {
            this.customItemDetailSubComponent = customItemDetailSubComponent;

            return (BuilderType) this;
        }

        public BuilderType sessionList(ArrayList<Session> sessionList) {
            this.sessionList = sessionList;

            return (BuilderType) this;
        }

        public BuilderType timezone(String timezone) {
            this.timezone = timezone;

            return (BuilderType) this;
        }

        public BuilderType eventId(long id) {
            this.eventId = id;

            return (BuilderType) this;
        }

        @Override
        public FragmentType build() {
            // The base builder creates the fragment first, then every stored value is copied onto
            // it. The list reference is passed as is, so the fragment and the builder share one
            // list.
            FragmentType fragment = super.build();

            fragment.setCustomItemDetailSubComponent(customItemDetailSubComponent);
            fragment.setSessionList(sessionList);
            fragment.setTimezone(timezone);
            fragment.setEventId(eventId);

            return fragment;
        }
    }
}
