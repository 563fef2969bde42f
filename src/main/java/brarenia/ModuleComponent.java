/*
 * Dependency component for BrareNiaFragment that holds provider fields and fills the fragment's
 * presenter when inject runs. Each nested factory adapts one getter of a ProviderComponent into a
 * Factory, so every get call goes through to that component. The public fields are assigned from
 * outside this class. targetProvider must be set before inject is called.
 */
package brarenia;

import checks.NullChecks;

import app.di.providers3.CompositeProviderC;
import app.di.providers3.ProviderRegistry;

import app.swap3.SwapController;

import app.provider.ProviderComponent;

import app.telvator.BrareNiaFragment;

import dagger.internal.Factory;
import factory.InstanceHolder;

import base.BasePresenter;

/**
 * Every field is public and mutable. Only targetProvider is read here; the rest are stored for
 * whoever builds targetProvider.
 */
public final class ModuleComponent implements ModuleInjector {
    public InstanceHolder activityProvider;
    public RegistryProvider registryProvider;
    public ApiClientProvider apiClientProvider;
    public ProviderRegistry providerRegistry;
    public CompositeProviderC compositeProvider;
    public PreferencesProvider preferencesProvider;
    public InstanceHolder contextProvider;
    public Factory<BasePresenter<?>> targetProvider;

    public static final class SwapControllerProvider implements Factory {
        public final ProviderComponent provider;

        public SwapControllerProvider(ProviderComponent providerComponent) {
            this.provider = providerComponent;
        }

        @Override
        public final Object get() {
            SwapController swapController = this.provider.getSwapController();
            // This is the only factory here that rejects a null result, so a missing
            // SwapController fails at lookup rather than later.
            NullChecks.checkNotNull(swapController);
            return swapController;
        }
    }

    public static final class PreferencesProvider implements Factory {
        public final ProviderComponent provider;

        public PreferencesProvider(ProviderComponent providerComponent) {
            this.provider = providerComponent;
        }

        @Override
        public final Object get() {
            // Unlike SwapControllerProvider, this passes the getter's result through unchecked.
            return this.provider.getMarketPreferences();
        }
    }

    public static final class CompositeProviderSource implements Factory {
        public final ProviderComponent provider;

        public CompositeProviderSource(ProviderComponent providerComponent) {
            this.provider = providerComponent;
        }

        @Override
        public final Object get() {
            return this.provider.getCompositeProvider();
        }
    }

    public static final class ApiClientProvider implements Factory {
        public final ProviderComponent provider;

        public ApiClientProvider(ProviderComponent providerComponent) {
            this.provider = providerComponent;
        }

        @Override
        public final Object get() {
            return this.provider.getJsonApiClient();
        }
    }

    public static final class RegistryProvider implements Factory {
        public final ProviderComponent provider;

        public RegistryProvider(ProviderComponent providerComponent) {
            this.provider = providerComponent;
        }

        @Override
        public final Object get() {
            return this.provider.getProviderRegistry();
        }
    }

    @Override
    public final void inject(BrareNiaFragment brareNiaFragment) {
        // Each inject call asks targetProvider again, so whether fragments share a presenter
        // depends on that factory. A null targetProvider throws NullPointerException here.
        brareNiaFragment.presenter = this.targetProvider.get();
    }
}
