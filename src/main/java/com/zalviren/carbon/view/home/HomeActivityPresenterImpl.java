package com.zalviren.carbon.view.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.OpenEventLandingInHomeActivityEvent;
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent;
import com.zalviren.carbon.model.event.SearchQueryByVoiceEvent;
import com.zalviren.carbon.model.response.TermsVersionResponse;
import com.zalviren.carbon.provider.enums.NotificationKeys;
import com.zalviren.carbon.provider.enums.NotificationType;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.layer.LayerInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.service.remote.fcm.SocioNotificationHandler;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.activity.BaseActivityPresenterImpl;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.realm.Realm;

/**
 * Home: builds the tabs when the view attaches, connects Layer, checks the terms version, opens
 * what a push notification points at, and opens the screens other presenters ask for through the
 * event bus.
 */
public class HomeActivityPresenterImpl extends BaseActivityPresenterImpl<HomeActivityView>
        implements HomeActivityPresenter {

    /**
     * Tab of the connections page (HomeActivity's page order).
     */
    private static final int TAB_CONNECTIONS = 1;
    private static final int TAB_CHAT = 3;
    private static final int TAB_ME = 4;

    /**
     * The last terms version each user continued from, per user id.
     */
    private static final String PREFERENCES_TERMS = "carbon_terms";
    private static final String KEY_TERMS_VERSION = "terms_version_";

    private final Context context;
    private final SessionManager sessionManager;
    private final UserInteractor userInteractor;
    private final LayerInteractor layerInteractor;

    public HomeActivityPresenterImpl(Context context,
                                     SessionManager sessionManager,
                                     UserInteractor userInteractor,
                                     LayerInteractor layerInteractor) {
        this.context = context;
        this.sessionManager = sessionManager;
        this.userInteractor = userInteractor;
        this.layerInteractor = layerInteractor;
    }

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    public void attachView(HomeActivityView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);

        // The tabs first: the view hands its notification extras back through handleExtras.
        view.setupLayout();

        executeLayerSetup();

        executeTermsCheck();
    }

    /**
     * Connects and authenticates the chat client for the signed-in user. A failure is only logged:
     * the Layer interactor keeps retrying on its own.
     */
    private void executeLayerSetup() {
        addDisposable(layerInteractor.setupLayer()
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        Logger.d(TAG, "executeLayerSetup: onComplete() called");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "executeLayerSetup: ", e);
                    }
                }));
    }

    /**
     * `GET users/tos`: a version newer than the one this user last continued from shows the
     * terms-updated dialog.
     */
    private void executeTermsCheck() {
        addDisposable(userInteractor.getTermsVersion()
                .subscribeWith(new WorkerDisposableSingleObserver<TermsVersionResponse>(view, false, false) {
                    @Override
                    public void onSuccess(TermsVersionResponse termsVersionResponse) {
                        super.onSuccess(termsVersionResponse);
                        long version = termsVersionResponse.getVersion();
                        if (version > getSeenTermsVersion()) {
                            view.showTermsOfServiceUpdate(version);
                        }
                    }
                }));
    }

    //--------------------------------- Presenter ---------------------------------

    /**
     * `POST users/tos` with the version the dialog showed; it is then remembered as seen.
     */
    @Override
    public void sendTermsSeen(long version) {
        Logger.d(TAG, "sendTermsSeen() called with: version = [" + version + "]");
        addDisposable(userInteractor.setUserTermsVersion(version)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        setSeenTermsVersion(version);
                    }
                }));
    }

    /**
     * The events tab's search listens for the query.
     */
    @Override
    public void searchByVoice(String query) {
        Logger.d(TAG, "searchByVoice() called with: query = [" + query + "]");
        view.goToSelectedTab(0);
        eventBusManager.post(new SearchQueryByVoiceEvent(query));
    }

    /**
     * The extras of a tapped push notification (SocioNotificationHandler's keys): connections open
     * the connections tab, announcements their link or their list, post likes and comments the
     * event's wall; a chat message (PushNotificationReceiver's conversation id) its conversation in
     * the chat tab. The home content shows in every case.
     */
    @Override
    public void handleExtras(Bundle extras) {
        Logger.d(TAG, "handleExtras() called with: extras = [" + extras + "]");
        SocioNotificationHandler notification = null;
        try {
            notification = SocioNotificationHandler.fromBundle(extras);
        } catch (NumberFormatException e) {
            Logger.e(TAG, "handleExtras: ", e);
        }

        String conversationId = extras.getString(NotificationKeys.CONVERSATION_ID);
        if (conversationId != null) {
            view.goToSelectedTab(TAB_CHAT);
            view.openConversation(conversationId);
        }

        if (notification != null) {
            long componentId = notification.getComponentId();
            switch (notification.getType()) {
                case NotificationType.CONNECTION_REQUEST:
                case NotificationType.CONNECTION_ACCEPTED:
                    view.goToSelectedTab(TAB_CONNECTIONS);
                    break;
                case NotificationType.ANNOUNCEMENT_LINK:
                    if (notification.getAnnouncement() != null) {
                        view.openAnnouncementUrl(notification.getAnnouncement());
                    } else {
                        view.openAnnouncementToolbar(componentId, getTimezone(getEventId(notification)));
                    }
                    break;
                case NotificationType.ANNOUNCEMENT_WITHOUT_LINK:
                    view.openAnnouncementToolbar(componentId, getTimezone(getEventId(notification)));
                    break;
                case NotificationType.POST_LIKE:
                case NotificationType.POST_COMMENT:
                    long eventId = getEventId(notification);
                    view.openWall(componentId, eventId, getTimezone(eventId));
                    break;
                default:
                    Logger.d(TAG, "handleExtras: no screen for type " + notification.getType());
            }
        }

        view.onContentState();
    }

    //--------------------------------- Event bus ---------------------------------

    /**
     * An event was joined (overview, what's up): its landing page replaces the events list.
     */
    @Subscribe
    protected void handleOpenEventLandingInHomeActivityEvent(OpenEventLandingInHomeActivityEvent event) {
        Logger.d(TAG, "handleOpenEventLandingInHomeActivityEvent() called with: eventId = [" + event.getEventId() + "]");
        view.goToSelectedTab(0);
        view.openEventLanding(event.getEventId());
    }

    /**
     * The me tab opens the profile editor itself; home brings the tab to the front.
     */
    @Subscribe
    protected void handleOpenMePageWithEditEvent(OpenMePageWithEditEvent event) {
        Logger.d(TAG, "handleOpenMePageWithEditEvent() called");
        view.goToSelectedTab(TAB_ME);
    }

    //--------------------------------- Helpers ---------------------------------

    /**
     * The event of the notification's component when it is stored, else the notification's root id.
     */
    private long getEventId(SocioNotificationHandler notification) {
        try (Realm realm = Realm.getDefaultInstance()) {
            Component component = RealmInteractorImpl.getRealmObjectById(realm, Component.class, notification.getComponentId());
            return component != null ? component.getEventId() : notification.getRootId();
        }
    }

    /**
     * The stored event's timezone, null when the event is not stored.
     */
    private String getTimezone(long eventId) {
        Event event = EventHelper.getEvent(eventId);
        EventLocation eventLocation = event != null ? event.getEventLocation() : null;
        return eventLocation != null ? eventLocation.getTimezone() : null;
    }

    private long getSeenTermsVersion() {
        return getTermsPreferences().getLong(KEY_TERMS_VERSION + getUserId(), 0);
    }

    private void setSeenTermsVersion(long version) {
        getTermsPreferences().edit().putLong(KEY_TERMS_VERSION + getUserId(), version).apply();
    }

    private long getUserId() {
        User user = sessionManager.getUser();
        return user != null ? user.getId() : 0;
    }

    private SharedPreferences getTermsPreferences() {
        return context.getSharedPreferences(PREFERENCES_TERMS, Context.MODE_PRIVATE);
    }
}
