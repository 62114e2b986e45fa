/*
 * Hosts the main screen: a five-page pager kept in step with a bottom navigation bar. The pages
 * are events (or one event's landing page), connections, shake, chat and me, at fixed indices 0 to
 * 4 that the listener, badges and tab selection all rely on. setupLayout builds the pages, wires
 * the navigation, then either hands the launch extras to the presenter or shows content. onCreate
 * registers an FCM local broadcast receiver and a network change receiver, and onDestroy removes
 * both. A static instance and a lazily built Dagger component are shared class-wide, and both are
 * cleared when the current instance is destroyed.
 */
package com.zalviren.carbon.view.home;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.controller.home.DaggerHomeControllerComponent;
import com.zalviren.carbon.dagger.controller.home.HomeControllerComponent;
import com.zalviren.carbon.dagger.controller.home.HomeControllerModule;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper;
import com.zalviren.carbon.provider.service.remote.fcm.FCMBroadcastReceiver;
import com.zalviren.carbon.view.home.pages.chat.ChatFragment;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.zalviren.carbon.view.home.pages.events.EventsFragment;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementActivity;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.wall.WallActivity;
import com.zalviren.carbon.view.home.pages.me.MeFragment;
import com.zalviren.carbon.view.home.pages.shake.ShakeFragment;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.drarerex.frame.provider.adapter.BaseFragmentPagerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.network.change.NetworkChangeReceiver;
import com.drarerex.frame.provider.widget.DynamicViewPager;
import com.drarerex.frame.provider.widget.FrameBottomNavigationView;
import com.drarerex.frame.provider.widget.dialog.AlertDialogFragment;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

public class HomeActivity extends BaseActivity<HomeActivityView, HomeActivityPresenter> implements HomeActivityView {

    public static final long DELAY = 800;
    public static final long DELAY_SMALL = 400;

    // components
    private static HomeControllerComponent homeControllerComponent;
    /**
     * Reachable through getInstance. It stays set only until the instance it points to is
     * destroyed.
     */
    private static HomeActivity instance;

    /**
     * Filled by the shared home component in initDagger and handed to the base class by
     * initPresenter.
     */
    @Inject
    @SuppressWarnings("WeakerAccess")
    protected HomeActivityPresenter presenter;

    @Inject
    @SuppressWarnings("WeakerAccess")
    protected OpenUriProvider openUriProvider;

    @BindView(R.id.multi_state_layout)
    @SuppressWarnings("WeakerAccess")
    protected MultiStateFrameLayout multiStateFrameLayout;

    @BindView(R.id.view_pager_home)
    @SuppressWarnings("WeakerAccess")
    protected DynamicViewPager viewPagerHome;

    @BindView(R.id.bottom_navigation_view)
    @SuppressWarnings("WeakerAccess")
    protected FrameBottomNavigationView bottomNavigationView;

    // bottom navigation pages

    private BaseFragmentPagerAdapter homePagerAdapter;

    // dependencies

    private ShakeFragment shakeFragment;
    /**
     * Kept because onPageSelected and openConversation call into the chat page directly.
     */
    private ChatFragment chatFragment;
    /**
     * The same object must be passed to the local broadcast manager in onDestroy to unregister it.
     */
    private FCMBroadcastReceiver fcmBroadcastReceiver;
    /**
     * Registered on the activity context rather than the local manager, so it is removed with
     * unregisterReceiver on this activity.
     */
    private NetworkChangeReceiver networkChangeReceiver;

    // data
    private boolean isPaused;
    /**
     * A copy of the launch extras. checkNotification consumes it once and then sets it to null.
     */
    private Bundle extras;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected HomeActivityPresenter initPresenter() {
        // Returns the injected field, so it is null unless initDagger has already run.
        return presenter;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so getInstance already returns this activity while the base
        // setup runs.
        instance = this;

        super.onCreate(savedInstanceState);

        setupFcmBroadcastReceiver();

        setupNetworkConnectionReceiver();
    }

    private void setupFcmBroadcastReceiver() {
        fcmBroadcastReceiver = new FCMBroadcastReceiver();
        // Uses the application context's local broadcast manager, so only in-process broadcasts
        // matching FCMBroadcastReceiver.FILTER reach it.
        LocalBroadcastManager.getInstance(getApplicationContext())
                .registerReceiver(fcmBroadcastReceiver, FCMBroadcastReceiver.FILTER);
    }

