/*
 * Lazily produces per-screen objects from one stored target, with kind choosing the recipe: a
 * string lookup, click owners and adapters wired to method references on the target, or injectors
 * assembled from the app's component graph. All the work happens in invoke, so nothing is built
 * until the callback runs, and each call builds fresh objects. Every branch casts the target, so
 * its runtime type must match the kind. The ActionOwner built for kind 1 is the same type that
 * ClickHandler kind 0 casts its target to before reaching the callback.
 */
package actions;

import app.di.providers3.CompositeProvider;
import bindings.LegacyStoreProvider;
import bindings.ProvidersBinder;
import bindings.SwitchedProvider;
import bindings.ValidatorProvider;

import clock.WalletClock;

import app.coin.selector.CoinInputAdapter;

import components.AppComponent;
import components.NavigationComponent;
import components.ScanInjector;
import app.wallet6.SyncInjector;

import contexts.ContextHolder;

import coordination.ServiceDispatchers;
import coordination.WalletCoordinator;

import app.dapp.ui.DappAdapter;

import deferred.Callback;

import factories.FactoryModule;
import app.di.factories.ResourcesTabFactory;
import app.di.factories.WalletViewModelFactory;

import flow.FlowComponent;

import io.noone.android.feature.dapp_browser.dapp_collection.DappCollectionViewModel;
import io.noone.androidwallet.App;
import io.noone.singleactivity.ui.mvvm.BaseViewModel;

import app.market.MarketFragment;
import app.market.MarketFragment.PresenterReference;

import network.NetworkComponent;

import providers.DelegateFactory;
import dagger.internal.Factory;
import providers.SingletonFactory;

import resources.ResourcesRepository;

import scan.ScanFactory;

import scope.ScreenComponentEntry;

import screens.ScreenFragment;

import settings.SettingsStore;

import app.swap2.BrareNiaBinder;
import app.swap2.BrareNiaBinder.AmountChangeListener;
import app.swap2.BrareNiaBinder.BrareNiaListener;
import app.swap2.BrareNiaBinder.ImeDoneListener;
import app.swap2.BrareNiaBinder.RefreshListener;

import app.repository2.TransactionRepository;

import viewmodel.ViewModelOwner;
import viewmodel.ViewModelOwner.ItemClickReference;

import walletconfig.WalletConfig;

/**
 * Lazily creates screen helpers and dependency graphs; {@code kind} selects which.
 */
public final class DependencyFactory implements Callback {

    /**
     * Selects the branch in invoke; values 0 to 4 have their own branch, and anything else falls
     * through to the dapp adapter case.
     */
    public final int kind;
    /**
     * The object that the chosen branch casts and builds from; its type must suit kind.
     */
    public final Object target;

