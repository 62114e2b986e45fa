/*
 * Wires the dependency graph of the home screens over an AppComponent. Builder.build fills in a
 * default module, checks appComponent, and the private constructor runs initialize, which turns
 * nine AppComponent accessors into lambda providers and builds the home-level interactors and the
 * HomeActivity presenter from HomeControllerModule factories. The create methods hand out inner
 * subcomponent objects, some nesting further (events to search, landing to attendee list, agenda,
 * custom list and wall, me to account and settings), and each captures the outer providers instead
 * of copying them. Every inject call builds a new members injector, so presenters are new per
 * injection while the DoubleCheck interactors are shared by all subcomponents of one component
 * instance.
 */
package com.zalviren.carbon.dagger.controller.home;

import android.content.Context;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.layer.sdk.LayerClient;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideAddParticipantListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideChatFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideConversationDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideConversationPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideParticipantListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule_ProvideProposeMeetingPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideMeetingDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideMeetingListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule_ProvideAgendaPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideAgendaDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListModule;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListModule_ProvideAttendeeListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideCustomItemDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule_ProvideCustomListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideComponentsPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideGlobalSearchToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideWhatsUpPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideEventOverviewPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideFeaturedEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideMyEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvidePastEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule_ProvideUpcomingEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule_ProvideSearchEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule_ProvideSearchFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.MeModule;
import com.zalviren.carbon.dagger.controller.home.me.MeModule_ProvideMeFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule_ProvideAccountAddPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule_ProvideAccountListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule_ProvideAccountUpdatePresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule_ProvideSettingsPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingModule;
import com.zalviren.carbon.dagger.controller.home.rating.RatingModule_ProvideRatingDetailFragmentPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.rating.RatingSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule_ProvideWallInteractorFactory;
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateModule;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateModule_ProvidePostCreateToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule_ProvideCommentListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule_ProvideWallPostDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.dagger.scope.WallScope;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.layer.LayerInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.HomeActivityPresenter;
import com.zalviren.carbon.view.home.HomeActivity_MembersInjector;
import com.zalviren.carbon.view.home.pages.chat.ChatFragment;
import com.zalviren.carbon.view.home.pages.chat.ChatFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chat.NewChatFragment;
import com.zalviren.carbon.view.home.pages.chat.NewChatFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chat.addparticipantlist.list.AddParticipantListFragment;
import com.zalviren.carbon.view.home.pages.chat.addparticipantlist.list.AddParticipantListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chat.conversation.ConversationFragment;
import com.zalviren.carbon.view.home.pages.chat.conversation.ConversationFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chat.conversation.detail.ConversationDetailFragment;
import com.zalviren.carbon.view.home.pages.chat.conversation.detail.ConversationDetailFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chat.conversation.detail.participants.ParticipantListFragment;
import com.zalviren.carbon.view.home.pages.chat.conversation.detail.participants.ParticipantListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.chat.meeting.ProposeMeetingFragment;
import com.zalviren.carbon.view.home.pages.chat.meeting.ProposeMeetingFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomItemDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customlist.CustomListFragment;
import com.zalviren.carbon.view.home.pages.events.customlist.CustomListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragment;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.search.past.SearchPastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.search.past.SearchPastEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.search.upcoming.SearchUpcomingEventListFragment;
import com.zalviren.carbon.view.home.pages.events.search.upcoming.SearchUpcomingEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailFragment;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.MeFragment;
import com.zalviren.carbon.view.home.pages.me.MeFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddFragment;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdateFragment;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdateFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.settings.SettingsFragment_MembersInjector;
import com.zalviren.carbon.view.rating.RatingDetailFragment;
import com.zalviren.carbon.view.rating.RatingDetailFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.Single;
import javax.inject.Provider;

/**
 * Dagger component of the home pages: one provider per binding of HomeControllerModule, the
 * AppComponent's bindings read through it, and one inner class per subcomponent, each wiring its
 * module's factories and its members injectors. Scoped bindings (the home graph's interactors, the
 * wall's WallInteractor) are wrapped in DoubleCheck, so each lives once per component.
 */
