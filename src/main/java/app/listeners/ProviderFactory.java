/*
 * Kotlin zero-argument function whose kind picks what invoke builds from target. Kind 0 returns a
 * pixel dimension read through a padding holder's root view. Kind 1 builds a ServiceInjector for
 * the connect screen, and any other kind builds a LockComponent for the lock-option screen. The
 * two component cases read fragment arguments through Kotlin property delegates and wrap each
 * factory in DoubleCheck. They assign providers in dependency order, because later factories read
 * fields set by earlier steps.
 */
package app.listeners;

import app.qualatia.QualaTiaFragment;
import app.qualatia.ConnectType;
import app.accountstore.QualaTiaDependencies;
import app.accountstore.DependencyStore;
import app.alerts.LockOption;
import app.args.ArgumentDelegate;
import app.connections.ConnectionFactory;
import app.di.providers2.SwitchProvider;
import app.di.providers3.ModuleDependencyProvider;
import app.di.providers3.ModuleSwitchProvider;
import app.di.providers4.SettingsModuleProvider;
import app.injection2.QualaTiaModule;
import app.injection2.PresenterProviderFactory;
import app.injection2.RepositoryProviderFactory;
import app.injection2.ServiceInjector;
import app.injection2.WalletProviderFactory;
import app.lock.di.EnabledProviderFactory;
import app.lock.di.LockOptionModule;
import app.lock.di.LockResourcesProviderFactory;
import app.lock.di.LockViewModelProviderFactory;
import app.lock.di.TitleProviderFactory;
import app.lock.domain.LockInteractor;
import app.lock.domain.LockRepository;
import app.lock.ui.LockOptionFragment;
import app.presenters.ConnectPresenter;
import app.repository2.SettingsRepository;
import app.resources.ResourceProvider;
import app.wallet6.AppComponent;
import app.wallet6.LockComponent;

import io.noone.androidwallet.App;

public final class ProviderFactory implements kotlin.jvm.functions.Function0 {
    
    public final int kind;
    
    public final Object target;
    
