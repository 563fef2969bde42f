/*
 * Component for the history screen. It holds the app component, feature component, history
 * component and filter tab, and creates a settings provider once from the given SettingsModule.
 * inject builds a new HistoryPresenter from these plus app-wide dependencies. Each of the three
 * getters returns a new sub-component built from the app component, the feature component and this
 * instance, so those children share the same parent state.
 */
package app.wallet6;

import app.data.SettingsProvider;
import app.sync.SyncUseCaseFactory;
import app.features.NavigationComponent;
import app.list.FilterTab;
import app.list.HistoryFragment;
import app.history.HistoryPresenter;
import app.history.component.HistoryComponent;
import app.history.di.HistoryScreenComponent;
import app.history.paging.HistoryDataSource;
import app.history.paging.HistoryPaging;
import dagger.internal.Factory;
import app.inject.ProviderHelper;
import app.network.NetworkComponent;
import app.settings.di.ProviderInjector;
import app.settings.module.SettingsModule;
import app.notification.NotificationParams;

public final class HistoryScreenComponentImpl implements HistoryScreenComponent {
    /**
     * self always refers to this instance, and the getters read their fields through it.
     */
    public final HistoryScreenComponentImpl self = this;
    public final AppComponent component;
    public final FeatureComponent feature;
    public final HistoryComponent historyComponent;
    public final FilterTab filterTab;
    public final Factory<SettingsProvider> settingsProvider;

    public HistoryScreenComponentImpl(AppComponent appComponent, FeatureComponent featureComponent, SettingsModule settingsModule, HistoryComponent historyComponent, FilterTab filterTab) {
        this.component = appComponent;
        this.feature = featureComponent;
        this.historyComponent = historyComponent;
        this.filterTab = filterTab;
        // The settings provider is created once here and shared by every inject call.
        this.settingsProvider = ProviderHelper.provider(new ProviderInjector(settingsModule, 1));
    }

    @Override
    public final NetworkComponent getNetworkComponent() {
        return new NetworkComponent(this.self.component, this.self.feature, this.self);
    }

    @Override
    public final ValueFunction getDatabaseComponent() {
        return new ValueFunction(this.self.component, this.self.feature, this.self);
    }

    @Override
    public final void inject(HistoryFragment historyFragment) {
        AppComponent appComponent = this.component;
        // Each inject call creates a new presenter, paging data source and sync factory.
        // httpClientFactory and resourcesProvider are asked for fresh values each time, with
        // resourcesProvider read twice.
        historyFragment.presenter = new HistoryPresenter(new NotificationParams(appComponent.httpClientFactory.get()), appComponent.getWalletsInteractor(), this.settingsProvider.get(), new SyncUseCaseFactory(appComponent.syncSourceProvider.get()), appComponent.getWalletSnapshot(), appComponent.resourcesProvider.get(), new HistoryDataSource(new HistoryPaging(appComponent.resourcesProvider.get())), this.historyComponent, this.filterTab);
    }

    @Override
    public final NavigationComponent getNavigationComponent() {
        return new NavigationComponent(this.self.component, this.self.feature, this.self);
    }
}
