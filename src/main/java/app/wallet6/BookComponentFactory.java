/*
 * Scoped wiring for the book screen. The constructor builds one graph of factories from the app
 * graph, the book module and the screen's arguments, and inject hands each BookFragment the
 * presenter that graph yields. The book repository, wallet accessor and presenter are wrapped in
 * DoubleCheck, so each instance of this class creates each of them at most once, and every
 * fragment it injects receives the same presenter. Child details and list components receive this
 * instance, which gives them the same scoped providers.
 */
package app.wallet6;

import account.AccountApi;
import accountwallet.AccountApiFactory;
import alerts.AlertsRepositoryFactory;
import binding.GatewayBindingFactory;
import book.BookArgs;
import book.BookFragment;
import book.BookPresenter;
import book.BookRepository;
import bookdi.BookComponent;
import bookdi.BookPresenterFactory;
import bookdi.BookWalletFactory;
import bookmodule.BookModule;
import core.CurrencyStore;
import currency.CurrencyConverter;
import domain.AnalyticsService;
import gateway.GatewayFactory;
import hints.HintFactory;
import imaging.ImageFactory;
import navigation.Router;
import node.NodeClient;
import nodewallet.NodeClientFactory;
import providers.ActionFactory;
import providers.AnalyticsFactory;
import providers.ModelFactory;
import providers.NavigatorFactory;
import providers.QueryFactory;
import providers.ResourceFactory;
import quotes.QuoteFactory;
import rates.RateFactory;
import resources.ResourcesRepository;
import send.SendFeeFactory;
import usecases.BookUseCaseFactory;
import valuation.ValuationFactory;
import vault.KeyVault;
import wallet.WalletAccessor;
import wallet.WalletBalanceFactory;
import wallet.WalletEstimateFactory;

public final class BookComponentFactory implements BookComponent {
      /**
       * Assigned before the constructor body runs and passed to child components so they reach
       * this instance's scoped providers.
       */
      public final BookComponentFactory self = this;
      public final AppComponent appGraph;
      public final FeatureComponent featureModule;
      public final dagger.internal.Factory factory;
      public final AnalyticsFactory helper;
      public final javax.inject.Provider<BookRepository> repository;
      public final SendFeeFactory provider;
      public final ValuationFactory provider2;
      public final BookUseCaseFactory manager;
      public final ActionFactory metrics;
      public final ModelFactory provider3;
      public final javax.inject.Provider<WalletAccessor> provider4;
      public final javax.inject.Provider<BookPresenter> provider5;

      public BookComponentFactory(AppComponent appGraph, FeatureComponent featureModule, BookModule bookModule,
          BookArgs bookArgs) {
        this.appGraph = appGraph;
        this.featureModule = featureModule;
        // Wraps the passed BookArgs so the presenter factory can receive it as a provider that
        // always returns this same object.
        this.factory = dagger.internal.InstanceFactory.create(bookArgs);
        javax.inject.Provider<AnalyticsService> analyticsService = appGraph.analyticsServiceProvider;
        this.helper = new AnalyticsFactory(analyticsService);
        // Creates one BookRepository per component. The valuation, use-case, wallet and presenter
        // factories below all capture this provider, so they must be built after it and share its
        // single instance.
        this.repository = dagger.internal.DoubleCheck.provider(new AlertsRepositoryFactory(bookModule, 3));
        javax.inject.Provider<AccountApi> accountApi = appGraph.accountApiProvider;
        AccountApiFactory accountApiFactory = new AccountApiFactory(accountApi, 0);
        NodeClientFactory nodeClientFactory = appGraph.nodeClientFactory;
        ImageFactory imageFactory = appGraph.imageFactory;
        RateFactory rateFactory = appGraph.rateFactory;
        WalletEstimateFactory walletEstimateFactory = appGraph.walletEstimateFactory;
        QueryFactory accountQueryFactory = appGraph.accountQueryFactory;
        ModelFactory addressModelFactory = appGraph.addressModelFactory;
        QueryFactory feeQueryFactory = appGraph.feeQueryFactory;
        // The fee factory combines shared app-level factories with the account factory made just
        // above and the raw account API provider.
        this.provider = new SendFeeFactory(nodeClientFactory, imageFactory, rateFactory, accountApiFactory, walletEstimateFactory, accountQueryFactory, addressModelFactory, accountApi, feeQueryFactory);
        javax.inject.Provider<CurrencyStore> currencyStore = appGraph.currencyStoreProvider;
        // A component-local rate and quote factory over the currency store feeds the valuation
        // factory, instead of the app graph's rateFactory used for fees.
        RateFactory currencyRateFactory = new RateFactory(currencyStore, 2);
        javax.inject.Provider<CurrencyConverter> currencyConverter = appGraph.currencyConverterProvider;
        QuoteFactory quoteFactory = new QuoteFactory(currencyStore, currencyRateFactory, currencyConverter);
        javax.inject.Provider<Router> router = appGraph.routerProvider;
        GatewayFactory gatewayFactory = appGraph.gatewayFactory;
        this.provider2 = new ValuationFactory(router, quoteFactory, gatewayFactory, repository);
        this.manager = new BookUseCaseFactory(repository, 1);
        javax.inject.Provider<ResourcesRepository> resources = appGraph.resourcesRepositoryProvider;
        this.metrics = new ActionFactory(resources, 4);
        this.provider3 = new ModelFactory(resources, 3);
        javax.inject.Provider<NodeClient> nodeClient = appGraph.nodeClientProvider;
        NodeClientFactory nodeClientFactory2 = new NodeClientFactory(nodeClient, 0);
        // Cached wallet accessor built from the book module, the shared repository and a node
        // client factory created here.
        this.provider4 = dagger.internal.DoubleCheck.provider(new BookWalletFactory(bookModule, repository, nodeClientFactory2));
        javax.inject.Provider<ResourcesRepository> resources2 = appGraph.resourcesRepositoryProvider;
        ResourceFactory resourceFactory = new ResourceFactory(resources2);
        GatewayFactory gatewayFactory2 = appGraph.gatewayFactory;
        GatewayBindingFactory gatewayBindingFactory = new GatewayBindingFactory(gatewayFactory2, 1);
        HintFactory hintFactory = appGraph.hintFactory;
        WalletBalanceFactory walletBalanceFactory = appGraph.walletBalanceFactory;
        javax.inject.Provider<Router> router2 = appGraph.routerProvider;
        javax.inject.Provider<KeyVault> keyVault = appGraph.keyVaultProvider;
        NavigatorFactory navigatorFactory = appGraph.navigatorFactory;
        // The presenter provider is created last because its factory takes every provider above.
        // DoubleCheck makes it build one BookPresenter on the first get and return that instance
        // thereafter.
        this.provider5 = dagger.internal.DoubleCheck.provider(new BookPresenterFactory(bookModule, factory, helper, hintFactory, repository, provider, provider2, walletBalanceFactory, resources2, manager, router2, keyVault, metrics, navigatorFactory, provider3, provider4, resourceFactory, gatewayBindingFactory));
      }

      @Override
      public final BookDetailsComponent bookDetailsComponent() {
        // Returns a new child component on every call; only this instance's scoped providers are
        // shared between them.
        return new BookDetailsComponent(appGraph, featureModule, self);
      }

      @Override
      public final BookListComponent bookListComponent() {
        return new BookListComponent(appGraph, featureModule, self);
      }

      @Override
      public final void inject(BookFragment instance) {
        // Repeated injects, including for a recreated fragment, get the same presenter while this
        // component lives.
        instance.presenter = provider5.get();
      }
    }
