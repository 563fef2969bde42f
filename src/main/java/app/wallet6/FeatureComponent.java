/*
 * Scope tied to a FragmentLifecycleScope owner. Its constructor builds every provider once, from
 * the owner and the app component's providers. injectFeature hands the navigation presenter to
 * MainFragment. Each of the nine scope methods creates a new child object and passes it the app
 * component together with this instance, so a child can reach both levels.
 */
package app.wallet6;

import static app.di.core.ProviderUtils.mutableProvider;

import app.bottomnav.MainFragment;
import app.bottomnav.NavigationPresenter;
import dagger.internal.Factory;
import app.feature.di.FeatureModuleContract;
import app.feature.di.HandlerFactory;
import app.feature.di.FeatureScopeFactory;
import app.feature.di.LoaderFactory;
import app.helpers.HelperFactory;
import app.lifecycle.FragmentLifecycleScope;
import app.selection.TickSource;
import app.selection.WalletSelectionStore;
import app.trade.MultiTaskHandler;
import app.transfer.AppServiceProvider;
import app.wallet.state.WalletStateProvider;
import app.wallet10.SettingsDependencies;
import app.wallet10.WalletDependencies;
import app.di.providers3.WalletProvider;
import analytics.AnalyticsCache;
import analytics.AnalyticsLoader;
import ripple.send.ServiceFactory;
import wallet.repository.AddressRepository;

public final class FeatureComponent implements FeatureModuleContract {

    public final AppComponent component;
    /**
     * Named reference to this instance. All nine scope methods hand it to the child they create.
     */
    public final FeatureComponent self = this;
    public final Factory<AnalyticsLoader> loaderProvider;
    public final Factory<TickSource> tickProvider;
    public final Factory<WalletSelectionStore> helperProvider;
    public final Factory<AnalyticsCache> cacheProvider;
    public final Factory<NavigationPresenter> mainProvider;
    /**
     * Built first because the HandlerFactory below takes keyBinder as an argument. Java's
     * definite-assignment rule rejects reading a blank final field by simple name before it has
     * been assigned.
     */
    public final AppServiceProvider keyBinder;

    public FeatureComponent(AppComponent component, FragmentLifecycleScope owner) {
        this.component = component;
        keyBinder = new AppServiceProvider(
                component.balanceSourceProvider,
                3
        );
        // Also assigned before mainProvider, because HandlerFactory receives loaderProvider as an
        // argument. Moving this below that call would not compile.
        loaderProvider = mutableProvider(
                new LoaderFactory(
                        owner,
                        component.legacySyncProvider
                )
        );
        // The navigation presenter factory combines several inputs: the owner, four app-level
        // providers, keyBinder, loaderProvider, and four dependency groups built inline from
        // further app providers. The arguments are positional and must follow HandlerFactory's
        // constructor order.
        mainProvider = mutableProvider(
                new HandlerFactory(
                        owner,
                        component.syncRepositoryProvider,
                        component.navigationFactory,
                        component.paramsRepositoryProvider,
                        keyBinder,
                        loaderProvider,
                        component.priceRepositoryProvider,
                        new WalletProvider(
                                component.accountRepositoryProvider,
                                2
                        ),
                        new WalletStateProvider(
                                component.walletStorage,
                                component.priceRepositoryProvider,
                                component.walletControllerProvider
                        ),
                        new WalletDependencies(
                                component.dataStoreProvider,
                                component.cryptoProvider,
                                component.sessionCodecProvider,
                                component.walletRepositoryProvider,
                                component.walletContractProvider,
                                component.dogeGatewayProvider,
                                component.transactionDaoProvider,
                                component.evmWalletServiceProvider,
                                component.tronGatewayProvider,
                                component.configStoreProvider,
                                component.remoteApiProvider,
                                component.rippleGatewayProvider,
                                component.exchangeApiProvider
                        ),
                        new SettingsDependencies(
                                component.priceRepositoryProvider,
                                component.appStateProvider,
                                component.notificationHub,
                                component.settingsStoreProvider
                        )
                )
        );
        // These three providers depend only on the owner, plus legacySyncProvider for the cache
        // one. Their order among themselves therefore does not matter.
        helperProvider = mutableProvider(new HelperFactory(owner, 1));
        cacheProvider = mutableProvider(new ServiceFactory(owner, component.legacySyncProvider, 1));
        tickProvider = mutableProvider(new FeatureScopeFactory(owner));
    }

    /**
     * Each scope method builds a new child on every call. Nothing is cached here, so two calls
     * return two separate children.
     */
    @Override
    public MultiTaskHandler sessionScope() {
        return new MultiTaskHandler(component, self);
    }

    // Injects the navigation presenter into MainFragment
    @Override
    public void injectFeature(MainFragment fragment) {
        fragment.navigationPresenter = mainProvider.get();
    }

    @Override
    public MainViewModel cacheScope() {
        return new MainViewModel(component, self);
    }

    @Override
    public ConfigHolder dataScope() {
        return new ConfigHolder(component, self);
    }

    @Override
    public LoaderMapper userScope() {
        return new LoaderMapper(component, self);
    }

    @Override
    public NavigationHolder networkScope() {
        return new NavigationHolder(component, self);
    }

    @Override
    public GetFeeUseCase authScope() {
        return new GetFeeUseCase(0, component, self);
    }

    @Override
    public AddressRepository syncScope() {
        return new AddressRepository(1, component, self);
    }

    @Override
    public TokenDatabaseHolder logScope() {
        return new TokenDatabaseHolder(component, self);
    }

    @Override
    public BindingHolder prefsScope() {
        // Uses the two-argument BindingHolder constructor, so the returned holder's parent and
        // tokenStore stay null even though self is passed in.
        return new BindingHolder(component, self);
    }
}
