/*
 * Wires the reader screen inside a book scope. The constructor builds wallet factories over the
 * app graph's ledger, chain, node, block, account, token, staking, explorer, contract, UTXO and
 * gas APIs, each tied to the scope's book repository, and combines them into a cached
 * WalletListLoader. A cached ReaderPresenter is then built from that loader, the book repository
 * and the valuation and reader factories, and inject hands it to every ReaderFragment. The book
 * scope and this instance are passed on to child components, so they share the scope's repository
 * and these cached providers.
 */
package app.wallet6;

import account.AccountApi;
import accountwallet.AccountAddressFactory;
import accountwallet.AccountWalletFactory;
import block.BlockApi;
import blockwallet.BlockWalletFactory;
import book.BookRepository;
import chain.ChainApi;
import chainwallet.ChainWalletFactory;
import chainwallet.CombinedFactory;
import contract.ContractApi;
import contractwallet.ContractWalletFactory;
import core.CurrencyStore;
import currency.CurrencyConverter;
import explorer.ExplorerApi;
import explorerextras.ExplorerExtrasFactory;
import explorerwallet.ExplorerWalletFactory;
import gas.GasApi;
import gaswallet.GasWalletFactory;
import gateway.GatewayFactory;
import ledger.LedgerApi;
import ledger.LedgerStore;
import ledgerwallet.LedgerWalletFactory;
import logging.MetricsReporter;
import navigation.Router;
import node.NodeClient;
import nodeextras.NodeExtrasFactory;
import nodewallet.NodeWalletFactory;
import providers.DataFactory;
import providers.ModelFactory;
import providers.QueryFactory;
import quotes.QuoteFactory;
import rates.RateFactory;
import reader.ReaderFactory;
import reader.ReaderFragment;
import reader.ReaderPresenter;
import readerdi.ReaderComponent;
import readerdi.ReaderPresenterFactory;
import readerdi.ReaderWalletsFactory;
import reading.ReaderModule;
import resources.ResourcesRepository;
import send.SendStateFactory;
import staking.StakingApi;
import stakingwallet.StakingWalletFactory;
import token.TokenApi;
import tokenwallet.TokenWalletFactory;
import utxo.UtxoApi;
import utxowallet.UtxoWalletFactory;
import valuation.ValuationFactory;
import wallet.WalletBalanceFactory;
import wallet.WalletEstimateFactory;
import wallet.WalletListLoader;

public final class ReaderComponentFactory implements ReaderComponent {
      public final ReaderComponentFactory self = this;
      public final AppComponent appGraph;
      public final FeatureComponent featureModule;
      /**
       * Enclosing book scope; its bookRepositoryProvider supplies the repository that every wallet
       * factory and the presenter use.
       */
      public final BookScopeComponent scope;
      public final SendStateFactory helper;
      public final javax.inject.Provider<WalletListLoader> provider;
      public final javax.inject.Provider<ReaderPresenter> provider2;

