/*
 * Wires the viewer screen. The constructor creates helper factories over the app graph's
 * analytics, settings, resources, price, currency and notification sources, a cached viewer
 * settings provider from the common module, and a cached ViewerPresenter that combines them.
 * inject gives every ViewerFragment that presenter, and provider3 caches the value of the
 * analytics-backed reader factory.
 */
package app.wallet6;

import alerts.AlertsStateFactory;
import analytics.ViewerAnalytics;
import common.CommonModule;
import core.CoreSettings;
import core.CurrencyStore;
import domain.AnalyticsService;
import nodewallet.NodeSettingsFactory;
import notifications.NotificationFactory;
import pricing.PriceService;
import providers.CurrencyFactory;
import providers.PriceFactory;
import rates.RateFactory;
import reader.ReaderFactory;
import resources.ResourcesRepository;
import app.sync.UseCaseFactory;
import viewer.ViewerFragment;
import viewer.ViewerPresenter;
import viewerdata.ViewerSettings;
import viewerdi.ViewerComponent;
import viewerdi.ViewerPresenterFactory;
import wallet.WalletDisplayFactory;

public final class ViewerComponentFactory implements ViewerComponent {
      public final AppComponent appGraph;
      public final ReaderFactory helper;
      public final AlertsStateFactory helper2;
      public final PriceFactory helper3;
      public final RateFactory helper4;
      public final CurrencyFactory helper5;
      public final UseCaseFactory helper6;
      public final javax.inject.Provider<ViewerSettings> provider;
      public final javax.inject.Provider<ViewerPresenter> provider2;
      public final javax.inject.Provider<ViewerAnalytics> provider3;

      public ViewerComponentFactory(AppComponent appGraph, CommonModule commonModule) {
        this.appGraph = appGraph;
        javax.inject.Provider<AnalyticsService> analyticsService = appGraph.analyticsServiceProvider;
        // Kept uncached: the presenter factory receives this factory itself, while provider3 wraps
        // it with caching below.
        this.helper = new ReaderFactory(analyticsService, 2);
        javax.inject.Provider<CoreSettings> coreSettings = appGraph.coreSettingsProvider;
        javax.inject.Provider<ResourcesRepository> resources = appGraph.resourcesRepositoryProvider;
        javax.inject.Provider<PriceService> priceService = appGraph.priceServiceProvider;
        this.helper2 = new AlertsStateFactory(coreSettings, resources, priceService);
        this.helper3 = new PriceFactory(priceService, 1);
        javax.inject.Provider<CurrencyStore> currencyStore = appGraph.currencyStoreProvider;
        // The rate and currency factories share the currency store provider.
        this.helper4 = new RateFactory(currencyStore, 2);
        this.helper5 = new CurrencyFactory(currencyStore, 2);
        NotificationFactory notificationFactory = appGraph.notificationFactory;
        this.helper6 = new UseCaseFactory(notificationFactory, 1);
        // Viewer settings are created once and passed to the presenter factory as this cached
        // provider.
        this.provider = dagger.internal.DoubleCheck.provider(new NodeSettingsFactory(commonModule, resources, 2));
        WalletDisplayFactory walletDisplayFactory = appGraph.walletDisplayFactory;
        // Built after every helper and provider it takes; DoubleCheck yields one ViewerPresenter
        // per component.
        this.provider2 = dagger.internal.DoubleCheck.provider(new ViewerPresenterFactory(commonModule, helper, walletDisplayFactory, helper2, helper3, helper4, helper5, helper6, provider));
        // Caches the first value that helper yields. This cache is separate from whatever the
        // presenter factory obtains from helper directly.
        this.provider3 = dagger.internal.DoubleCheck.provider(helper);
      }

      @Override
      public final void inject(ViewerFragment instance) {
        // Injected fragments share the cached presenter.
        instance.presenter = provider2.get();
      }
    }
