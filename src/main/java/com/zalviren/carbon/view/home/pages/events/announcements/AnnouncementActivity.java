/*
 * Lists one component's announcements from Realm, newest first, and keeps the list current. The
 * Builder puts the component id and time zone into the intent, and initExtras reads them back.
 * onActivityCreated opens a Realm, titles the toolbar from the stored component, builds the
 * adapter, shows the loading state, starts loadAnnouncements and registers on the event bus.
 * loadAnnouncements subscribes to the interactor's query, and fillAnnouncements fills the adapter
 * and picks the content or no-data state, once directly and again on each Realm change. onDestroy
 * undoes this before the superclass teardown.
 */
package com.zalviren.carbon.view.home.pages.events.announcements;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.event.UpdateAnnouncementListEvent;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.announcements.adapter.AnnouncementAdapter;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.activity.SimpleActivity;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * The announcements of an announcements component, newest first, kept up to date from Realm. An
 * announcement with a link opens it; one without shows its text.
 */
public class AnnouncementActivity extends SimpleActivity {

    private static final String EXTRA_COMPONENT_ID = "componentId";
    private static final String EXTRA_TIMEZONE = "timezone";

    /**
     * Stays -1 when the intent carries no component id, and is passed as it is to the component
     * lookup and the announcement query.
     */
    private long componentId = -1;
    /**
     * Handed to the adapter to format post times; empty when the extra is missing.
     */
    private String timezone;
    /**
     * Opened in onActivityCreated and closed in onDestroy; the title lookup, the query and
     * fillAnnouncements all read through this one instance.
     */
    private Realm realm;
    /**
     * Kept so a reload or onDestroy can detach the change listener from the current results before
     * replacing them or closing the Realm.
     */
    private RealmResults<Announcement> announcements;
    private MultiStateFrameLayout multiStateFrameLayout;
    private AnnouncementAdapter announcementAdapter;

    @Override
    protected void initExtras(@NonNull Bundle extras) {
        super.initExtras(extras);
        // A missing extra gives -1, so the lookup and the query run for a component id of -1.
        componentId = extras.getLong(EXTRA_COMPONENT_ID, -1);
        timezone = extras.getString(EXTRA_TIMEZONE, "");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_announcement;
    }

    @Override
    protected void onBindView() {
        super.onBindView();
        multiStateFrameLayout = findViewById(R.id.multiStateFrameLayout_announcement);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        multiStateFrameLayout.setNoDataIcon(-1);
        multiStateFrameLayout.setNoDataText(R.string.events_announcements_empty);
        return multiStateFrameLayout;
    }

    @Override
    protected void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before the title lookup and loadAnnouncements, which both use this instance.
        realm = Realm.getDefaultInstance();

        Toolbar toolbar = findViewById(R.id.toolbar);
        Component component = ComponentHelper.getComponent(realm, componentId);
        // A component not found in Realm leaves an empty title rather than failing.
        toolbar.setTitle(component != null ? component.getName() : "");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> finishActivity());

        RecyclerView recyclerView = findViewById(R.id.recycler_announcement);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row taps go to openAnnouncement, which chooses between the link and the dialog.
        announcementAdapter = new AnnouncementAdapter(timezone, this::openAnnouncement);
        recyclerView.setAdapter(announcementAdapter);

        // Loading state until the query answers; fillAnnouncements or onError replaces it.
        onLoadState();
        loadAnnouncements();
        // Paired with the unregister in onDestroy; until then every UpdateAnnouncementListEvent
        // runs a new query.
        BasePresenterImpl.getEventBusManager().register(this);
    }

    /**
     * The component's announcements were stored anew (badge update, hard refresh): list them again.
     */
    @Subscribe
    protected void handleUpdateAnnouncementListEvent(UpdateAnnouncementListEvent updateAnnouncementListEvent) {
        Logger.d(TAG, "handleUpdateAnnouncementListEvent() called");
        loadAnnouncements();
    }

    private void loadAnnouncements() {
        // Detaches fillAnnouncements from the previous results, so after a reload only the newest
        // result set drives the adapter.
        RealmInteractorImpl.removeAllChangeListeners(announcements);
        // Kept in compositeDisposable with the activity's other subscriptions.
        compositeDisposable.add(HomeActivity.getHomeControllerComponent().eventInteractor()
                .getComponentAnnouncements(realm, componentId)
                .subscribeWith(new FrameSingleObserver<RealmResults<Announcement>>() {
                    @Override
                    public void onSuccess(RealmResults<Announcement> results) {
                        super.onSuccess(results);
                        announcements = results;
                        // A Realm change listener is called on later changes only, so the direct
                        // call below fills the list the first time.
                        announcements.addChangeListener(AnnouncementActivity.this::fillAnnouncements);
                        fillAnnouncements(results);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed query shows the error state; the adapter keeps whatever it last
                        // held.
                        onErrorState();
                    }
                }));
    }

    private void fillAnnouncements(RealmResults<Announcement> results) {
        // The adapter gets the list built by copyArrayListProperties rather than the live results.
        // The state follows the result count: zero announcements shows the no-data text, one or
        // more shows the list.
        announcementAdapter.swapItems(RealmInteractorImpl.copyArrayListProperties(realm, results));
        if (ListUtils.isListNotEmpty(results)) {
            onContentState();
        } else {
            onNoDataState();
        }
    }

    /**
     * A link opens through OpenUriProvider; without one the text shows in a dialog.
     */
    private void openAnnouncement(Announcement announcement) {
        Logger.d(TAG, "openAnnouncement() called with: announcement = [" + announcement + "]");
        // Any non-empty url takes the browser path, even when the announcement also has a body.
        if (TextUtilsFrame.isNotEmpty(announcement.getUrl())) {
            OpenUrlItemHelper.openUrlItem(this, CarbonApp.getInstance().getAppComponent().inAppBrowserProvider(), announcement);
        } else {
            showInfoDialog(announcement.getTitle(), announcement.getBody());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops an update event from starting a query on a Realm that is about
        // to close. Listeners are removed before the Realm closes.
        BasePresenterImpl.getEventBusManager().unregister(this);
        RealmInteractorImpl.removeAllChangeListeners(announcements);
        RealmInteractorImpl.closeRealmInstance(realm);
        super.onDestroy();
    }

    /**
     * Its values become the extras read in initExtras. A builder given no componentId sends 0, not
     * -1. A null timezone reads back as the empty default, because Bundle.getString returns the
     * default for a null value.
     */
    public static class Builder extends BaseActivity.CoreBuilder<Builder, AnnouncementActivity> {

        private long componentId;
        private String timezone;

        public Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        @Override
        protected Class<AnnouncementActivity> initClass() {
            return AnnouncementActivity.class;
        }

        @Override
        protected Intent addExtras(Intent intent) {
            intent = super.addExtras(intent);
            intent.putExtra(EXTRA_COMPONENT_ID, componentId);
            intent.putExtra(EXTRA_TIMEZONE, timezone);
            return intent;
        }
    }
}