    /**
     * Arguments arrive as target and then kind, the reverse of the field order.
     */
    public DependencyFactory(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:

                // The target must be a SelectionScreen; the string is looked up through its
                // context by the fixed id.
                return ((SelectionScreen) obj).context.getString(2131951809);
            case 1:

                MarketFragment marketFragment = (MarketFragment) obj;
                // Binds MarketFragment.onRefreshClickListener as a no-argument reference; the
                // leading 0 matches the empty parameter list in the descriptor, just as the
                // leading 1 matches one-argument methods in the other branches.
                PresenterReference reference = new PresenterReference(0, marketFragment, MarketFragment.class, "onRefreshClickListener", "onRefreshClickListener()V", 0);
                // The fragment and its refresh reference travel together in an ActionOwner.
                return new ActionOwner(marketFragment, reference);
            case 2:

                BrareNiaBinder.Companion companion = BrareNiaBinder.companion;
                BrareNiaBinder brareNiaBinder = (BrareNiaBinder) obj;
                // All four references are bound to the same binder instance, so events from the
                // adapter call back into that binder's named methods.
                BrareNiaListener brareNiaListener = new BrareNiaListener(1, brareNiaBinder, BrareNiaBinder.class, "onBrareNiaClickListener", "onBrareNiaClickListener(Lio/noone/custom_buy/ui/model/BrareNiaType;)V", 0);
                AmountChangeListener amountChangeListener = new AmountChangeListener(1, brareNiaBinder, BrareNiaBinder.class, "amountTextChangeListener", "amountTextChangeListener(Ljava/lang/String;)V", 0);
                ImeDoneListener imeDoneListener = new ImeDoneListener(0, brareNiaBinder, BrareNiaBinder.class, "onImeDoneClickListener", "onImeDoneClickListener()V", 0);
                RefreshListener refreshListener = new RefreshListener(0, brareNiaBinder, BrareNiaBinder.class, "onRefreshClick", "onRefreshClick()V", 0);
                // The constructor order is type click, amount text, IME done, then refresh;
                // swapping two references of the same arity would still compile but would send
                // events to the wrong method.
                return new CoinInputAdapter(brareNiaListener, amountChangeListener, imeDoneListener, refreshListener);
            case 3:

                ScreenFragment.Tag unused = ScreenFragment.tag;
                // Finds the component entry registered for this fragment; when none exists the
                // branch returns null, so callers must handle a missing injector.
                ScreenComponentEntry entry = App.appComponentLookup.componentFor((ScreenFragment) obj);
                ScanInjector injector = null;
                if (entry != null) {
                    NetworkComponent networkComponent = entry.getNetworkComponent();
                    // A new ContextHolder is created on each call and goes only into this
                    // ScanFactory.
                    ContextHolder contextHolder = new ContextHolder();
                    injector = new ScanInjector();
                    Factory<ResourcesRepository> resourcesProvider = ((AppComponent) networkComponent.appComponent).resourcesRepositoryProvider;
                    Factory<ServiceDispatchers> dispatchersProvider = ((NavigationComponent) networkComponent.navigationComponent).dispatchers;
                    // The factory gets the app component's resources provider and the navigation
                    // component's dispatchers, both reached through the entry's network component,
                    // and it is wrapped by SingletonFactory.of before being stored.
                    injector.provider = SingletonFactory.of(new ScanFactory(contextHolder, resourcesProvider, dispatchersProvider));
                }
                return injector;
            case 4:

                AppComponent appComponent = App.appComponent;
                // Every provider used below comes from this holder component's child.
                AppComponent rootComponent = App.AppComponentHolder.getAppComponent();
                FlowComponent.Builder builder = (FlowComponent.Builder) obj;
                // getClass throws NullPointerException on a null builder, so a missing target
                // fails here before any object is created.
                builder.getClass();
                // One module instance is shared by the resources tab factory and the view model
                // factory.
                FactoryModule module = new FactoryModule();
                SyncInjector syncInjector = new SyncInjector();
                AppComponent child = rootComponent.child;
                Factory<TransactionRepository> transactionRepositoryProvider = child.transactionRepositoryProvider;
                // This must be set before the coordinator is built, because the coordinator reads
                // syncInjector.helper.
                syncInjector.helper = new SwitchedProvider(transactionRepositoryProvider, 5);
                // A single DelegateFactory around the builder serves as the injector's context and
                // feeds both factories, so all of them see the same builder.
                DelegateFactory builderFactory = DelegateFactory.of(builder);
                syncInjector.context = builderFactory;
                Factory<ResourcesRepository> resourcesProvider = child.resourcesRepositoryProvider;
                Factory resourcesTabProvider = SingletonFactory.of(new ResourcesTabFactory(module, resourcesProvider, builderFactory));
                // The coordinator reads this value back from the injector, so this assignment must
                // come before it.
                syncInjector.resourcesTabProvider = resourcesTabProvider;
                WalletConfig walletConfig = child.walletConfig;
                Factory<SettingsStore> settingsStoreProvider = child.settingsStoreProvider;
                ValidatorProvider validatorProvider = child.validatorProvider;
                Factory<ResourcesRepository> resourcesRepositoryProvider = child.resourcesRepositoryProvider;
                Factory<WalletClock> clockProvider = child.clockProvider;
                // The coordinator joins the child's config, settings, validator, resources and
                // clock providers with the two providers already set on the injector; it is built
                // once per invoke and is used only by the view model factory.
                WalletCoordinator coordinator = new WalletCoordinator(walletConfig, settingsStoreProvider, validatorProvider, syncInjector.helper, resourcesRepositoryProvider, syncInjector.resourcesTabProvider, clockProvider);
                LegacyStoreProvider legacyStore = child.legacyStore;
                ProvidersBinder providersBinder = child.providersBinder;
                WalletViewModelFactory walletViewModelFactory = new WalletViewModelFactory(module, legacyStore, settingsStoreProvider, providersBinder, walletConfig, coordinator, resourcesRepositoryProvider, child.walletControllerProvider, child.compositeProvider, builderFactory);
                // Only after this line is the injector complete, with its helper, context,
                // resources tab and view model providers all set.
                syncInjector.viewModelProvider = SingletonFactory.of(walletViewModelFactory);
                return syncInjector;
            default:

                // This is the default for any kind above 4, and the target must be a
                // ViewModelOwner.
                BaseViewModel viewModel = ((ViewModelOwner) obj).getViewModel();
                // The reference binds onItemClicked, declared on DappCollectionViewModel, to the
                // owner's current view model, so item clicks in the DappAdapter reach that
                // instance.
                ItemClickReference itemClickReference = new ItemClickReference(1, viewModel, DappCollectionViewModel.class, "onItemClicked", "onItemClicked(Lio/noone/android/feature/dapp_browser/dapp_collection/adapter/DappItem;)V", 0);
                return new DappAdapter(itemClickReference);
        }
    }
}
