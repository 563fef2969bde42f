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

/**
 * Book component. Fields are built in the constructor and then passed together to
 * BookPresenterFactory.
 */
public final class BookComponentFactory implements BookComponent {
      public final BookComponentFactory self = this;
      public final AppComponent appGraph;
      public final FeatureComponent featureModule;
      public final I8.b_2 factory;
      public final AnalyticsFactory helper;
      public final I8.c_2<BookRepository> repository;
      public final SendFeeFactory provider;
      public final ValuationFactory provider2;
      public final BookUseCaseFactory manager;
      public final ActionFactory metrics;
      public final ModelFactory provider3;
      public final I8.c_2<WalletAccessor> provider4;
      public final I8.c_2<BookPresenter> provider5;

      /**
       * Order matters: repository must be assigned before provider2, manager, provider4 and
       * provider5, because each receives it. helper, provider, provider3 and metrics must likewise
       * exist before provider5.
       */
      public BookComponentFactory(AppComponent appGraph, FeatureComponent featureModule, BookModule bookModule,
          BookArgs bookArgs) {
        this.appGraph = appGraph;
        this.featureModule = featureModule;
        this.factory = I8.b_2.a(bookArgs);
        I8.c_2<AnalyticsService> analyticsService = appGraph.analyticsServiceProvider;
        this.helper = new AnalyticsFactory(analyticsService);
        this.repository = I8.a_2.a(new AlertsRepositoryFactory(bookModule, 3));
        I8.c_2<AccountApi> accountApi = appGraph.accountApiProvider;
        // SendFeeFactory receives both this wrapper and the raw accountApi provider.
        AccountApiFactory accountApiFactory = new AccountApiFactory(accountApi, 0);
        NodeClientFactory nodeClientFactory = appGraph.nodeClientFactory;
        ImageFactory imageFactory = appGraph.imageFactory;
        RateFactory rateFactory = appGraph.rateFactory;
        WalletEstimateFactory walletEstimateFactory = appGraph.walletEstimateFactory;
        QueryFactory accountQueryFactory = appGraph.accountQueryFactory;
        ModelFactory addressModelFactory = appGraph.addressModelFactory;
        QueryFactory feeQueryFactory = appGraph.feeQueryFactory;
        // Uses appGraph's shared nodeClientFactory and rateFactory, not the local
        // NodeClientFactory and RateFactory built further down.
        this.provider = new SendFeeFactory(nodeClientFactory, imageFactory, rateFactory, accountApiFactory, walletEstimateFactory, accountQueryFactory, addressModelFactory, accountApi, feeQueryFactory);
        I8.c_2<CurrencyStore> currencyStore = appGraph.currencyStoreProvider;
        RateFactory currencyRateFactory = new RateFactory(currencyStore, 2);
        I8.c_2<CurrencyConverter> currencyConverter = appGraph.currencyConverterProvider;
        QuoteFactory quoteFactory = new QuoteFactory(currencyStore, currencyRateFactory, currencyConverter);
        I8.c_2<Router> router = appGraph.routerProvider;
        GatewayFactory gatewayFactory = appGraph.gatewayFactory;
        // Unlike the reader component, valuation here reads this component's own repository.
        this.provider2 = new ValuationFactory(router, quoteFactory, gatewayFactory, repository);
        this.manager = new BookUseCaseFactory(repository, 1);
        I8.c_2<ResourcesRepository> resources = appGraph.resourcesRepositoryProvider;
        this.metrics = new ActionFactory(resources, 4);
        this.provider3 = new ModelFactory(resources, 3);
        I8.c_2<NodeClient> nodeClient = appGraph.nodeClientProvider;
        // A separate NodeClientFactory built only for BookWalletFactory.
        NodeClientFactory nodeClientFactory2 = new NodeClientFactory(nodeClient, 0);
        this.provider4 = I8.a_2.a(new BookWalletFactory(bookModule, repository, nodeClientFactory2));
        I8.c_2<ResourcesRepository> resources2 = appGraph.resourcesRepositoryProvider;
        ResourceFactory resourceFactory = new ResourceFactory(resources2);
        GatewayFactory gatewayFactory2 = appGraph.gatewayFactory;
        GatewayBindingFactory gatewayBindingFactory = new GatewayBindingFactory(gatewayFactory2, 1);
        HintFactory hintFactory = appGraph.hintFactory;
        WalletBalanceFactory walletBalanceFactory = appGraph.walletBalanceFactory;
        I8.c_2<Router> router2 = appGraph.routerProvider;
        I8.c_2<KeyVault> keyVault = appGraph.keyVaultProvider;
        NavigatorFactory navigatorFactory = appGraph.navigatorFactory;
        // Eighteen positional arguments in BookPresenterFactory's constructor order. resources2
        // and router2 are the same appGraph fields as resources and router above.
        this.provider5 = I8.a_2.a(new BookPresenterFactory(bookModule, factory, helper, hintFactory, repository, provider, provider2, walletBalanceFactory, resources2, manager, router2, keyVault, metrics, navigatorFactory, provider3, provider4, resourceFactory, gatewayBindingFactory));
      }

      /**
       * Returns a new subcomponent on every call; both subcomponent factories share this component
       * through self.
       */
      @Override
      public final BookDetailsComponent bookDetailsComponent() {
        return new BookDetailsComponent(appGraph, featureModule, self);
      }

      @Override
      public final BookListComponent bookListComponent() {
        return new BookListComponent(appGraph, featureModule, self);
      }

      @Override
      public final void inject(BookFragment instance) {
        instance.presenter = provider5.get();
      }
    }
