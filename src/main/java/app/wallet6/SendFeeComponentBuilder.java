/*
 * Builds a SendFeeComponentImpl for the fee entry screen in the send flow, from a required
 * FeeEntryPoint and an optional ProviderModule. Unlike a builder that takes a ready sync
 * dependency provider, build assembles a new SyncDependencyProvider from app-wide services and
 * caches. It passes that provider, the entry point, the fee factory and the SendFlowComponent's
 * send repository provider into a SendPresenterFactory, which becomes the view model factory.
 */
package app.wallet6;

import checks.NullChecks;
import app.send.SyncDependencyProvider;
import app.fee.providers.FeeEntryProviderFactory;
import dagger.internal.Factory;
import app.inject.InstanceProvider;
import app.inject.ProviderHelper;
import app.modules.ProviderModule;
import app.send.component.SendComponent;
import app.send.di.SendPresenterFactory;
import app.outcome.FeeEntryPoint;
import app.transfer.AppServiceProvider;

public final class SendFeeComponentBuilder implements SendComponent.Builder {
    public ProviderModule module;
    public FeeEntryPoint entryPoint;
    public final AppComponent parent;
    public final SendFlowComponent holder;

    public SendFeeComponentBuilder(AppComponent appComponent, SendFlowComponent sendFlowComponent, SendScreenComponent sendScreenComponent) {
        this.parent = appComponent;
        this.holder = sendFlowComponent;
    }

    @Override
    public final SendComponent build() {
        // Uses a default module when none was set, and stores it on the builder so the same module
        // serves later builds.
        if (this.module == null) {
            this.module = new ProviderModule();
        }
        // An entry point is required; build stops here if entryPoint is still null.
        NullChecks.checkNotNull(FeeEntryPoint.class, this.entryPoint);
        ProviderModule providerModule = this.module;
        FeeEntryPoint feeEntryPoint = this.entryPoint;
        SendFeeComponentImpl component = new SendFeeComponentImpl();
        component.entryPoint = InstanceProvider.of(feeEntryPoint);
        AppComponent appComponent = this.parent;
        Factory factory = component.factory = ProviderHelper.provider(new FeeEntryProviderFactory(providerModule, appComponent.resourcesProvider, 1));
        // A new SyncDependencyProvider is made on every build. remoteApiProvider is used twice:
        // once wrapped in an AppServiceProvider with 0, and once passed directly.
        SyncDependencyProvider syncDependencyProvider = new SyncDependencyProvider(appComponent.evmSyncServices, appComponent.tokenRegistry, appComponent.cryptoManager, new AppServiceProvider(appComponent.remoteApiProvider, 0), appComponent.fee, appComponent.balanceCache, appComponent.priceCache, appComponent.remoteApiProvider, appComponent.historyCache);
        component.viewModel = ProviderHelper.provider(new SendPresenterFactory(providerModule, component.entryPoint, this.holder.sendRepositoryProvider, appComponent.sendData, factory, appComponent.resourcesProvider, appComponent.walletSession, syncDependencyProvider));
        return component;
    }

    @Override
    public final SendComponent.Builder entryPoint(FeeEntryPoint feeEntryPoint) {
        this.entryPoint = feeEntryPoint;
        return this;
    }

    @Override
    public final SendComponent.Builder module(ProviderModule providerModule) {
        this.module = providerModule;
        return this;
    }
}
