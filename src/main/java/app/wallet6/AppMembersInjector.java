/*
 * Assembles the home feed presenter for a MainFeedFragment by hand. Each inject constructs a new
 * MainPm and a fresh tree of helpers, such as the send interactor, fee loader, alerts repository
 * and settings source. Nearly every dependency comes from the app graph; only the portfolio
 * repository comes from the feature component. Nothing is cached in this class, so the two
 * component references are its only state.
 */
package app.wallet6;

import alerts.AlertsRepository;
import analytics.AnalyticsHolderG;
import app.dispatch.EventHandler;
import domain.ActionTracker;
import domain.ScreenTracker;
import app.home.ui.MainFeedFragment;
import app.home.ui.MainPm;
import homedi.MainFeedComponent;
import ui.inbox.InboxViewDependencies;
import app.send.CredentialHolder;
import send.SendFeeEstimator;
import send.SendInteractor;
import send.SendValidator;
import app.send.WatchUserIdProvider;
import settings.SettingsDataSource;
import support.ContextResources;
import util.TimeSource;
import wallet.NetworkSelector;
import app.wallet10.WalletFeeLoader;
import wallet.WalletStateProvider;
import app.wallet10.WalletTypeRouter;

public final class AppMembersInjector implements MainFeedComponent {
      /**
       * App-wide graph that supplies almost every provider and accessor read in inject.
       */
      public final AppComponent appGraph;
      /**
       * Feature-level graph, read here only for its portfolio repository provider.
       */
      public final FeatureComponent featureModule;

      /**
       * Stores both graphs; no objects are built until inject runs.
       */
      public AppMembersInjector(AppComponent appGraph, FeatureComponent featureModule) {
        this.appGraph = appGraph;
        this.featureModule = featureModule;
      }

      /**
       * Runs the whole construction on each call, so injecting a recreated fragment yields a new
       * MainPm rather than reusing the previous one.
       */
      @Override
      public final void inject(MainFeedFragment instance) {
        // Arguments are evaluated left to right and passed by position, so any change must follow
        // the MainPm constructor's parameter order. Some helpers are built twice as separate
        // objects: two each of WatchUserIdProvider, CredentialHolder, ActionTracker and
        // ContextResources. credentialStoreProvider.get() runs six times and walletRepository()
        // five times, so whether those calls return one object depends on how the app graph
        // provides them. WalletTypeRouter and WalletFeeLoader take overlapping API providers in
        // different orders, so their argument lists cannot be copied from one to the other.
        instance.mainPresenter = new MainPm(appGraph.homeStateProvider.get(), new EventHandler(appGraph.analyticsServiceProvider.get()), new AnalyticsHolderG(appGraph.analyticsServiceProvider.get()), appGraph.homeInteractorProvider.get(), appGraph.notificationStoreProvider.get(), appGraph.routerProvider.get(), appGraph.balanceRepositoryProvider.get(),
            new WalletStateProvider(appGraph.priceServiceProvider.get(), appGraph.walletRepository(), appGraph.resourcesRepositoryProvider.get(), appGraph.coreSettingsProvider.get(), appGraph.metricsReporterProvider.get()),
            appGraph.walletRepository(), appGraph.dalreNor(), new InboxViewDependencies(appGraph.routerProvider.get(), appGraph.resourcesRepositoryProvider.get(), new TimeSource()), appGraph.newsRepositoryProvider.get(),
            appGraph.bannerRepositoryProvider.get(), appGraph.resourcesRepositoryProvider.get(),
            new SendInteractor(appGraph.walletRepository(), appGraph.transactionRepositoryProvider.get(), new WatchUserIdProvider(new CredentialHolder(appGraph.credentialStoreProvider.get()), appGraph.credentialStoreProvider.get()), new SendValidator(appGraph.errorReporterProvider.get()), appGraph.priceServiceProvider.get(),
                new WalletTypeRouter(appGraph.ledgerStoreProvider.get(), appGraph.chainApiProvider.get(), appGraph.accountApiProvider.get(), appGraph.blockApiProvider.get(), appGraph.tokenApiProvider.get(), appGraph.walletSettingsProvider.get(), appGraph.nodeClientProvider.get(), appGraph.utxoApiProvider.get(), appGraph.gasApiProvider.get(), appGraph.contractApiProvider.get(), appGraph.explorerApiProvider.get(), appGraph.stakingApiProvider.get()),
                new SendFeeEstimator(appGraph.priceServiceProvider.get()), appGraph.keyVaultProvider.get(), appGraph.sendHistoryProvider.get(), appGraph.sendLimitsProvider.get()),
            new WalletFeeLoader(appGraph.walletRepository(), appGraph.ledgerApiProvider.get(), appGraph.accountApiProvider.get(), appGraph.chainApiProvider.get(), appGraph.blockApiProvider.get(), appGraph.tokenApiProvider.get(), appGraph.stakingApiProvider.get(), appGraph.walletSettingsProvider.get(), appGraph.nodeClientProvider.get(), appGraph.explorerApiProvider.get(), appGraph.contractApiProvider.get(), appGraph.gasApiProvider.get(), appGraph.utxoApiProvider.get(), appGraph.ledgerStoreProvider.get()),
            new AlertsRepository(appGraph.credentialStoreProvider.get(), appGraph.alertsApiProvider.get()), featureModule.portfolioRepositoryProvider.get(), appGraph.accountSession(), appGraph.loggerProvider.get(),
            new ContextResources(I8.b_2.b(appGraph.contextModule)), new ScreenTracker(appGraph.metricsReporterProvider.get()), new ActionTracker(appGraph.metricsReporterProvider.get()),
            appGraph.userPreferences(), new SettingsDataSource(I8.b_2.b(appGraph.contextModule), appGraph.credentialStoreProvider.get(), appGraph.loggerProvider.get(), new ActionTracker(appGraph.metricsReporterProvider.get()), appGraph.accountSession(), appGraph.appVersionInfo(), appGraph.walletRepository(), new ContextResources(I8.b_2.b(appGraph.contextModule)), appGraph.settingsStoreProvider.get(), appGraph.routerProvider.get()),
            new WatchUserIdProvider(new CredentialHolder(appGraph.credentialStoreProvider.get()), appGraph.credentialStoreProvider.get()), appGraph.promoRepositoryProvider.get(), appGraph.featureFlagsProvider.get(), appGraph.syncScheduler(), appGraph.onboardingStateProvider.get(), appGraph.updateCheckerProvider.get(), new NetworkSelector(appGraph.walletNetworkHolder()));
      }
    }
