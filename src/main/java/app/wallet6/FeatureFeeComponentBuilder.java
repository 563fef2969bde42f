/*
 * Builds a FeatureFeeComponentImpl for the fee entry screen from a required FeeEntryPoint and an
 * optional ProviderModule. build wraps the entry point in an InstanceProvider and creates the fee
 * factory provider. It feeds both, with the FeeFlowComponent's send repository and sync dependency
 * providers and app-wide providers, into a SendPresenterFactory, which becomes the view model
 * factory.
 */
package app.wallet6;

import checks.NullChecks;
import app.fee.providers.FeeEntryProviderFactory;
import dagger.internal.Factory;
import app.inject.InstanceProvider;
import app.inject.ProviderHelper;
import app.modules.ProviderModule;
import app.send.component.SendComponent;
import app.send.di.SendPresenterFactory;
import app.outcome.FeeEntryPoint;

public final class FeatureFeeComponentBuilder implements SendComponent.Builder {
    public ProviderModule module;
    public FeeEntryPoint entryPoint;
    public final AppComponent parent;
    public final FeeFlowComponent holder;

    public FeatureFeeComponentBuilder(AppComponent appComponent, FeatureComponent featureComponent, FeeFlowComponent feeFlowComponent) {
        this.parent = appComponent;
        this.holder = feeFlowComponent;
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
        FeatureFeeComponentImpl component = new FeatureFeeComponentImpl();
        component.entryPoint = InstanceProvider.of(feeEntryPoint);
        AppComponent appComponent = this.parent;
        // The same fee factory is stored on the component and also handed to the view model
        // factory below.
        Factory factory = component.factory = ProviderHelper.provider(new FeeEntryProviderFactory(providerModule, appComponent.resourcesProvider, 1));
        FeeFlowComponent feeFlowComponent = this.holder;
        component.viewModel = ProviderHelper.provider(new SendPresenterFactory(providerModule, component.entryPoint, feeFlowComponent.sendRepositoryProvider, appComponent.sendData, factory, appComponent.resourcesProvider, appComponent.walletSession, feeFlowComponent.syncDependencyProvider));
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
