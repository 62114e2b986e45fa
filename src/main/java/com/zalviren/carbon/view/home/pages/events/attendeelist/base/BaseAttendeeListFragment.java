/*
 * Shows an event's attendees in a RecyclerView and turns taps into presenter requests. Items are
 * ordered by AttendeeHelper both when the Builder hands in a list and whenever fillItemList
 * receives one. A tap on a friend asks the presenter for the connection id and comes back through
 * openConnectionDetail. Any other tap goes through presenter.findItemForAction, which comes back
 * through openUserDialog or checkAction. The Builder gathers eventId, timezone, the list and an
 * optional sub-component, and pushes them into the fragment only after super.build() has created
 * it.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent;
import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.UserDialogFragment;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BaseAttendeeAdapter;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.dialog.ActionItem;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;

public abstract class BaseAttendeeListFragment<AttendeeType extends AttendeeItem, AttendeeAdapterType extends BaseAttendeeAdapter<AttendeeType>, AttendeeListViewType extends BaseAttendeeListView<AttendeeType>, AttendeeListPresenterType extends BaseAttendeeListPresenter<AttendeeType, AttendeeListViewType>>
        extends BaseListFragment<AttendeeType, RecyclerView, AttendeeAdapterType, AttendeeListViewType, AttendeeListPresenterType>
        implements BaseAttendeeListView<AttendeeType> {

    @BindView(R.id.multiStateFrameLayout_attendee_list)
    protected MultiStateFrameLayout multiStateFrameLayout;
    @BindView(R.id.recycler_attendee_list)
    protected RecyclerView recyclerView;

    /**
     * Event the list belongs to. It is passed to findItemForAction to pick the attendee row for
     * this event, and to contactAttendee. It stays 0 unless the Builder sets it.
     */
    protected long eventId;
    /**
     * Only forwarded to the connection detail screen. It stays null if the Builder never set it.
     */
    protected String timezone;
    /**
     * Replaced and ordered by setAttendeeList. The adapter is fed separately through fillItemList.
     */
    protected ArrayList<AttendeeType> attendeeList = new ArrayList<>();
    protected AgendaDetailSubComponent agendaDetailSubComponent;
    /**
     * Tapping a row first hides the keyboard. A friend's row goes to connection detail. Any other
     * row goes to findItemForAction with openDialog true, so the user dialog opens first.
     */
    protected final BaseRecyclerAdapter.ItemClickListener<AttendeeType> itemClickListener = new BaseRecyclerAdapter.ItemClickListener<AttendeeType>() {
        @Override
        public void onItemClicked(AttendeeType attendeeItem) {
            Logger.d(TAG, "onItemClicked() called item with: item = [" + attendeeItem + "]");
            KeyboardUtils.hideSoftKeyboard(getBaseActivity());
            if (attendeeItem.isFriend()) {
                presenter.findConnectionForDetail(attendeeItem);
            } else {
                presenter.findItemForAction(attendeeItem, eventId, true);
            }
        }
    };
    /**
     * The add button skips the dialog: openDialog false sends the item straight to checkAction,
     * which picks add, remove, contact or edit.
     */
    protected final BaseRecyclerAdapter.ItemClickListener<AttendeeType> addClickListener = new BaseRecyclerAdapter.ItemClickListener<AttendeeType>() {
        @Override
        public void onItemClicked(AttendeeType attendeeItem) {
            Logger.d(TAG, "onItemClicked() called with: item = [" + attendeeItem + "]");
            presenter.findItemForAction(attendeeItem, eventId, false);
        }
    };

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerView;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_attendee_list;
    }

    @Override
    public void fillItemList(ArrayList<AttendeeType> items) {
        // Ordering happens before super so the adapter receives the list already sorted.
        // prepareList is the hook subclasses override to change that ordering.
        prepareList(items);
        super.fillItemList(items);
    }

    protected void prepareList(ArrayList<AttendeeType> items) {
        AttendeeHelper.orderList(items);
    }

    private ConnectionsSubComponent createConnectionsSubComponent() {
        // A new connections sub-component is built for every detail screen opened. None is cached
        // here.
        return HomeActivity.getHomeControllerComponent().createConnectionsSubComponent(new ConnectionsModule());
    }

    @Override
    public void openConnectionDetail(long connectionId) {
        addFragmentToParent(parentBaseContainerId, new ConnectionDetailToolbarFragment.Builder()
                .parentBaseContainerId(parentBaseContainerId)
                .connectionId(connectionId)
                .connectionsSubComponent(createConnectionsSubComponent())
                .timezone(timezone)
                .build());
    }

    @Override
    public void openUserDialog(AttendeeItem attendeeItem, long id) {
        // The dialog's click runs findItemForAction again with openDialog false, so the same
        // attendee then reaches checkAction.
        new UserDialogFragment.Builder()
                .user(attendeeItem.getUser())
                .attendeeId(id)
                .itemClickListener(new BaseRecyclerAdapter.ItemClickListener<User>() {
                    @Override
                    public void onItemClicked(User user) {
                        Logger.d(TAG, "onItemClicked() called with: user = [" + user + "]");
                        presenter.findItemForAction(attendeeItem, eventId, false);
                    }
                })
                .show();
    }

    @Override
    public void updateAttendee(AttendeeItem attendeeItem) {
        // A shallow copy of the adapter's items is walked, so the loop keeps its own list even if
        // updateItem changes the adapter's list. The elements are still the same objects.
        ArrayList<AttendeeType> cloneAttendeeList = new ArrayList<>(listadapter.getWholeItemList());
        for (AttendeeType a : cloneAttendeeList) {
            // The match is by id. The banned flag is copied onto the existing row before the
            // adapter swaps in the incoming item. Only the first match is handled. If no id
            // matches, nothing happens.
            if (a.getId() == attendeeItem.getId()) {
                a.setBanned(attendeeItem.isBanned());
                try {
                    listadapter.updateItem(attendeeItem);
                } catch (Exception e) {
                    // A failed adapter update is logged and swallowed, so the event that triggered
                    // it does not fail.
                    Logger.e(TAG, "updateAttendee: ", e);
                }
                break;
            }
        }

    }

    @Override
    public void goToHome() {
        // Restarts HomeActivity with the task cleared. The presenter's openMeWithEdit relies on
        // this when the fragment is hosted elsewhere.
        new HomeActivity.Builder()
                .clearTask(true)
                .start(getBaseActivity());
    }

    @Override
    public void checkAction(AttendeeItem attendeeItem) {
        Logger.d(TAG, "checkAction() called with: attendee = [" + attendeeItem + "]");
        KeyboardUtils.hideSoftKeyboard(getBaseActivity());

        User sessionUser = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
        User attendeeUser = attendeeItem.getUser();
        // The checks run in this order. First, your own entry opens profile edit. Next, a ghost
        // user gets a message dialog. Next, a friend, or a pending request you sent, is removed.
        // Anything else gets a connection request.
        if (sessionUser.equals(attendeeUser)) {
            presenter.openMeWithEdit();
        } else if (attendeeUser.isGhost()) {
            dialogManager.showDialog(new AlertDialogBuilder()
                    .titleText(ResourceHelper.getStringById(R.string.contact_holder, attendeeUser.getFirstName()))
                    .onPositiveText(R.string.send)
                    .hasEditText(true)
                    .isSingleLineInput(false)
                    .onEditTextInputPostListener(new ActionItem.OnEditTextInputPostListener() {
                        @Override
                        public void OnEditTextInputPost(String message) {
                            Logger.d(TAG, "OnEditTextInputPost() called with: input = [" + message + "]");
                            // An empty message sends nothing and shows an error instead. The
                            // dialog's text is the only input to contactAttendee.
                            if (TextUtilsFrame.isNotEmpty(message)) {
                                presenter.contactAttendee(eventId, attendeeItem.getId(), message);
                            } else {
                                showSnackbarError(R.string.contact_no_input_error);
                            }
                        }
                    })
                    .editTextHint(ResourceHelper.getStringById(R.string.message_hint))
                    .onNeutralClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Logger.d(TAG, "onClick() called with: dialog = [" + dialogInterface + "], which = [" + i + "]");
                        }
                    })
            );
        } else if (attendeeItem.isFriend()) {
            presenter.removeConnection(attendeeUser.getId());
        } else if (attendeeItem.isPending() && attendeeItem.isSourceMyself()) {
            presenter.removeConnection(attendeeUser.getId());
        } else {
            presenter.addConnection(attendeeUser.getId());
        }
    }

    protected void setAgendaDetailSubComponent(AgendaDetailSubComponent agendaDetailSubComponent) {
        this.agendaDetailSubComponent = agendaDetailSubComponent;
    }

    protected final AgendaDetailSubComponent getAgendaDetailSubComponent() {
        // If the Builder passed no sub-component, one is built lazily from the event landing
        // sub-component through the agenda chain and then reused.
        if (agendaDetailSubComponent == null) {
            agendaDetailSubComponent = EventLandingFragment.getEventLandingSubComponent()
                    .createAgendaSubComponent(new AgendaModule())
                    .createAgendaDetailSubComponent(new AgendaDetailModule());
        }
        return agendaDetailSubComponent;
    }

    protected void setAttendeeList(ArrayList<AttendeeType> attendeeList) {
        // The list is ordered on assignment, so the Builder's list is sorted as soon as it is
        // stored.
        this.attendeeList = attendeeList;
        prepareList(attendeeList);
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * BuilderType is the concrete subclass, so the chained setters return it and subclass setters
     * stay callable. Defaults are an empty list, eventId 0, and a null timezone and sub-component.
     */
    public abstract static class Builder<AttendeeType extends AttendeeItem,
            BuilderType extends Builder,
            AttendeeListFragmentType extends BaseAttendeeListFragment<AttendeeType, ?, ?, ?>>
            extends BaseFragment.CoreBuilder<BuilderType, AttendeeListFragmentType> {
        private ArrayList<AttendeeType> attendeeList = new ArrayList<>();
        private AgendaDetailSubComponent agendaDetailSubComponent;
        private long eventId;
        private String timezone;

        public Builder() {
        }

        public BuilderType agendaDetailSubComponent(AgendaDetailSubComponent agendaDetailSubComponent) {
            this.agendaDetailSubComponent = agendaDetailSubComponent;
            return (BuilderType) this;
        }

        public BuilderType attendeeList(ArrayList<AttendeeType> attendeeList) {
            this.attendeeList = attendeeList;
            return (BuilderType) this;
        }

        public BuilderType eventId(long eventId) {
            this.eventId = eventId;
            return (BuilderType) this;
        }

        public BuilderType timezone(String timezone) {
            this.timezone = timezone;
            return (BuilderType) this;
        }

        @Override
        public AttendeeListFragmentType build() {
            // The fragment exists only after super.build(), so the fields are applied to it
            // afterwards through its protected setters.
            AttendeeListFragmentType builtFragment = super.build();
            builtFragment.setAgendaDetailSubComponent(this.agendaDetailSubComponent);
            builtFragment.setAttendeeList(this.attendeeList);
            builtFragment.setEventId(this.eventId);
            builtFragment.setTimezone(this.timezone);
            return builtFragment;
        }
    }
}
