/*
 * Builder for an EventConfirmComponent: request must be supplied, a retry policy is optional, and
 * build wires every provider the confirm presenter needs. build creates the component's profile,
 * contact, repository and wallet providers from the app component. It then passes them, together
 * with the holder's event client provider and app-wide providers, into a WalletsDataSource. That
 * data source is wrapped by ProviderHelper.provider and becomes the component's presenter factory.
 */
package app.wallet6;

import alerts.BackupBuilder;
import app.chain.ChainProvider;
import checks.NullChecks;
import app.confirm.component.ConfirmComponent;
import app.di.providers3.MultiServiceProvider;
import app.di.providers3.ProfileDaoProvider;
import app.feed.FeedProvider;
import app.inject.InstanceProvider;
import app.inject.ProviderHelper;
import app.retry.RetryPolicy;
import app.transfer.RepositoryProvider;
import app.wallet.providers.WalletProvider;
import app.wallets.WalletsDataSource;

public final class EventConfirmBuilder implements ConfirmComponent.Builder {
    public BackupBuilder request;
    public RetryPolicy retryPolicy;
    public final AppComponent parent;
    public final EventBuilderHolder holder;

    public EventConfirmBuilder(AppComponent appComponent, EventBuilderHolder eventBuilderHolder) {
        this.parent = appComponent;
        this.holder = eventBuilderHolder;
    }

    @Override
    public final ConfirmComponent build() {
        // Fails the build when request was never set, before any provider is created.
        NullChecks.checkNotNull(BackupBuilder.class, this.request);
        // A missing retry policy is replaced with a default one that is kept on the builder, so
        // later builds reuse the same instance.
        if (this.retryPolicy == null) {
            this.retryPolicy = new RetryPolicy();
        }
        RetryPolicy retryPolicy = this.retryPolicy;
        BackupBuilder backupBuilder = this.request;
        EventConfirmComponent component = new EventConfirmComponent();
        AppComponent appComponent = this.parent;
        component.profileDao = new ProfileDaoProvider(appComponent.httpClientFactory, 1);
        component.contactDao = new FeedProvider(appComponent.walletServiceFactory, 3);
        component.repository = new RepositoryProvider(appComponent.resourcesProvider, 5);
        component.wallet = new WalletProvider(appComponent.resourcesProvider, 2);
        component.presenter = ProviderHelper.provider(new WalletsDataSource(retryPolicy, component.profileDao, this.holder.eventClientProvider, component.contactDao, appComponent.analyticsProvider, appComponent.preferencesProvider, component.repository, component.wallet, appComponent.fiatCurrencyProvider, InstanceProvider.of(backupBuilder), appComponent.dataStoreProvider, new MultiServiceProvider(appComponent.resourcesProvider, 6), appComponent.compositeProvider, new ChainProvider(appComponent.resourcesProvider, 4), appComponent.resourcesProvider, appComponent.schedulerHolder));
        return component;
    }

    @Override
    public final ConfirmComponent.Builder retryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    @Override
    public final ConfirmComponent.Builder request(BackupBuilder backupBuilder) {
        // getClass on null throws NullPointerException, so a null request is rejected at this
        // point rather than at build time.
        backupBuilder.getClass();
        this.request = backupBuilder;
        return this;
    }
}