public final class DaggerHomeControllerComponent implements HomeControllerComponent {
  /**
   * The first nine fields are lambdas over AppComponent, so each get() calls the accessor again
   * and keeps nothing.
   */
  private Provider<Context> contextProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<RealmInteractor> realmInteractorProvider;

  private Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private Provider<RealTimeManager> realtimeManagerProvider;

  private Provider<LayerInteractor> layerInteractorProvider;

  private Provider<LayerClient> layerClientProvider;

  private Provider<OpenUriProvider> inAppBrowserProvider;

  private Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider;

  /**
   * Scoped; the same instance reaches the HomeActivity presenter, the conversation detail,
   * MeFragment and settings presenters.
   */
  private Provider<UserInteractor> provideUserInteractorProvider;

  /**
   * Unscoped: each HomeActivity injection gets a new presenter built from the shared interactors.
   */
  private Provider<HomeActivityPresenter> provideHomeActivityPresenterProvider;

  /**
   * Scoped and also exposed through eventInteractor(); the events, search, landing, attendee,
   * agenda, custom list, wall and participant pages all draw from this one instance.
   */
  private Provider<EventInteractor> provideEventInteractorProvider;

  /**
   * Also an input to the meeting interactor factory, so MeetingInteractor is built with the very
   * ConnectionInteractor the pages use.
   */
  private Provider<ConnectionInteractor> provideConnectionInteractorProvider;

  private Provider<MeetingInteractor> provideMeetingInteractorProvider;

  private Provider<AttendeeInteractor> provideAttendeeInteractorProvider;

  private Provider<SessionInteractor> provideSessionInteractorProvider;

  private Provider<ItemInteractor> provideItemInteractorProvider;

  /**
   * Used only by the account subcomponent's three presenters.
   */
  private Provider<AccountInteractor> provideAccountInteractorProvider;

