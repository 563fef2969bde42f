/*
 * Fills a QualaTiaFragment's presentation model from a provider field. It also nests three
 * providers that each pull one dependency from an AppComponent and null-check it before returning
 * it. The four provider fields are public and no shown code assigns them.
 * presentationModelProvider must be set before inject runs, or inject throws NullPointerException.
 */
package app.injection2;

import app.qualatia.QualaTiaFragment;
import app.qualatia.PresentationModel;
import app.component.AppComponent;
import credentials.CredentialDao;
import datastore.DataStoreGateway;
import app.di.InstanceProvider;
import app.exchange.ExchangeClient;
import checks.NullChecks;
import app.lifecycle.AppLifecycle;
import app.preferences.AppPreferences;
import app.repository.WalletRepository;

public final class ServiceInjector implements Injector {
    public InstanceProvider<WalletRepository> walletRepositoryProvider;
    public InstanceProvider<ExchangeClient> exchangeClientProvider;
    public InstanceProvider<CredentialDao> credentialDaoProvider;
    public InstanceProvider<PresentationModel> presentationModelProvider;

    @Override
    public final void inject(QualaTiaFragment fragment) {
        // A new value is requested from the provider on every injection; whether it is shared
        // depends on that provider.
        fragment.presentationModel = this.presentationModelProvider.get();
    }

    /**
     * Raw provider that asks the component for AppLifecycle on every get. It keeps no cached
     * instance of its own.
     */
    public static final class LifecycleProvider implements InstanceProvider {
        public final AppComponent $appComponent;

        public LifecycleProvider(AppComponent appComponent) {
            this.$appComponent = appComponent;
        }

        @Override
        public final Object get() {
            AppLifecycle appLifecycle = this.$appComponent.appLifecycle();
            // A null from the component is rejected here, before it can reach the caller.
            NullChecks.checkNotNullFromComponent(appLifecycle);
            return appLifecycle;
        }
    }

    /**
     * Raw provider that asks the component for the DataStoreGateway on every get and null-checks
     * it before returning.
     */
    public static final class ChainProvider implements InstanceProvider {
        public final AppComponent source;

        public ChainProvider(AppComponent appComponent) {
            this.source = appComponent;
        }

        @Override
        public final Object get() {
            DataStoreGateway dataStoreGateway = this.source.dataStoreGateway();
            NullChecks.checkNotNullFromComponent(dataStoreGateway);
            return dataStoreGateway;
        }
    }

    /**
     * Raw provider that asks the component for AppPreferences on every get and null-checks it
     * before returning.
     */
    public static final class PreferencesProvider implements InstanceProvider {
        public final AppComponent source;

        public PreferencesProvider(AppComponent appComponent) {
            this.source = appComponent;
        }

        @Override
        public final Object get() {
            AppPreferences appPreferences = this.source.appPreferences();
            NullChecks.checkNotNullFromComponent(appPreferences);
            return appPreferences;
        }
    }
}
