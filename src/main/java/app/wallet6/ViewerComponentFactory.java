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

/**
 * Viewer component; all helpers and providers are built once in the constructor.
 */
public final class ViewerComponentFactory implements ViewerComponent {
      public final AppComponent appGraph;
      public final ReaderFactory helper;
      public final AlertsStateFactory helper2;
      public final PriceFactory helper3;
      public final RateFactory helper4;
      public final CurrencyFactory helper5;
      public final UseCaseFactory helper6;
      public final I8.c_2<ViewerSettings> provider;
      public final I8.c_2<ViewerPresenter> provider2;
      public final I8.c_2<ViewerAnalytics> provider3;

      /**
       * Every helper and provider must exist before provider2, which receives all of them.
       * priceService feeds both helper2 and helper3, and currencyStore feeds both helper4 and
       * helper5.
       */
      public ViewerComponentFactory(AppComponent appGraph, CommonModule commonModule) {
        this.appGraph = appGraph;
        I8.c_2<AnalyticsService> analyticsService = appGraph.analyticsServiceProvider;
        this.helper = new ReaderFactory(analyticsService, 2);
        I8.c_2<CoreSettings> coreSettings = appGraph.coreSettingsProvider;
        I8.c_2<ResourcesRepository> resources = appGraph.resourcesRepositoryProvider;
        I8.c_2<PriceService> priceService = appGraph.priceServiceProvider;
        this.helper2 = new AlertsStateFactory(coreSettings, resources, priceService);
        this.helper3 = new PriceFactory(priceService, 1);
        I8.c_2<CurrencyStore> currencyStore = appGraph.currencyStoreProvider;
        this.helper4 = new RateFactory(currencyStore, 2);
        this.helper5 = new CurrencyFactory(currencyStore, 2);
        NotificationFactory notificationFactory = appGraph.notificationFactory;
        this.helper6 = new UseCaseFactory(notificationFactory, 1);
        this.provider = I8.a_2.a(new NodeSettingsFactory(commonModule, resources, 2));
        WalletDisplayFactory walletDisplayFactory = appGraph.walletDisplayFactory;
        this.provider2 = I8.a_2.a(new ViewerPresenterFactory(commonModule, helper, walletDisplayFactory, helper2, helper3, helper4, helper5, helper6, provider));
        // Wraps the same ReaderFactory instance that was passed to ViewerPresenterFactory, so both
        // draw from one factory.
        this.provider3 = I8.a_2.a(helper);
      }

      @Override
      public final void inject(ViewerFragment instance) {
        instance.presenter = provider2.get();
      }
    }