  /**
   * Reached only from Builder.build, after appComponent has been checked.
   */
  private DaggerHomeControllerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the providers it is given, so a provider is assigned
   * before the factories that use it.
   */
  private void initialize(final Builder builder) {
    // Captured by the lambdas below, so they hold the AppComponent itself rather than the Builder.
    final AppComponent appComponent = builder.appComponent;
    // The accessor runs on each get(); a null result throws NullPointerException carrying
    // CANNOT_RETURN_NULL at that moment, not during construction.
    this.contextProvider = () -> Preconditions.checkNotNull(appComponent.context(), CANNOT_RETURN_NULL);
    this.sessionManagerProvider = () -> Preconditions.checkNotNull(appComponent.sessionManager(), CANNOT_RETURN_NULL);
    this.realmInteractorProvider = () -> Preconditions.checkNotNull(appComponent.realmInteractor(), CANNOT_RETURN_NULL);
    this.carbonNetworkManagerSingleProvider =
        () -> Preconditions.checkNotNull(appComponent.carbonNetworkManagerSingle(), CANNOT_RETURN_NULL);
    this.realtimeManagerProvider = () -> Preconditions.checkNotNull(appComponent.realtimeManager(), CANNOT_RETURN_NULL);
    this.layerInteractorProvider = () -> Preconditions.checkNotNull(appComponent.layerInteractor(), CANNOT_RETURN_NULL);
    // LayerClient is read from AppComponent on every get(), so chat pages always receive what
    // AppComponent currently returns.
    this.layerClientProvider = () -> Preconditions.checkNotNull(appComponent.layerClient(), CANNOT_RETURN_NULL);
    this.inAppBrowserProvider = () -> Preconditions.checkNotNull(appComponent.inAppBrowserProvider(), CANNOT_RETURN_NULL);
    this.linkedInAuthInteractorProvider =
        () -> Preconditions.checkNotNull(appComponent.linkedInAuthInteractor(), CANNOT_RETURN_NULL);

    // Never null here, because build() sets a default module before constructing the component.
    HomeControllerModule module = builder.homeControllerModule;
    // Assigned before the HomeActivity presenter factory and the subcomponents that take it, since
    // each factory keeps the provider reference it is handed.
    this.provideUserInteractorProvider =
        DoubleCheck.provider(
            HomeControllerModule_ProvideUserInteractorFactory.create(
                module, sessionManagerProvider, realmInteractorProvider,
                carbonNetworkManagerSingleProvider, realtimeManagerProvider));
    // Built from the context, the session manager, the scoped user interactor and the layer
    // interactor.
    this.provideHomeActivityPresenterProvider =
        HomeControllerModule_ProvideHomeActivityPresenterFactory.create(
            module, contextProvider, sessionManagerProvider, provideUserInteractorProvider,
            layerInteractorProvider);
    // Takes the same four inputs as the user interactor factory, but through its own DoubleCheck,
    // so the two scoped instances are separate.
    this.provideEventInteractorProvider =
        DoubleCheck.provider(
            HomeControllerModule_ProvideEventInteractorFactory.create(
                module, sessionManagerProvider, realmInteractorProvider,
                carbonNetworkManagerSingleProvider, realtimeManagerProvider));
    // Must come before the meeting interactor: that factory is handed this field, and a swapped
    // order would give it a null provider. On the first MeetingInteractor get(), this provider
    // builds the ConnectionInteractor once; later get() calls reuse it.
    this.provideConnectionInteractorProvider =
        DoubleCheck.provider(
            HomeControllerModule_ProvideConnectionInteractorFactory.create(
                module, carbonNetworkManagerSingleProvider, realtimeManagerProvider));
    this.provideMeetingInteractorProvider =
        DoubleCheck.provider(
            HomeControllerModule_ProvideMeetingInteractorFactory.create(
                module, carbonNetworkManagerSingleProvider, provideConnectionInteractorProvider,
                realtimeManagerProvider));
    // The attendee, session and item interactors each depend only on the network Single.
    this.provideAttendeeInteractorProvider =
        DoubleCheck.provider(
            HomeControllerModule_ProvideAttendeeInteractorFactory.create(
                module, carbonNetworkManagerSingleProvider));
    this.provideSessionInteractorProvider =
        DoubleCheck.provider(
            HomeControllerModule_ProvideSessionInteractorFactory.create(
                module, carbonNetworkManagerSingleProvider));
    this.provideItemInteractorProvider =
        DoubleCheck.provider(
            HomeControllerModule_ProvideItemInteractorFactory.create(
                module, carbonNetworkManagerSingleProvider));
    // Needs the session manager besides the network Single, unlike the three interactors above.
    this.provideAccountInteractorProvider =
        DoubleCheck.provider(
            HomeControllerModule_ProvideAccountInteractorFactory.create(
                module, sessionManagerProvider, carbonNetworkManagerSingleProvider));
  }

  /**
   * Shared message for every AppComponent lambda; as a static constant it is ready before
   * initialize runs.
   */
  private static final String CANNOT_RETURN_NULL = "Cannot return null from a non-@Nullable component method";

  @Override
  public void inject(HomeActivity activity) {
    // A fresh injector per call, taking the presenter provider first and the browser provider
    // second, so each HomeActivity gets a new presenter.
    HomeActivity_MembersInjector.create(provideHomeActivityPresenterProvider, inAppBrowserProvider)
        .injectMembers(activity);
  }

  @Override
  public EventInteractor eventInteractor() {
    // Returns the scoped instance, the same one every subcomponent of this component uses.
    return provideEventInteractorProvider.get();
  }

  @Override
  public EventsSubComponent createEventsSubComponent(EventsModule module) {
    // Nothing is cached: each call makes a new subcomponent object, yet all of them share this
    // component's scoped interactors; a null module throws NullPointerException.
    return new EventsSubComponentImpl(Preconditions.checkNotNull(module));
  }

  @Override
  public EventLandingSubComponent createEventLandingSubComponent(EventLandingModule module) {
    return new EventLandingSubComponentImpl(Preconditions.checkNotNull(module));
  }