      public ReaderComponentFactory(AppComponent appGraph, FeatureComponent featureModule,
          BookScopeComponent scope, ReaderModule readerModule) {
        this.appGraph = appGraph;
        this.featureModule = featureModule;
        this.scope = scope;
        javax.inject.Provider<ResourcesRepository> resources = appGraph.resourcesRepositoryProvider;
        GatewayFactory gatewayFactory = appGraph.gatewayFactory;
        // The send state factory is kept as a field and passed to the presenter factory at the
        // end.
        this.helper = new SendStateFactory(resources, gatewayFactory, 0);
        javax.inject.Provider<LedgerApi> ledgerApi = appGraph.ledgerApiProvider;
        // Read from the scope, not the app graph, so all wallets below work on the book repository
        // of that scope.
        javax.inject.Provider<BookRepository> bookRepository = scope.bookRepositoryProvider;
        javax.inject.Provider<MetricsReporter> metricsReporter = appGraph.metricsReporterProvider;
        javax.inject.Provider<LedgerStore> ledgerStore = appGraph.ledgerStoreProvider;
        // Ledger wallets also get the metrics reporter and the ledger store, in addition to the
        // API and the repository.
        LedgerWalletFactory ledgerWalletFactory = new LedgerWalletFactory(ledgerApi, bookRepository, metricsReporter, ledgerStore);
        javax.inject.Provider<ChainApi> chainApi = appGraph.chainApiProvider;
        ChainWalletFactory chainWalletFactory = new ChainWalletFactory(chainApi, bookRepository);
        javax.inject.Provider<NodeClient> nodeClient = appGraph.nodeClientProvider;
        // The node client provider feeds two factories, NodeWalletFactory here and
        // NodeExtrasFactory below; the explorer and contract APIs likewise feed two factories
        // each.
        NodeWalletFactory nodeWalletFactory = new NodeWalletFactory(bookRepository, nodeClient, 0);
        javax.inject.Provider<BlockApi> blockApi = appGraph.blockApiProvider;
        BlockWalletFactory blockWalletFactory = new BlockWalletFactory(blockApi, bookRepository);
        NodeExtrasFactory nodeExtrasFactory = new NodeExtrasFactory(bookRepository, nodeClient, 2);
        javax.inject.Provider<AccountApi> accountApi = appGraph.accountApiProvider;
        QueryFactory accountQueryFactory = appGraph.accountQueryFactory;
        AccountWalletFactory accountWalletFactory = new AccountWalletFactory(accountQueryFactory, accountApi, bookRepository);
        ModelFactory addressModelFactory = appGraph.addressModelFactory;
        // The account API backs both an account wallet factory and an address factory, each paired
        // with a different app-level helper.
        AccountAddressFactory accountAddressFactory = new AccountAddressFactory(addressModelFactory, accountApi, bookRepository);
        javax.inject.Provider<TokenApi> tokenApi = appGraph.tokenApiProvider;
        TokenWalletFactory tokenWalletFactory = new TokenWalletFactory(tokenApi, bookRepository);
        javax.inject.Provider<StakingApi> stakingApi = appGraph.stakingApiProvider;
        WalletEstimateFactory walletEstimateFactory = appGraph.walletEstimateFactory;
        StakingWalletFactory stakingWalletFactory = new StakingWalletFactory(walletEstimateFactory, stakingApi, bookRepository);
        javax.inject.Provider<ExplorerApi> explorerApi = appGraph.explorerApiProvider;
        ExplorerWalletFactory explorerWalletFactory = new ExplorerWalletFactory(explorerApi, bookRepository, 0);
        ExplorerExtrasFactory explorerExtrasFactory = new ExplorerExtrasFactory(explorerApi, bookRepository, 1);
        javax.inject.Provider<ContractApi> contractApi = appGraph.contractApiProvider;
        ContractWalletFactory contractWalletFactory = new ContractWalletFactory(contractApi, bookRepository, 1);
        CombinedFactory combinedFactory = new CombinedFactory(contractApi, bookRepository, 2);
        javax.inject.Provider<UtxoApi> utxoApi = appGraph.utxoApiProvider;
        UtxoWalletFactory utxoWalletFactory = new UtxoWalletFactory(utxoApi, bookRepository);
        javax.inject.Provider<GasApi> gasApi = appGraph.gasApiProvider;
        QueryFactory gasQueryFactory = appGraph.gasQueryFactory;
        // Gas wallets pair the gas API with the app graph's gas query factory.
        GasWalletFactory gasWalletFactory = new GasWalletFactory(gasQueryFactory, gasApi, bookRepository);
        DataFactory walletDataFactory = appGraph.walletDataFactory;
        // Every factory built above goes into one ReaderWalletsFactory in a fixed positional
        // order. DoubleCheck makes it produce a single WalletListLoader per component, which the
        // presenter factory later receives as provider.
        this.provider = dagger.internal.DoubleCheck.provider(new ReaderWalletsFactory(readerModule, bookRepository, ledgerWalletFactory, chainWalletFactory, nodeWalletFactory, blockWalletFactory, nodeExtrasFactory, accountWalletFactory, accountAddressFactory, tokenWalletFactory, stakingWalletFactory, walletDataFactory, explorerWalletFactory, explorerExtrasFactory, contractWalletFactory, combinedFactory, utxoWalletFactory, gasWalletFactory));
        javax.inject.Provider<ResourcesRepository> resources2 = appGraph.resourcesRepositoryProvider;
        // This reader factory over resources is passed only to the presenter factory.
        ReaderFactory readerFactory = new ReaderFactory(resources2, 0);
        javax.inject.Provider<CurrencyStore> currencyStore = appGraph.currencyStoreProvider;
        // A component-local rate and quote factory over the currency store feeds the valuation
        // factory built next.
        RateFactory rateFactory = new RateFactory(currencyStore, 2);
        javax.inject.Provider<CurrencyConverter> currencyConverter = appGraph.currencyConverterProvider;
        QuoteFactory quoteFactory = new QuoteFactory(currencyStore, rateFactory, currencyConverter);
        javax.inject.Provider<Router> router = appGraph.routerProvider;
        GatewayFactory gatewayFactory2 = appGraph.gatewayFactory;
        // Reads the same scope field again, so it is the same provider object as bookRepository.
        javax.inject.Provider<BookRepository> bookRepository2 = scope.bookRepositoryProvider;
        ValuationFactory valuationFactory = new ValuationFactory(router, quoteFactory, gatewayFactory2, bookRepository2);
        WalletBalanceFactory walletBalanceFactory = appGraph.walletBalanceFactory;
        // The presenter gets the app graph's explorer extras factory, not the local one built for
        // the wallets at the explorerExtrasFactory step.
        ExplorerExtrasFactory sharedExplorerExtras = appGraph.explorerExtrasFactory;
        // Built last because it needs helper and provider; the result is one ReaderPresenter per
        // component.
        this.provider2 = dagger.internal.DoubleCheck.provider(new ReaderPresenterFactory(readerModule, bookRepository2, walletBalanceFactory, helper, router, provider, readerFactory, sharedExplorerExtras, valuationFactory, resources2));
      }

      @Override
      public final ReaderChildComponent readerChildComponent() {
        // Returns a new child on each call and gives it the scope and this instance, so it shares
        // the cached providers of both levels.
        return new ReaderChildComponent(appGraph, featureModule, scope, self);
      }

      @Override
      public final void inject(ReaderFragment instance) {
        // Every inject through this component receives the same cached presenter.
        instance.presenter = provider2.get();
      }
    }