    private void setupNetworkConnectionReceiver() {

        // NetworkChangeReceiver for track internet connection status
        networkChangeReceiver = new NetworkChangeReceiver();

        // Registered on this activity rather than the local manager, so onDestroy must remove it
        // with unregisterReceiver.
        registerReceiver(networkChangeReceiver, NetworkChangeReceiver.getFilter());
    }

    @Override
    protected void initExtras(@NonNull Bundle extras) {
        // Copying the bundle means later changes to the intent's extras do not change what
        // checkNotification hands to the presenter.
        super.initExtras(extras);

        // prepare extras from intent
        this.extras = new Bundle(extras);
    }

    @Override
    protected void initDagger() {
        super.initDagger();

        // Every HomeActivity injects from the same static component until it is reset in onDestroy
        // or by Builder.initClass.
        getHomeControllerComponent().inject(this);
    }

    /**
     * Built on first call and then reused. Because it is static, other code can inject from it
     * while it is set, and the next call after a reset builds a fresh one.
     */
    public static HomeControllerComponent getHomeControllerComponent() {
        if (homeControllerComponent == null) {
            Logger.d(HomeActivity.class.getSimpleName(), "getHomeControllerComponent: is initializing");
            homeControllerComponent = DaggerHomeControllerComponent.builder()
                    .appComponent(CarbonApp.getInstance().getAppComponent())
                    .homeControllerModule(new HomeControllerModule())
                    .build();
        }

        return homeControllerComponent;
    }

    @Override
    public void setupLayout() {
        // -1 is the value setupViewPager reads as "no shared item", so page 0 becomes the events
        // list.
        setupLayout(-1);
    }

    @Override
    public void setupLayout(long shareItemId) {
        Logger.d(TAG, "setupLayout() called with: eventId = [" + shareItemId + "]");

        // 1. setup viewPager
        setupViewPager(shareItemId);

        // 2. setup bottomNavigation
        setupBottomNavigation();

        // 3. check notification to handle it
        checkNotification();
    }

    /**
     * Any shareItemId other than -1 puts that event's landing page at index 0. For example, 57
     * opens event 57's landing page instead of the events list.
     */
    private void setupViewPager(long shareItemId) {
        Logger.d(TAG, "setupViewPager() called with: eventId = [" + shareItemId + "]");

        // get home pager adapter
        homePagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());

        // 1. add events fragment
        homePagerAdapter.addPage(shareItemId != -1 ? new EventLandingFragment.Builder()
                .eventId(shareItemId)
                .build() : new EventsFragment.Builder().build());

        // 2. add connections fragment
        homePagerAdapter.addPage(new ConnectionsFragment.Builder().build());

        // 3. add shake fragment
        shakeFragment = new ShakeFragment.Builder().build();

        homePagerAdapter.addPage(shakeFragment);

        // 4. add chat fragment
        chatFragment = new ChatFragment.Builder().build();

        homePagerAdapter.addPage(chatFragment);

        // 5. add me fragment
        homePagerAdapter.addPage(new MeFragment.Builder().build());

        // setup viewPagerHome
        viewPagerHome.setOffscreenPageLimit(homePagerAdapter.getCount());

        // bind viewPagerHome to pager adapter
        viewPagerHome.setAdapter(homePagerAdapter);

        // The offscreen limit equals the page count, so all five pages stay created. Selecting
        // index 3, the chat page, refreshes its conversation list every time.
        viewPagerHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Logger.d(TAG, "onPageSelected() called with: position = [" + position + "]");

