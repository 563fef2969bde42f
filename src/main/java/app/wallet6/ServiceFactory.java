/*
 * Scope created under a FeatureComponent. Once, in its constructor, it builds a provider of
 * transaction-details view models from a ProviderModule, a fixed BaseTxViewModel config and many
 * app-level providers. register hands that provider's value to a TransactionDetailsFragment.
 * getService opens a child RxChainMapper that receives the app component, the parent
 * FeatureComponent and this instance.
 */
package app.wallet6;

import static app.di.core.ProviderUtils.mutableProvider;

import app.accounts.sync.AccountSyncProvider;
import app.async.ServiceProvider;
import app.btc.transfer.ProviderFactory;
import dagger.internal.Factory;
import app.di.core.ValueFactory;
import app.di.modules.ProviderModule;
import app.di.providers2.ServiceScopedComponent;
import app.di.providers2.SwitchProvider;
import app.di.providers2.TransactionViewModelFactory;
import app.dispatch.TxDetailsPm;
import app.injection.BindingProvider;
import app.provider.GatewayProvider;
import app.provider.RepositoryProvider;
import app.rx.SessionChain;
import app.send.CombinedProvider;
import app.send.SendUseCaseFactory;
import app.send.SyncUseCaseProvider;
import app.send2.SendRepository;
import app.transaction.base.BaseTxViewModel;
import transaction.TransactionDetailsFragment;
import app.wallet10.SendComponents;
import app.wallet4.WalletAddressFactory;
import ripple.send.RippleSendFactory;

public final class ServiceFactory implements ServiceScopedComponent {

    public final FeatureComponent parent;
    /**
     * Reference to this instance, passed to RxChainMapper by getService.
     */
    public final ServiceFactory self = this;
    public final AppComponent component;
    public final Factory<SendRepository> sendRepositoryProvider;
    public final Factory<TxDetailsPm> txDetailsProvider;

    public ServiceFactory(AppComponent component, FeatureComponent featureComponent, ProviderModule providerModule, BaseTxViewModel config) {
        this.component = component;
        this.parent = featureComponent;
        // Assigned first because TransactionViewModelFactory below takes sendRepositoryProvider as
        // its third argument. The definite-assignment rule for final fields would reject the
        // reverse order.
        sendRepositoryProvider = mutableProvider(new ProviderFactory(providerModule, 0));
        // Wraps config once, so the view-model factory and SyncUseCaseProvider get the same
        // wrapper and therefore see the same config value.
        ValueFactory configFactory = ValueFactory.of(config);
        // The graph nests several groups. SendComponents bundles five send helpers,
        // AccountSyncProvider adds account and address data, and CombinedProvider joins wallet
        // repository and session codec sources. The arguments are positional and must follow
        // TransactionViewModelFactory's constructor order. resourcesRepositoryProvider and
        // notificationHub each feed several of the nested objects.
        txDetailsProvider = mutableProvider(new TransactionViewModelFactory(
                providerModule,
                component.sendConfig,
                sendRepositoryProvider,
                configFactory,
                new SyncUseCaseProvider(
                        component.syncUseCaseFactory,
                        configFactory,
                        component.syncScheduler
                ),
                component.resourcesRepositoryProvider,
                component.feeEstimatorProvider,
                new GatewayProvider(component.resourcesRepositoryProvider, 3),
                new SendUseCaseFactory(
                        component.resourcesRepositoryProvider,
                        component.sendLimits,
                        component.sendLimitsConfig
                ),
                component.walletSettings,
                component.sendLimitsConfig,
                new SwitchProvider(component.resourcesRepositoryProvider, 3),
                new SendComponents(
                        new SessionChain(
                                component.notificationHub,
                                component.dataSourceProvider,
                                component.sessionCodecProvider
                        ),
                        new WalletAddressFactory(component.evmWalletServiceProvider, component.notificationHub, 0),
                        new ServiceProvider(component.dispatcherHolder, component.notificationHub, 0),
                        new BindingProvider(component.notificationHub,
                                component.walletContractProvider),
                        new WalletAddressFactory(component.tronGatewayProvider, component.resourcesRepositoryProvider, 1)
                ),
                new AccountSyncProvider(
                        component.accountRepositoryProvider,
                        component.addressDao,
                        3
                ),
                new CombinedProvider(
                        new RepositoryProvider(component.walletRepositoryProvider),
                        new GatewayProvider(component.walletRepositoryProvider, 0),
                        new RippleSendFactory(component.sessionCodecProvider, 4)
                )
        ));
    }

    /**
     * Each call builds a new RxChainMapper; nothing is cached.
     */
    @Override
    public RxChainMapper getService() {
        return new RxChainMapper(0, component, parent, self);
    }

    @Override
    public void register(TransactionDetailsFragment value) {
        // txDetailsProvider is final and set in the constructor, so register always finds a
        // provider.
        value.txDetailsPm = txDetailsProvider.get();
    }
}