    public ProviderFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public Object invoke() {
        Object obj = target;
        switch (kind) {
        case 0:
            {
            AssetDetailAdapter.PaddingViewHolder listener = (AssetDetailAdapter.PaddingViewHolder) obj;
            // getDimensionPixelOffset converts the dimension to pixels for the view's current
            // Resources and truncates it to an int. The int is boxed because invoke returns
            // Object.
            return listener.binding.root.getResources().getDimensionPixelOffset(2131165185);
            }
        case 1:
            {
            // Builds the account-connect component for the fragment's selected connect type
            DependencyStore registry = DependencyStore.INSTANCE;
            QualaTiaDependencies store;
            // The shared dependencies come from a delegated property, so the delegate is given the
            // store object and the store's first KProperty.
            store = (QualaTiaDependencies) DependencyStore.dependencies.getValue(registry, DependencyStore.properties[0]);
            ConnectType[] types;
            types = ConnectType.values();
            QualaTiaFragment fragment = (QualaTiaFragment) obj;
            kotlin.reflect.KProperty<Object> varK;
            varK = QualaTiaFragment.properties[0];
            // The argument holds a ConnectType ordinal used as an index. For example, 1 picks the
            // second declared type, and a value outside 0 to values().length - 1 throws
            // ArrayIndexOutOfBoundsException.
            Number num = (Number) fragment.connectTypeArg.getValue(fragment, varK);
            int index = num.intValue();
            ConnectType type = types[index];
            QualaTiaModule moduleObj = new QualaTiaModule();
            ServiceInjector component = new ServiceInjector();
            // DoubleCheck.provider memoizes the wrapped factory, so the first get creates the
            // value and every later get returns that same instance.
            component.presenterProvider = dagger.internal.DoubleCheck.provider(new PresenterProviderFactory(moduleObj, 0));
            ServiceInjector.LifecycleProvider lifecycleProvider;
            lifecycleProvider = new ServiceInjector.LifecycleProvider(store);
            // The exchange provider is kept in a local as well as the field, because the
            // repository factory below takes it and must be built after it.
            javax.inject.Provider comp_exchange = component.exchangeProvider = dagger.internal.DoubleCheck.provider(new ModuleDependencyProvider(moduleObj, lifecycleProvider, 1));
            ServiceInjector.PreferencesProvider repositoryComponent;
            // The preferences and chain providers both read from the same shared dependencies
            // object the lifecycle provider uses.
            repositoryComponent = new ServiceInjector.PreferencesProvider(store);
            ServiceInjector.ChainProvider chainComponent = new ServiceInjector.ChainProvider(store);
            component.repositoryProvider = dagger.internal.DoubleCheck.provider(new RepositoryProviderFactory(moduleObj, comp_exchange, repositoryComponent, chainComponent));
            // InstanceFactory wraps the ConnectType already chosen above so it can be handed over
            // where a provider is expected.
            dagger.internal.Factory holderTyped = dagger.internal.InstanceFactory.create(type);
            // These fields are read only after their assignments above; reading them earlier would
            // pass null providers into the wallet factory.
            javax.inject.Provider<ConnectPresenter> componentPresenter = component.presenterProvider;
            javax.inject.Provider<ConnectionFactory> componentRepository = component.repositoryProvider;
            component.walletProvider = dagger.internal.DoubleCheck.provider(new WalletProviderFactory(moduleObj, componentPresenter, componentRepository, holderTyped));
            return component;
            }
        default:
            {
            // Builds the lock-option component from the fragment's arguments
            AppComponent configEntrypoint;
            // The app-wide component supplies the settings-repository and resource providers used
            // further down.
            configEntrypoint = App.Companion.getComponent();
            LockOptionFragment fragment2 = (LockOptionFragment) obj;
            ArgumentDelegate delegate = fragment2.titleArg;
            kotlin.reflect.KProperty<Object>[] properties = LockOptionFragment.properties;
            String property = (String) delegate.getValue(fragment2, properties[0]);
            // A missing title argument becomes an empty string, so LockOptionModule never receives
            // a null label.
            String labelName = property == null ? "" : property;
            ho.b_2 labelMap;
            labelMap = LockOption.entries;
            kotlin.reflect.KProperty<Object> varK1;
            varK1 = properties[1];
            // The option argument is a position in LockOption.entries; for example, 0 selects the
            // first declared option.
            Number num2 = (Number) fragment2.optionArg.getValue(fragment2, varK1);
            int intVal = num2.intValue();
            LockOption lockOption = (LockOption) labelMap.get(intVal);
            kotlin.reflect.KProperty<Object> varK2;
            varK2 = properties[2];
            // The enabled argument is unboxed, so a null value from the delegate would throw
            // NullPointerException here.
            boolean bool = (Boolean) fragment2.enabledArg.getValue(fragment2, varK2);
            LockOptionModule module;
            module = new LockOptionModule(labelName, lockOption, bool);
            LockComponent providerB;
            providerB = new LockComponent();
            providerB.interactorProvider = dagger.internal.DoubleCheck.provider(new ModuleSwitchProvider(module, 4));
            AppComponent e2 = configEntrypoint.appComponent;
            javax.inject.Provider<SettingsRepository> e2_factory1;
            e2_factory1 = e2.settingsRepositoryProvider;
            // The lock repository is built from the app component's settings repository provider
            // rather than from a new one.
            providerB.repositoryProvider = dagger.internal.DoubleCheck.provider(new SettingsModuleProvider(module, e2_factory1));
            providerB.titleProvider = dagger.internal.DoubleCheck.provider(new TitleProviderFactory(module));
            providerB.optionProvider = dagger.internal.DoubleCheck.provider(new SwitchProvider(module, 5));
            providerB.enabledProvider = dagger.internal.DoubleCheck.provider(new EnabledProviderFactory(module));
            javax.inject.Provider<ResourceProvider> e2_resources;
            e2_resources = e2.resourceProviderProvider;
            // The resources provider is also kept in a local because the view model factory takes
            // it as its final argument.
            javax.inject.Provider providerF = providerB.resourcesProvider = dagger.internal.DoubleCheck.provider(new LockResourcesProviderFactory(module, e2_resources));
            // The fields are copied into locals only after every provider above has been assigned,
            // so none of them is null here.
            javax.inject.Provider<LockInteractor> providerA = providerB.interactorProvider;
            javax.inject.Provider<LockRepository> providerB2 = providerB.repositoryProvider;
            javax.inject.Provider<String> providerC = providerB.titleProvider;
            javax.inject.Provider<LockOption> providerD = providerB.optionProvider;
            javax.inject.Provider<Boolean> providerE = providerB.enabledProvider;
            // The view model provider is wired last because it depends on all six providers
            // assigned before it.
            providerB.viewModelProvider = dagger.internal.DoubleCheck.provider(new LockViewModelProviderFactory(module, providerA, providerB2, providerC, providerD,
                    providerE, providerF));
            return providerB;
            }
        }
    }
}
