/*
 * Detail screen for one connection. It first shows the connection stored in Realm under
 * connectionId, then replaces it with the copy fetched from the server by the person's user id.
 * The `connection` field always holds the version shown last, and the note, bookmark, message,
 * export and meeting-list actions all read it, so it must be set before any of them run. Each
 * interactor call goes into compositeDisposable, and its success redraws the screen through
 * showConnection. Export to contacts first obtains read and write contacts permissions, asking for
 * them when missing.
 */
package com.zalviren.carbon.view.home.pages.connections.detail;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Exchange;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.OpenConversationForParticipantIdEvent;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListFragment;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

/**
 * One connection: the person's profile, the user's note and bookmark on it, the meetings with the
 * person, a message (the chat opens on the conversation) and the export to the phone's contacts.
 * The connection is read from Realm by its id and then fetched again.
 */
public class ConnectionDetailToolbarFragment
        extends BaseToolbarFragment<BaseToolbarFragmentView, BaseToolbarFragmentPresenter<BaseToolbarFragmentView>> {

    /**
     * Identifies the contacts request in onRequestPermissionsResult; any other code goes to the
     * superclass.
     */
    private static final int REQUEST_CODE_CONTACTS = 301;
    /**
     * Both permissions are needed; hasContactsPermission fails if either one is missing.
     */
    private static final String[] CONTACTS_PERMISSIONS = {
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    /**
     * Home's chat tab.
     */
    private static final int CHAT_TAB_POSITION = 3;

    /**
     * Set by initDagger through the detail subcomponent; used for the fetch, note and bookmark
     * calls.
     */
    @Inject
    protected ConnectionInteractor connectionInteractor;

    private MultiStateFrameLayout multiStateFrameLayout;
    private ImageView imageAvatar;
    private TextView textName;
    private TextView textInfo;
    private TextView textEmail;
    private Button buttonBookmark;
    private EditText editNote;

    /**
     * Opened in onCreateView and closed in onDestroyView.
     */
    private Realm realm;
    /**
     * Either given by the Builder or created lazily from the Home controller component on first
     * use.
     */
    private ConnectionsSubComponent connectionsSubComponent;
    /**
     * Created once from the connections subcomponent and then reused, so the meeting list receives
     * the same instance that injected this fragment.
     */
    private ConnectionDetailSubComponent connectionDetailSubComponent;
    /**
     * Null until showConnection runs, which onViewCreated does only after the stored connection is
     * found.
     */
    private Connection connection;
    /**
     * Argument keys written by Builder.build and read back in onCreate, so the id and time zone
     * come back when the fragment is re-created from its arguments.
     */
    private static final String ARG_CONNECTION_ID = "arg_connection_id";
    private static final String ARG_TIMEZONE = "arg_timezone";

    /**
     * The Connection's own id, used for the Realm lookup and the note and bookmark updates. It
     * stays 0 when nothing sets it.
     */
    private long connectionId;
    /**
     * The event's time zone when opened from an event; this screen shows no event time.
     */
    private String timezone;

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // The current field value is the default, so a missing key keeps whatever the
            // Builder's setter stored.
            connectionId = args.getLong(ARG_CONNECTION_ID, connectionId);
            timezone = args.getString(ARG_TIMEZONE, timezone);
        }
        // The arguments are read before the superclass's onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_connection_detail;
    }

    @Override
    protected BaseToolbarFragmentPresenter<BaseToolbarFragmentView> initPresenter() {
        // No presenter is used; this screen calls the interactor and helpers itself.
        return null;
    }

    @Override
    protected BaseToolbarFragmentView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Builds the detail subcomponent (and, if needed, the connections one) on first call, then
        // injects connectionInteractor.
        getConnectionDetailSubComponent().inject(this);
    }

    @Override
    protected String initToolbarTitle() {
        // Left empty here; showConnection puts the person's name in the toolbar.
        return "";
    }

    @Override
    protected int initNavigationIconRes() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public void onNavigationClick() {
        getBaseActivity().onBackPressed();
    }

    @Override
    protected View postCreateView(View rootView) {
        rootView = super.postCreateView(rootView);
        // One Realm instance per created view, released by onDestroyView; onViewCreated reads the
        // stored connection through it.
        realm = Realm.getDefaultInstance();
        multiStateFrameLayout = rootView.findViewById(R.id.multiStateFrameLayout_connection_detail);
        imageAvatar = rootView.findViewById(R.id.image_connection_detail_avatar);
        textName = rootView.findViewById(R.id.text_connection_detail_name);
        textInfo = rootView.findViewById(R.id.text_connection_detail_info);
        textEmail = rootView.findViewById(R.id.text_connection_detail_email);
        buttonBookmark = rootView.findViewById(R.id.button_connection_detail_bookmark);
        editNote = rootView.findViewById(R.id.edit_connection_note);

        rootView.findViewById(R.id.button_connection_detail_save_note).setOnClickListener(v -> updateNote());
        buttonBookmark.setOnClickListener(v -> updateBookmark());
        rootView.findViewById(R.id.button_connection_detail_message).setOnClickListener(v -> openConversation());
        rootView.findViewById(R.id.button_connection_detail_export).setOnClickListener(v -> exportToContacts());
        return rootView;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        // Found in postCreateView just above, so it is non-null once the view has been built.
        return multiStateFrameLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks up the connection by connectionId, not by user id.
        Connection storedConnection = RealmInteractorImpl.getAndCopyFromRealmById(realm, Connection.class, connectionId);
        if (storedConnection == null) {
            Logger.e(TAG, "onViewCreated: ", new NullPointerException("no connection with id " + connectionId));
            showSnackbarError(R.string.please_try_again);
            // Leaves the screen and returns without running the steps below, which all need a
            // non-null `connection`.
            onNavigationClick();
            return;
        }
        // Must come first: openMeetingList and fetchConnection both read the `connection` field
        // that showConnection sets.
        showConnection(storedConnection);
        openMeetingList();
        fetchConnection();
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden while the activity is still reachable, and Realm is closed only
        // after the superclass has torn the view down.
        KeyboardUtils.hideSoftKeyboard(getBaseActivity());
        super.onDestroyView();
        RealmInteractorImpl.closeRealmInstance(realm);
    }

    //--------------------------------- Connection ---------------------------------

    private void showConnection(Connection connection) {
        // Stored before any view is touched, so later taps act on the version now shown.
        this.connection = connection;
        User user = connection.getUser();
        String name = ResourceHelper.getStringById(R.string.name_surname_holder, user.getFirstName(), user.getLastName());
        setToolbarTitle(name);
        textName.setText(name);
        textInfo.setText(user.getInfo());
        textEmail.setText(user.getEmail());
        GlideProvider.loadUrl(getBaseActivity(), user.getPictureUrl(), imageAvatar,
                RequestOptions.circleCropTransform(),
                RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar));
        // The label offers the opposite of the current state: "unbookmark" when bookmarked,
        // "bookmark" otherwise.
        buttonBookmark.setText(connection.isBookmarked() ? R.string.connection_detail_unbookmark : R.string.connection_detail_bookmark);
        // Overwrites any unsaved text in the note field each time a connection is shown, including
        // after a fetch.
        editNote.setText(getNote(connection));
    }

    /**
     * The first note written on the connection's exchanges; empty when there is none.
     */
    private static String getNote(Connection connection) {
        // Returns the note as stored, untrimmed. Example: exchanges [null, note "  ", note
        // "Lunch"] give "Lunch"; with no exchanges or only blank notes the result is "".
        List<Exchange> exchanges = connection.getExchanges();
        if (exchanges != null) {
            for (Exchange exchange : exchanges) {
                if (exchange != null && TextUtilsFrame.isNotEmptyTrimmed(exchange.getNote())) {
                    return exchange.getNote();
                }
            }
        }
        return "";
    }

    /**
     * GET connections/{user_id}: the stored connection is shown again as the server has it.
     */
    private void fetchConnection() {
        // The fetch uses the person's user id, whereas the note and bookmark calls use the
        // connection id.
        compositeDisposable.add(connectionInteractor.getConnection(connection.getUser().getId())
                .subscribeWith(new WorkerDisposableSingleObserver<Connection>(this, true) {
                    @Override
                    public void onSuccess(Connection fetched) {
                        super.onSuccess(fetched);
                        showConnection(fetched);
                    }
                }));
    }

    private void updateNote() {
        KeyboardUtils.hideSoftKeyboard(getBaseActivity());
        // Sends the field's text as it is, so an empty field is sent too. The connection returned
        // by the server is shown afterwards.
        compositeDisposable.add(connectionInteractor.updateNote(connection.getId(), editNote.getText().toString())
                .subscribeWith(new WorkerDisposableSingleObserver<Connection>(this, true) {
                    @Override
                    public void onSuccess(Connection updated) {
                        super.onSuccess(updated);
                        showConnection(updated);
                        showSnackbar(R.string.connection_detail_note_saved);
                    }
                }));
    }

    private void updateBookmark() {
        // Asks for the negation of the bookmark state currently shown. The label flips only when
        // the server's answer is drawn.
        compositeDisposable.add(connectionInteractor.updateBookmark(connection.getId(), !connection.isBookmarked())
                .subscribeWith(new WorkerDisposableSingleObserver<Connection>(this, true) {
                    @Override
                    public void onSuccess(Connection updated) {
                        super.onSuccess(updated);
                        showConnection(updated);
                    }
                }));
    }

    /**
     * The meetings with the person, below the profile; a meeting opens over this screen.
     */
    private void openMeetingList() {
        // Adds the list only when the frame is empty, so a child fragment already in the frame is
        // not added a second time.
        if (getChildFragmentManager().findFragmentById(R.id.frame_connection_meetings) == null) {
            User me = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
            replaceFragment(R.id.frame_connection_meetings, new MeetingListFragment.Builder()
                    .parentBaseContainerId(R.id.frame_connection_detail_outer)
                    .connectionDetailSubComponent(getConnectionDetailSubComponent())
                    .sourceId(me != null ? me.getId() : 0)
                    .targetId(connection.getUser().getId())
                    .build());
        }
    }

    /**
     * The chat opens the conversation with the person (OpenConversationForParticipantIdEvent) and
     * Home shows its chat tab.
     */
    private void openConversation() {
        // The event carries the person's user id for the chat to resolve. The tab only switches
        // when the host is HomeActivity.
        BasePresenterImpl.getEventBusManager().post(new OpenConversationForParticipantIdEvent(connection.getUser().getId()));
        if (getBaseActivity() instanceof HomeActivity) {
            ((HomeActivity) getBaseActivity()).goToSelectedTab(CHAT_TAB_POSITION);
        }
    }

    //--------------------------------- Export ---------------------------------

    private void exportToContacts() {
        if (hasContactsPermission()) {
            exportConnection();
        } else {
            // The answer arrives in onRequestPermissionsResult with REQUEST_CODE_CONTACTS.
            requestPermissions(CONTACTS_PERMISSIONS, REQUEST_CODE_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_CONTACTS) {
            // Checks the live permission state instead of grantResults, so a partial grant still
            // counts as denied.
            if (hasContactsPermission()) {
                exportConnection();
            } else {
                showSnackbarError(R.string.connection_detail_permission_denied);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private boolean hasContactsPermission() {
        for (String permission : CONTACTS_PERMISSIONS) {
            // Returns false on the first permission not granted; true only when both are granted.
            if (ContextCompat.checkSelfPermission(getBaseActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void exportConnection() {
        // Exports the person (a User) taken from the connection shown last; success only shows a
        // confirmation.
        compositeDisposable.add(ConnectionHelper.exportConnection(getBaseActivity(), connection.getUser())
                .subscribeWith(new WorkerDisposableSingleObserver<ConnectionHelper.ConnectionContact>(this, true) {
                    @Override
                    public void onSuccess(ConnectionHelper.ConnectionContact connectionContact) {
                        super.onSuccess(connectionContact);
                        showSnackbar(R.string.connection_detail_exported);
                    }
                }));
    }

    //--------------------------------- Dagger ---------------------------------

    private ConnectionDetailSubComponent getConnectionDetailSubComponent() {
        if (connectionDetailSubComponent == null) {
            // A new ConnectionDetailModule is used on the first call only.
            connectionDetailSubComponent = getConnectionsSubComponent()
                    .createConnectionDetailSubComponent(new ConnectionDetailModule());
        }
        return connectionDetailSubComponent;
    }

    /**
     * From the Builder, or else a new one from the Home graph.
     */
    private ConnectionsSubComponent getConnectionsSubComponent() {
        if (connectionsSubComponent == null) {
            // Used when the Builder passed no subcomponent, or when the fragment was re-created
            // from its arguments, since the subcomponent is not stored there.
            connectionsSubComponent = HomeActivity.getHomeControllerComponent()
                    .createConnectionsSubComponent(new ConnectionsModule());
        }
        return connectionsSubComponent;
    }

    protected void setConnectionsSubComponent(ConnectionsSubComponent connectionsSubComponent) {
        this.connectionsSubComponent = connectionsSubComponent;
    }

    protected void setConnectionId(long connectionId) {
        this.connectionId = connectionId;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    //--------------------------------- Builder ---------------------------------

    public static class Builder extends BaseFragment.CoreBuilder<Builder, ConnectionDetailToolbarFragment> {

        /**
         * Held only in the fragment's field, never written to the arguments.
         */
        private ConnectionsSubComponent connectionsSubComponent;
        private long connectionId;
        private String timezone;

        public Builder connectionsSubComponent(ConnectionsSubComponent connectionsSubComponent) {
            this.connectionsSubComponent = connectionsSubComponent;
            return this;
        }

        /**
         * The Connection's own id (not its user's).
         */
        public Builder connectionId(long connectionId) {
            this.connectionId = connectionId;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        @Override
        protected Class<ConnectionDetailToolbarFragment> initClass() {
            return ConnectionDetailToolbarFragment.class;
        }

        @Override
        public ConnectionDetailToolbarFragment build() {
            // The base builder makes the fragment; the fields are then set directly and copied
            // into arguments.
            ConnectionDetailToolbarFragment fragment = super.build();
            fragment.setConnectionsSubComponent(connectionsSubComponent);
            fragment.setConnectionId(connectionId);
            fragment.setTimezone(timezone);
            // Reuses any arguments the base builder already set, so its own values are kept next
            // to these two keys.
            Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            args.putLong(ARG_CONNECTION_ID, connectionId);
            args.putString(ARG_TIMEZONE, timezone);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