  @Override
  public ConnectionsSubComponent createConnectionsSubComponent(ConnectionsModule module) {
    // The module argument is neither checked nor kept, so a null module is accepted here, unlike
    // the other create methods.
    return new ConnectionsSubComponentImpl();
  }

  @Override
  public ChatSubComponent createChatSubComponent(ChatModule module) {
    // Chat presenters come from this module, while the LayerClient and interactors come from the
    // outer providers.
    return new ChatSubComponentImpl(Preconditions.checkNotNull(module));
  }

  @Override
  public MeSubComponent createMeSubComponent(MeModule module) {
    return new MeSubComponentImpl(Preconditions.checkNotNull(module));
  }

  @Override
  public RatingSubComponent createRatingSubComponent(RatingModule module) {
    return new RatingSubComponentImpl(Preconditions.checkNotNull(module));
  }

  public static final class Builder {
    private HomeControllerModule homeControllerModule;

    private AppComponent appComponent;

    private Builder() {}

    public HomeControllerComponent build() {
      // The module is defaulted before the appComponent check; a missing appComponent throws
      // IllegalStateException naming AppComponent's canonical class.
      if (homeControllerModule == null) {
        this.homeControllerModule = new HomeControllerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeControllerComponent(this);
    }

    public Builder homeControllerModule(HomeControllerModule homeControllerModule) {
      // A null module is rejected here at once with NullPointerException.
      this.homeControllerModule = Preconditions.checkNotNull(homeControllerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent is rejected here, so build() only has to test for the unset case.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  //--------------------------------- Events ---------------------------------

  private final class EventsSubComponentImpl implements EventsSubComponent {
    /**
     * Fixed for this subcomponent's life and passed into every presenter factory it builds.
     */
    private final EventsModule module;

    private EventsSubComponentImpl(EventsModule module) {
      this.module = module;
    }

    @Override
    public void inject(MyEventListFragment fragment) {
      // Factory and injector are built per call, so each fragment gets its own presenter, while
      // all five pages here share the one scoped event interactor.
      MyEventListFragment_MembersInjector.create(
              EventsModule_ProvideMyEventListPresenterFactory.create(module, provideEventInteractorProvider))
          .injectMembers(fragment);
    }

    @Override
    public void inject(FeaturedEventListFragment fragment) {
      FeaturedEventListFragment_MembersInjector.create(
              EventsModule_ProvideFeaturedEventListPresenterFactory.create(module, provideEventInteractorProvider))
          .injectMembers(fragment);
    }

    @Override
    public void inject(UpcomingEventListFragment fragment) {
      UpcomingEventListFragment_MembersInjector.create(
              EventsModule_ProvideUpcomingEventListPresenterFactory.create(module, provideEventInteractorProvider))
          .injectMembers(fragment);
    }

    @Override
    public void inject(PastEventListFragment fragment) {
      PastEventListFragment_MembersInjector.create(
              EventsModule_ProvidePastEventListPresenterFactory.create(module, provideEventInteractorProvider))
          .injectMembers(fragment);
    }

    @Override
    public void inject(EventOverviewFragment fragment) {
      EventOverviewFragment_MembersInjector.create(
              EventsModule_ProvideEventOverviewPresenterFactory.create(module, provideEventInteractorProvider))
          .injectMembers(fragment);
    }

    @Override
    public SearchSubComponent createSearchSubComponent(SearchModule module) {
      // The parameter shadows the events module field, so the search subcomponent gets only its
      // own SearchModule.
      return new SearchSubComponentImpl(Preconditions.checkNotNull(module));
    }
  }

  private final class SearchSubComponentImpl implements SearchSubComponent {
    private final SearchModule module;

    private SearchSubComponentImpl(SearchModule module) {
      this.module = module;
    }

    @Override
    public void inject(SearchFragment fragment) {
      // The search fragment presenter is the only search presenter that needs the event
      // interactor.
      SearchFragment_MembersInjector.create(
              SearchModule_ProvideSearchFragmentPresenterFactory.create(module, provideEventInteractorProvider))
          .injectMembers(fragment);
    }

    @Override
    public void inject(SearchUpcomingEventListFragment fragment) {
      // The upcoming and past search lists use the same factory and differ only in the fragment
      // they inject; each call yields a separate presenter built from the module alone.
      SearchUpcomingEventListFragment_MembersInjector.create(
              SearchModule_ProvideSearchEventListPresenterFactory.create(module))
          .injectMembers(fragment);
    }

    @Override
    public void inject(SearchPastEventListFragment fragment) {
      SearchPastEventListFragment_MembersInjector.create(
              SearchModule_ProvideSearchEventListPresenterFactory.create(module))
          .injectMembers(fragment);
    }
  }

  //--------------------------------- Event landing ---------------------------------

  private final class EventLandingSubComponentImpl implements EventLandingSubComponent {
    private final EventLandingModule module;

    private EventLandingSubComponentImpl(EventLandingModule module) {
      this.module = module;
    }

    @Override
    public void inject(ComponentsFragment fragment) {
      // Components page presenter, built from the landing module and the event interactor.
      ComponentsFragment_MembersInjector.create(
              EventLandingModule_ProvideComponentsPresenterFactory.create(module, provideEventInteractorProvider))
          .injectMembers(fragment);
    }

    @Override
    public void inject(WhatsUpFragment fragment) {
      // WhatsUp combines three scoped interactors: events, connections and attendees.
      WhatsUpFragment_MembersInjector.create(
              EventLandingModule_ProvideWhatsUpPresenterFactory.create(
                  module, provideEventInteractorProvider, provideConnectionInteractorProvider,
                  provideAttendeeInteractorProvider))
          .injectMembers(fragment);
    }

    @Override
    public void inject(GlobalSearchToolbarFragment fragment) {
      // The toolbar search presenter takes four scoped interactors, the session interactor among
      // them.
      GlobalSearchToolbarFragment_MembersInjector.create(
              EventLandingModule_ProvideGlobalSearchToolbarPresenterFactory.create(
                  module, provideEventInteractorProvider, provideSessionInteractorProvider,
                  provideConnectionInteractorProvider, provideAttendeeInteractorProvider))
          .injectMembers(fragment);
    }

    @Override
    public AttendeeListSubComponent createAttendeeListSubComponent(AttendeeListModule module) {
      // Attendee list gets its own module; the landing module is not passed on.
      return new AttendeeListSubComponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public AgendaSubComponent createAgendaSubComponent(AgendaModule module) {
      // Each call yields a new agenda subcomponent; the detail subcomponent it makes captures the
      // outer providers as well.
      return new AgendaSubComponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public CustomListSubComponent createCustomListSubComponent(CustomListModule module) {
      return new CustomListSubComponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public WallListSubComponent createWallListSubComponent(WallListModule module) {
      // A new WallListSubComponentImpl per call, and with it a new WallInteractor, so two wall
      // subcomponents never share one.
      return new WallListSubComponentImpl(Preconditions.checkNotNull(module));
    }
  }

  private final class AttendeeListSubComponentImpl implements AttendeeListSubComponent {
    private final AttendeeListModule module;

    private AttendeeListSubComponentImpl(AttendeeListModule module) {
      this.module = module;
    }

    @Override
    public void inject(AttendeeListFragment fragment) {
      // Attendee list presenter built from events, attendees and connections interactors, all
      // shared across the component.
      AttendeeListFragment_MembersInjector.create(
              AttendeeListModule_ProvideAttendeeListPresenterFactory.create(
                  module, provideEventInteractorProvider, provideAttendeeInteractorProvider,
                  provideConnectionInteractorProvider))
          .injectMembers(fragment);
    }
  }

  private final class AgendaSubComponentImpl implements AgendaSubComponent {
    private final AgendaModule module;

    private AgendaSubComponentImpl(AgendaModule module) {
      this.module = module;
    }

    @Override
    public void inject(AgendaFragment fragment) {
      // Agenda presenter needs the event and session interactors.
      AgendaFragment_MembersInjector.create(
              AgendaModule_ProvideAgendaPresenterFactory.create(
                  module, provideEventInteractorProvider, provideSessionInteractorProvider))
          .injectMembers(fragment);
    }

    @Override
    public AgendaDetailSubComponent createAgendaDetailSubComponent(AgendaDetailModule module) {
      // The module is checked when the subcomponent is created, so a null fails here rather than
      // at the first injection.
      final AgendaDetailModule detailModule = Preconditions.checkNotNull(module);
      // AgendaDetailSubComponent is implemented by a lambda, which works because the returned
      // interface is used here for its single inject method.
      return fragment -> AgendaDetailToolbarFragment_MembersInjector.create(
              AgendaDetailModule_ProvideAgendaDetailPresenterFactory.create(
                  detailModule, provideSessionInteractorProvider))
          .injectMembers(fragment);
    }
  }

  private final class CustomListSubComponentImpl implements CustomListSubComponent {
    private final CustomListModule module;

    private CustomListSubComponentImpl(CustomListModule module) {
      this.module = module;
    }

    @Override
    public void inject(CustomListFragment fragment) {
      // Custom list presenter built from the module and the event interactor.
      CustomListFragment_MembersInjector.create(
              CustomListModule_ProvideCustomListPresenterFactory.create(module, provideEventInteractorProvider))
          .injectMembers(fragment);
    }

    @Override
    public CustomItemDetailSubComponent createCustomItemDetailSubComponent(CustomItemDetailModule module) {
      final CustomItemDetailModule detailModule = Preconditions.checkNotNull(module);
      // The custom item detail presenter uses only the item interactor, through the same lambda
      // pattern as the agenda detail.
      return fragment -> CustomItemDetailToolbarFragment_MembersInjector.create(
              CustomItemDetailModule_ProvideCustomItemDetailPresenterFactory.create(
                  detailModule, provideItemInteractorProvider))
          .injectMembers(fragment);
    }
  }

  //--------------------------------- Wall ---------------------------------

  private final class WallListSubComponentImpl implements WallListSubComponent {
    /**
     * @WallScope: one WallInteractor per wall subcomponent, shared by its children.
     */
    private final Provider<WallInteractor> provideWallInteractorProvider;

    private WallListSubComponentImpl(WallListModule module) {
      // DoubleCheck is wrapped here but builds nothing until the first get(), so a wall
      // subcomponent whose children never inject creates no WallInteractor.
      this.provideWallInteractorProvider =
          DoubleCheck.provider(
              WallListModule_ProvideWallInteractorFactory.create(module, carbonNetworkManagerSingleProvider));
    }

    @Override
    public void inject(WallListFragment fragment) {
      // The wall list fragment receives the event interactor provider directly, with no presenter
      // and no WallInteractor.
      WallListFragment_MembersInjector.create(provideEventInteractorProvider).injectMembers(fragment);
    }

    @Override
    public PostCreateSubComponent createPostCreateSubComponent(PostCreateModule module) {
      final PostCreateModule createModule = Preconditions.checkNotNull(module);
      // The lambda captures this instance's WallInteractor provider, so posts created here use the
      // same interactor as this wall's detail and comment pages.
      return fragment -> PostCreateToolbarFragment_MembersInjector.create(
              PostCreateModule_ProvidePostCreateToolbarPresenterFactory.create(
                  createModule, provideWallInteractorProvider))
          .injectMembers(fragment);
    }

    @Override
    public WallPostDetailSubComponent createWallPostDetailSubComponent(WallPostDetailModule module) {
      final WallPostDetailModule detailModule = Preconditions.checkNotNull(module);
      // An anonymous class rather than a lambda, because this subcomponent has two inject methods.
      return new WallPostDetailSubComponent() {
        @Override
        public void inject(WallPostDetailFragment fragment) {
          // Post detail presenter combines the event interactor, this wall's WallInteractor and
          // the connection interactor.
          WallPostDetailFragment_MembersInjector.create(
                  WallPostDetailModule_ProvideWallPostDetailPresenterFactory.create(
                      detailModule, provideEventInteractorProvider, provideWallInteractorProvider,
                      provideConnectionInteractorProvider))
              .injectMembers(fragment);
        }

        @Override
        public void inject(CommentListFragment fragment) {
          // Comments share the WallInteractor with the post detail created from the same wall
          // subcomponent.
          CommentListFragment_MembersInjector.create(
                  WallPostDetailModule_ProvideCommentListPresenterFactory.create(
                      detailModule, provideWallInteractorProvider, provideConnectionInteractorProvider))
              .injectMembers(fragment);
        }
      };
    }
  }

  //--------------------------------- Connections ---------------------------------

  private final class ConnectionsSubComponentImpl implements ConnectionsSubComponent {
    @Override
    public void inject(ConnectionsFragment fragment) {
      // ConnectionsFragment receives the interactor provider itself and no presenter.
      ConnectionsFragment_MembersInjector.create(provideConnectionInteractorProvider).injectMembers(fragment);
    }

    @Override
    public ConnectionDetailSubComponent createConnectionDetailSubComponent(ConnectionDetailModule module) {
      final ConnectionDetailModule detailModule = Preconditions.checkNotNull(module);
      // Anonymous class for three inject methods, each reading the captured detail module or the
      // outer interactors.
      return new ConnectionDetailSubComponent() {
        @Override
        public void inject(ConnectionDetailToolbarFragment fragment) {
          // The toolbar, like ConnectionsFragment, receives the connection interactor provider
          // directly.
          ConnectionDetailToolbarFragment_MembersInjector.create(provideConnectionInteractorProvider)
              .injectMembers(fragment);
        }

        @Override
        public void inject(MeetingListFragment fragment) {
          // The meeting list presenter is built from the detail module alone.
          MeetingListFragment_MembersInjector.create(
                  ConnectionDetailModule_ProvideMeetingListPresenterFactory.create(detailModule))
              .injectMembers(fragment);
        }

        @Override
        public void inject(MeetingDetailFragment fragment) {
          // Meeting detail uses the scoped meeting interactor, which itself holds the shared
          // connection interactor.
          MeetingDetailFragment_MembersInjector.create(
                  ConnectionDetailModule_ProvideMeetingDetailPresenterFactory.create(
                      detailModule, provideMeetingInteractorProvider))
              .injectMembers(fragment);
        }
      };
    }
  }

  //--------------------------------- Chat ---------------------------------

  private final class ChatSubComponentImpl implements ChatSubComponent {
    private final ChatModule module;

    private ChatSubComponentImpl(ChatModule module) {
      this.module = module;
    }

    @Override
    public void inject(ChatFragment fragment) {
      // The chat presenter comes from the module alone; the LayerClient provider is injected
      // beside it.
      ChatFragment_MembersInjector.create(
              ChatModule_ProvideChatFragmentPresenterFactory.create(module), layerClientProvider)
          .injectMembers(fragment);
    }

    @Override
    public void inject(NewChatFragment fragment) {
      // NewChatFragment gets only the LayerClient provider, with no presenter.
      NewChatFragment_MembersInjector.create(layerClientProvider).injectMembers(fragment);
    }

    @Override
    public void inject(AddParticipantListFragment fragment) {
      // Adding participants draws on the connection interactor only.
      AddParticipantListFragment_MembersInjector.create(
              ChatModule_ProvideAddParticipantListPresenterFactory.create(
                  module, provideConnectionInteractorProvider))
          .injectMembers(fragment);
    }

    @Override
    public void inject(ConversationFragment fragment) {
      // The conversation presenter uses the meeting interactor; the LayerClient is injected next
      // to it.
      ConversationFragment_MembersInjector.create(
              ChatModule_ProvideConversationPresenterFactory.create(module, provideMeetingInteractorProvider),
              layerClientProvider)
          .injectMembers(fragment);
    }

    @Override
    public void inject(ConversationDetailFragment fragment) {
      // Mixes the layer interactor, read from AppComponent on each get(), with the scoped
      // connection and user interactors.
      ConversationDetailFragment_MembersInjector.create(
              ChatModule_ProvideConversationDetailPresenterFactory.create(
                  module, layerInteractorProvider, provideConnectionInteractorProvider,
                  provideUserInteractorProvider))
          .injectMembers(fragment);
    }

    @Override
    public void inject(ParticipantListFragment fragment) {
      // Participant list uses the same three interactors as the attendee list: events, attendees
      // and connections.
      ParticipantListFragment_MembersInjector.create(
              ChatModule_ProvideParticipantListPresenterFactory.create(
                  module, provideEventInteractorProvider, provideAttendeeInteractorProvider,
                  provideConnectionInteractorProvider))
          .injectMembers(fragment);
    }

    @Override
    public void inject(ProposeMeetingFragment fragment) {
      // Meeting proposals share the meeting interactor with the conversation and meeting detail
      // pages.
      ProposeMeetingFragment_MembersInjector.create(
              ChatModule_ProvideProposeMeetingPresenterFactory.create(module, provideMeetingInteractorProvider))
          .injectMembers(fragment);
    }
  }

  //--------------------------------- Me ---------------------------------

  private final class MeSubComponentImpl implements MeSubComponent {
    private final MeModule module;

    private MeSubComponentImpl(MeModule module) {
      this.module = module;
    }

    @Override
    public void inject(MeFragment fragment) {
      // MeFragment presenter built from the session manager and the scoped user interactor.
      MeFragment_MembersInjector.create(
              MeModule_ProvideMeFragmentPresenterFactory.create(
                  module, sessionManagerProvider, provideUserInteractorProvider))
          .injectMembers(fragment);
    }

    @Override
    public AccountSubComponent createAccountSubComponent(AccountModule module) {
      final AccountModule accountModule = Preconditions.checkNotNull(module);
      // Anonymous class, because the account subcomponent has three inject methods; all three use
      // the one captured AccountModule and the scoped account interactor.
      return new AccountSubComponent() {
        @Override
        public void inject(AccountListFragment fragment) {
          AccountListFragment_MembersInjector.create(
                  AccountModule_ProvideAccountListPresenterFactory.create(
                      accountModule, provideAccountInteractorProvider))
              .injectMembers(fragment);
        }

        @Override
        public void inject(AccountAddFragment fragment) {
          // Adding an account also needs the LinkedIn auth interactor from AppComponent.
          AccountAddFragment_MembersInjector.create(
                  AccountModule_ProvideAccountAddPresenterFactory.create(
                      accountModule, provideAccountInteractorProvider, linkedInAuthInteractorProvider))
              .injectMembers(fragment);
        }

        @Override
        public void inject(AccountUpdateFragment fragment) {
          // Account update uses only the account interactor, like the account list.
          AccountUpdateFragment_MembersInjector.create(
                  AccountModule_ProvideAccountUpdatePresenterFactory.create(
                      accountModule, provideAccountInteractorProvider))
              .injectMembers(fragment);
        }
      };
    }

    @Override
    public SettingsSubComponent createSettingsSubComponent(SettingsModule module) {
      final SettingsModule settingsModule = Preconditions.checkNotNull(module);
      // Settings is a lambda subcomponent; its injector takes the browser provider first and the
      // presenter second, and the presenter draws on four providers.
      return fragment -> SettingsFragment_MembersInjector.create(
              inAppBrowserProvider,
              SettingsModule_ProvideSettingsPresenterFactory.create(
                  settingsModule, sessionManagerProvider, provideUserInteractorProvider,
                  layerInteractorProvider, linkedInAuthInteractorProvider))
          .injectMembers(fragment);
    }
  }

  //--------------------------------- Rating ---------------------------------

  private final class RatingSubComponentImpl implements RatingSubComponent {
    private final RatingModule module;

    private RatingSubComponentImpl(RatingModule module) {
      this.module = module;
    }

    @Override
    public void inject(RatingDetailFragment fragment) {
      // Rating detail presenter needs the session and item interactors, both shared across the
      // component.
      RatingDetailFragment_MembersInjector.create(
              RatingModule_ProvideRatingDetailFragmentPresenterFactory.create(
                  module, provideSessionInteractorProvider, provideItemInteractorProvider))
          .injectMembers(fragment);
    }
  }
}