                // refresh chat pages
                if (position == 3) {
                    chatFragment.refreshConversationList();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setupBottomNavigation() {
        // listen for navigation changes

        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
                    Logger.d(TAG, "onNavigationItemSelected() called with: item = [" + item + "]");

                    // any other item falls back to the last page
                    int newPosition = 4;

                    // The chosen index is also used as the badge index, so opening a tab clears
                    // that tab's badge. For example, the chat item gives 3, which clears badge 3
                    // and shows page 3.
                    switch (item.getItemId()) {
                        case R.id.events:
                            newPosition = 0;
                            break;
                        case R.id.connections:
                            newPosition = 1;
                            break;
                        case R.id.shake:
                            newPosition = 2;
                            break;
                        case R.id.chat:
                            newPosition = 3;
                            break;
                        case R.id.me:
                            newPosition = 4;
                            break;
                    }

                    // remove navigation item badge
                    enableBadge(newPosition, false);

                    // change ViewPager position, according to new selected item
                    viewPagerHome.setCurrentItem(newPosition);

                    // Returning true lets the bar show the tapped item as selected.
                    return true;
                }
        );
    }

    /**
     * Builds a non-cancelable dialog with three actions. The privacy and terms actions open a web
     * page and then call this method again so the dialog reappears.
     */
    @Override
    public void showTermsOfServiceUpdate(long eventId) {
        dialogManager.showDialogFragment(new AlertDialogFragment.Builder()
                .setCancelable(false)
                .title(ResourceHelper.getStringById(R.string.terms_updated_title))
                .message(ResourceHelper.getStringById(R.string.terms_updated_info))
                .setActionItemTextResId(R.string.privacy_policy)
                .setActionItemTextColorResId(R.color.light_grey)
                .setActionItemTextAllCaps(true)
                .setActionOnClick(v -> {
                    Logger.d(TAG, "onClick() privacyPolicy called with: v = [" + v + "]");

                    // open web page, with Privacy Policy
                    openUriProvider.openUrl(ResourceHelper.getStringById(R.string.privacy_policy_url));

                    // re-show dialog
                    showTermsOfServiceUpdate(eventId);
                })
                .addActionItem()

                .setActionItemTextResId(R.string.terms_of_service)
                .setActionItemTextColorResId(R.color.light_grey)
                .setActionItemTextAllCaps(true)
                .setActionOnClick(v -> {
                    Logger.d(TAG, "onClick() termsOfService called with: v = [" + v + "]");

                    // open web page, with Terms Of Service
                    openUriProvider.openUrl(ResourceHelper.getStringById(R.string.terms_of_service_url));

                    // re-show dialog
                    showTermsOfServiceUpdate(eventId);
                })
                .addActionItem()

                .setActionItemTextResId(R.string.terms_updated_continue)
                .setActionItemTextAllCaps(true)
                .setActionOnClick(v -> {
                    Logger.d(TAG, "onClick() continue called with: v = [" + v + "]");

                    // Only this action reports the terms as seen, passing along the eventId the
                    // dialog was opened with, and it does not reopen the dialog.
                    presenter.sendTermsSeen(eventId);
                })
                .addActionItem());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Logger.d(TAG, "onNewIntent() called with: intent = [" + intent + "]");

        // Only intents delivered again to this running activity are routed to handleIntent here.
        handleIntent(intent);
    }

    /**
     * Handle search intent, if user wants to search events by query.
     *
     * @param intent is query intent, contains query string.
     */
    private void handleIntent(Intent intent) {
        // Other actions are ignored. If the query extra is missing, getStringExtra gives null,
        // which is passed on as is.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);

            Logger.d(TAG, "handleIntent: query: " + query);

            // search for events, with received query
            presenter.searchByVoice(query);
        }
    }

    @Override
    public void openEventLanding(long eventId) {
        // Only page 0 is swapped through the adapter, and the other four pages are left as they
        // are.
        Logger.d(TAG, "openEventLanding() called with: eventId = [" + eventId + "]");

        // replace events fragment
        homePagerAdapter.updatePage(
                new EventLandingFragment.Builder()
                        .eventId(eventId)
                        .build(), 0);
    }

    @Override
    public void openEventsHome() {
        // Undoes openEventLanding by putting the events list back at page 0.
        Logger.d(TAG, "openEventsHome() called");

        // replace events fragment
        homePagerAdapter.updatePage(
                new EventsFragment.Builder().build(), 0);
    }

    @Override
    public void goToSelectedTab(int selectedPosition) {
        // Does nothing when the bar is not bound. Positions 0 to 3 map to their own tabs, and
        // anything else, for example 4 or 7, selects me.
        if (bottomNavigationView != null) {
            // set selected navigation item
            int selectedItemId = (selectedPosition == 0) ?
                    R.id.events : (selectedPosition == 1) ?
                    R.id.connections : (selectedPosition == 2) ?
                    R.id.shake : (selectedPosition == 3) ?
                    R.id.chat : (selectedPosition == 4) ?
                    R.id.me : R.id.me;

            bottomNavigationView.setSelectedItemId(selectedItemId);
        }
    }

    /**
     * Enable badges for navigation item, or clear its.
     *
     * @param position index of item, to select item from navigation bar
     * @param enable   true to add badge, false to clear badge from navigation item
     */
    public void enableBadge(int position, boolean enable) {

        // position is the pager index used by the navigation listener: 0 is events, 3 is chat and
        // 4 is me.
        if (enable) {
            bottomNavigationView.addBadge(position);
        } else {
            bottomNavigationView.removeBadge(position);
        }
    }

    private void checkNotification() {
        // The extras are handed over only once. After that they are null, so a later setupLayout
        // call goes straight to onContentState.
        if (extras != null) {

            presenter.handleExtras(extras);

            // clear reference
            extras = null;
        } else {
            // normal case
            onContentState();
        }
    }

    @Override
    public void openConversation(String conversationId) {
        // chatFragment is only set by setupViewPager, so this needs setupLayout to have run first.
        chatFragment.setConversationToOpen(Uri.parse(conversationId));
    }

    @Override
    public void openWall(long itemId, long eventId, String timezone) {
        Logger.d(TAG, "openWall() called with: componentId = [" + itemId + "], eventId = [" + eventId + "], timezone = [" + timezone + "]");

        // Opens the wall for one component of an event, passing that event's timezone along.
        new WallActivity.Builder()
                .componentId(itemId)
                .timezone(timezone)
                .eventId(eventId)
                .start(this);
    }

    @Override
    public void openAnnouncementToolbar(long componentId, String timezone) {
        Logger.d(TAG, "openAnnouncementToolbar() called with: componentId = [" + componentId + "], timezone = [" + timezone + "]");

        new AnnouncementActivity.Builder()
                .componentId(componentId)
                .timezone(timezone)
                .start(this);
    }

    @Override
    public void openAnnouncementUrl(Announcement announcement) {
        Logger.d(TAG, "openAnnouncementUrl() called with: announcement = [" + announcement + "]");

        // How the announcement is opened is decided by OpenUrlItemHelper, using this activity and
        // the injected URI provider.
        OpenUrlItemHelper.openUrlItem(this, openUriProvider, announcement);
    }

    /**
     * @return current page index of the home ViewPager, or -1 if it is not bound
     */
    public int getHomePageItemId() {
        if (viewPagerHome != null) {
            return viewPagerHome.getCurrentItem();
        }

        return -1;
    }

    /**
     * Returns null before any HomeActivity is created and after the current one is destroyed.
     */
    public static HomeActivity getInstance() {
        return instance;
    }

    /**
     * A page whose own onBackPressed returns true consumes the press; otherwise a quit dialog asks
     * before calling finish. If the current page is null or not attached, nothing happens, and
     * super.onBackPressed is never called.
     */
    @Override
    public void onBackPressed() {
        // get current fragment from ViewPager
        BaseFragment currentFragment = homePagerAdapter.getFragmentAtPosition(viewPagerHome.getCurrentItem());

        // if after all fragment can't handle onBackPressed, then show quit dialog
        if (currentFragment != null && currentFragment.isAdded() && !currentFragment.onBackPressed()) {
            // show quit dialog
            dialogManager.showDialog(R.string.dialog_quit_title, R.string.dialog_quit_message,
                    (dialog, which) -> finish(),
                    (dialog, which) -> Logger.d(TAG, "onClick() neutral called with: dialog = [" + dialog + "], which = [" + which + "]")
            );
        }
    }

    @Override
    public void goToSplash() {
        // clear stored tasks
        new SplashScreenActivity.Builder()
                .clearTask(true)
                .start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // clear "pause" state
        if (isPaused) {
            isPaused = false;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        // mark "pause" state
        isPaused = true;
    }

    @Override
    protected void onDestroy() {
        // Example: if a relaunch creates instance B before A's onDestroy runs, A sees instance ==
        // B and leaves both statics for B. Both receivers are removed through the same contexts
        // they were registered with: the application-context local manager and this activity.
        super.onDestroy();

        // reset, unless a newer instance has already taken over
        if (instance == this) {
            instance = null;
            homeControllerComponent = null;
        }

        // remove receiver
        LocalBroadcastManager.getInstance(getApplicationContext())
                .unregisterReceiver(fcmBroadcastReceiver);

        // remove connection receiver
        unregisterReceiver(networkChangeReceiver);
    }

    @Override
    protected HomeActivityView initBaseView() {
        return this;
    }

    public static class Builder extends CoreBuilder<Builder, HomeActivity> {

        @Override
        protected Class<HomeActivity> initClass() {
            // reset home page dagger component
            homeControllerComponent = null;
            return HomeActivity.class;
        }
    }
}
