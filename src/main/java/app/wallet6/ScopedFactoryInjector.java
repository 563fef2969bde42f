/*
 * Wires the market screen. The constructor builds a cached market data source from the module and
 * resources, then a cached MarketPresenter that uses it together with analytics, the watchlist and
 * portfolio repositories, routing and error reporting. inject hands that presenter to each
 * MarketFragment, and catalogHolder opens a child holder that receives this instance.
 */
package app.wallet6;

import analytics.ScreenAnalytics;
import chainwallet.CombinedFactory;
import core.FeatureFlags;
import domain.PortfolioRepository;
import domain.WatchlistRepository;
import explorerwallet.ExplorerWalletFactory;
import gateway.GatewayFactory;
import logging.ErrorReporter;
import app.market.MarketFragment;
import market.MarketPresenter;
import marketdata.MarketDataSource;
import marketdi.MarketComponent;
import marketdi.MarketModule;
import marketdi.MarketPresenterFactory;
import navigation.Router;
import resources.ResourcesRepository;

public final class ScopedFactoryInjector implements MarketComponent {
      public final ScopedFactoryInjector self = this;
      public final AppComponent appGraph;
      public final FeatureComponent featureModule;
      public final javax.inject.Provider<MarketDataSource> sourceProvider;
      public final javax.inject.Provider<MarketPresenter> loaderProvider;

      public ScopedFactoryInjector(AppComponent appGraph, FeatureComponent featureModule,
          MarketModule marketModule) {
        this.appGraph = appGraph;
        this.featureModule = featureModule;
        javax.inject.Provider<ResourcesRepository> resourcesRepository = appGraph.resourcesRepositoryProvider;
        // The data source is created once per component and passed to the presenter factory as
        // this cached provider, so the presenter draws on the one MarketDataSource this component
        // makes.
        this.sourceProvider = dagger.internal.DoubleCheck.provider(new CombinedFactory(marketModule, resourcesRepository, 1));
        // Screen analytics and the watchlist and portfolio repositories come from the feature
        // graph; the rest come from the app graph.
        javax.inject.Provider<ScreenAnalytics> screenAnalytics = featureModule.screenAnalyticsProvider;
        javax.inject.Provider<Router> router = appGraph.routerProvider;
        ExplorerWalletFactory explorerWalletFactory = appGraph.explorerWalletFactory;
        javax.inject.Provider<ResourcesRepository> resources = appGraph.resourcesRepositoryProvider;
        javax.inject.Provider<FeatureFlags> featureFlags = appGraph.featureFlagsProvider;
        javax.inject.Provider<WatchlistRepository> watchlistRepository = featureModule.watchlistRepositoryProvider;
        javax.inject.Provider<PortfolioRepository> portfolioRepository = featureModule.portfolioRepositoryProvider;
        GatewayFactory gatewayFactory = appGraph.gatewayFactory;
        javax.inject.Provider<ErrorReporter> errorReporter = appGraph.errorReporterProvider;
        // Must follow sourceProvider, which it captures. DoubleCheck gives one MarketPresenter per
        // component.
        this.loaderProvider = dagger.internal.DoubleCheck.provider(new MarketPresenterFactory(marketModule, screenAnalytics, router, sourceProvider, explorerWalletFactory, resources, featureFlags, watchlistRepository, portfolioRepository, gatewayFactory, errorReporter));
      }

      @Override
      public final CatalogHolder catalogHolder() {
        // Returns a new CatalogHolder on each call, linked to this instance.
        return new CatalogHolder(appGraph, featureModule, self);
      }

      @Override
      public final void inject(MarketFragment instance) {
        // All fragments injected by this component share the presenter.
        instance.presenter = loaderProvider.get();
      }
    }
