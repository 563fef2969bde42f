/*
 * Wires the QR scanner screen. The constructor builds cached providers for a book repository, a
 * scan service and a scan precondition from the market module and the app graph. Each inject then
 * builds a new QrScanPresenter around the cached service and precondition plus values fetched from
 * the app graph at that moment. It also gives the fragment a new crop rect with both fractions at
 * 1.0F. Child components receive this instance and so share its cached providers.
 */
package app.wallet6;

import alerts.AlertsListFactory;
import alerts.AlertsModuleFactory;
import args.ArgsReceiver;
import book.BookRepository;
import core.SessionStore;
import gateway.WalletNetworkHolder;
import logging.Logger;
import logging.MetricsReporter;
import marketdi.MarketModule;
import permissions.ScanPrecondition;
import providers.ModuleFactory;
import providers.SessionFactory;
import resources.ResourcesRepository;
import app.scan.CropRect;
import app.scan.QrScanPresenter;
import app.scan.ScannerFragment;
import scannerdi.ScanServiceFactory;
import scannerdi.ScannerComponent;
import scanservice.ScanService;
import send.SendSettingsHelper;
import support.ContextResources;
import wallet.WalletBalanceFactory;
import wallet.WalletScanFactory;

public final class SettingsComponentFactory implements ScannerComponent {
      public final SettingsComponentFactory self = this;
      public final AppComponent appGraph;
      /**
       * Scanner arguments fixed at construction and passed unchanged to every presenter built
       * here.
       */
      public final ScannerFragment.Launch.ScannerArgs binding;
      public final SessionFactory helper;
      public final javax.inject.Provider<BookRepository> provider;
      public final javax.inject.Provider<ScanService> provider2;
      public final javax.inject.Provider<ScanPrecondition> provider3;

      public SettingsComponentFactory(AppComponent appGraph, MarketModule marketModule, ScannerFragment.Launch.ScannerArgs binding) {
        this.appGraph = appGraph;
        this.binding = binding;
        javax.inject.Provider<SessionStore> sessionStore = appGraph.sessionStoreProvider;
        // The session factory is kept as a field and handed to the scan service factory.
        this.helper = new SessionFactory(sessionStore, 3);
        this.provider = dagger.internal.DoubleCheck.provider(new ModuleFactory(marketModule, 1));
        javax.inject.Provider<SessionStore> sessionStore2 = appGraph.sessionStoreProvider;
        AlertsListFactory alertsListFactory = appGraph.alertsListFactory;
        WalletBalanceFactory walletBalanceFactory = appGraph.walletBalanceFactory;
        javax.inject.Provider<ResourcesRepository> resources = appGraph.resourcesRepositoryProvider;
        WalletScanFactory walletScanFactory = appGraph.walletScanFactory;
        // Must follow provider, which it takes as the book repository; the result is one
        // ScanService per component.
        this.provider2 = dagger.internal.DoubleCheck.provider(new ScanServiceFactory(marketModule, helper, sessionStore2, alertsListFactory, walletBalanceFactory, provider, resources, walletScanFactory));
        this.provider3 = dagger.internal.DoubleCheck.provider(new AlertsModuleFactory(marketModule, 2));
      }

      /**
       * The presenter and crop rect are new on each call, while the service and precondition are
       * the cached ones, so fragments injected by one component share the scan service.
       */
      @Override
      public final void inject(ScannerFragment instance) {
        AppComponent graph = appGraph;
        ArgsReceiver argsReceiver = graph.argsReceiverProvider.get();
        ScanService service = provider2.get();
        ScanPrecondition precondition = provider3.get();
        ResourcesRepository metrics = graph.resourcesRepositoryProvider.get();
        Logger logger = graph.loggerProvider.get();
        MetricsReporter metrics2 = graph.metricsReporterProvider.get();
        SendSettingsHelper settingsHelper = new SendSettingsHelper();
        WalletNetworkHolder walletNetworkHolder = graph.walletNetworkHolder();
        ContextResources androidContext = new ContextResources(I8.b_2.b(graph.contextModule));
        ScannerFragment.Launch.ScannerArgs binding = this.binding;
        // Arguments are passed by position in the QrScanPresenter constructor's order.
        instance.presenter = new QrScanPresenter(binding, argsReceiver, service, precondition, metrics, logger, metrics2, settingsHelper, walletNetworkHolder, androidContext);
        // Both fractions are set to 1.0F, and the rect is assigned after the presenter as a
        // separate field of the fragment.
        CropRect cropRect = new CropRect();
        cropRect.widthFraction = 1.0F;
        cropRect.heightFraction = 1.0F;
        instance.cropRect = cropRect;
      }

      @Override
      public final ScannerChildComponent scannerChildComponent() {
        // Returns a new child on each call, sharing this instance.
        return new ScannerChildComponent(appGraph, self);
      }
    }
